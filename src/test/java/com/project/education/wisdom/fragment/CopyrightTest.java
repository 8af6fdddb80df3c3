package com.project.education.wisdom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.project.education.wisdom.R;
import com.project.education.wisdom.yuanchuang.CopyrightActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The copyright screens, opened from their host CopyrightActivity: a work for rights confirmation
 * (ProductionActivity, LargeFileActivity) and an infringement check (InfringementActivity), each
 * uploading a picked file and then submitting.
 */
public class CopyrightTest extends FragmentTestBase {

    private String uid;

    @Before
    public void logIn() throws Exception {
        uid = loginAs("13900000006").getString("id");
        // Read and write storage are granted before any screen is built, since pick hands the
        // screens a file Uri to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps that entry of CopyrightActivity (which LoginActivity opens for Where=banquan) and opens the screen it starts. */
    private <A extends Activity> A open(int entry, Class<A> screen) {
        CopyrightActivity copyright = Robolectric.buildActivity(CopyrightActivity.class).setup().get();
        copyright.findViewById(entry).performClick();
        Intent intent = shadowOf(copyright).getNextStartedActivity();
        // Fails at once if the entry starts a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the file picker, answers it with a new file of that name, and returns the file. */
    private File pick(Activity screen, int pickerId, String name) throws Exception {
        File file = new File(Files.createTempDirectory("works").toFile(), name);
        // Writing bytes creates the file on disk, so the Uri handed back points at a readable
        // file.
        Files.write(file.toPath(), "a work".getBytes());
        screen.findViewById(pickerId).performClick();
        // The next started-for-result request is the screen's chooser. receiveResult delivers
        // RESULT_OK with the file Uri back to the screen under that request.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private Map<String, Object> submitted() {
        // The wait only ends at exactly one row, so this suits tests that submit once.
        waitUntil(() -> server.store().table("monitors").size() == 1);
        return server.store().table("monitors").get(0);
    }

    @Test
    public void aPaintingIsUploadedAndSubmittedForConfirmation() throws Exception {
        ProductionActivity production = open(R.id.copyright_production, ProductionActivity.class);
        pick(production, R.id.production_file, "spring.png");
        ((EditText) production.findViewById(R.id.production_name)).setText("春天");
        // Tapping the gongshi title and then the huihua option picks the painting category, stored
        // as type 199 with fileType 1.
        production.findViewById(R.id.production_gongshi_title).performClick();
        production.findViewById(R.id.production_huihua).performClick();
        production.findViewById(R.id.production_confirm).performClick();
        Map<String, Object> work = submitted();
        assertEquals("春天", work.get("name"));
        assertEquals("199", work.get("type"));
        assertEquals("1", work.get("fileType"));
        assertEquals(uid, work.get("userInfo.id"));
        // The work's filePath must equal the path the server recorded for the upload, which ties
        // the submit to the earlier upload.
        assertEquals(server.store().table("uploads").get(0).get("path"), work.get("filePath"));
    }

    @Test
    public void aWorkNeedsAName() {
        // Built without the host and with no file picked. An empty name must stop the submit
        // before any monitors row exists.
        ProductionActivity production = Robolectric.buildActivity(ProductionActivity.class).setup().get();
        production.findViewById(R.id.production_confirm).performClick();
        assertEquals("作品名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().table("monitors").size());
    }

    @Test
    public void aLargeFileIsSubmittedWithItsOwner() throws Exception {
        LargeFileActivity large = open(R.id.copyright_largefile, LargeFileActivity.class);
        pick(large, R.id.large_file_text_file, "draft.mp4"); // replaced by the next pick
        // The second pick replaces the first, so only one upload row exists and filePath ends with
        // film.mp4.
        pick(large, R.id.large_file_text_file, "film.mp4");
        ((EditText) large.findViewById(R.id.large_file_edit_name)).setText("短片");
        large.findViewById(R.id.large_file_commit).performClick();
        Map<String, Object> work = submitted();
        assertEquals("2", work.get("fileType"));
        assertTrue(((String) work.get("filePath")).endsWith("film.mp4"));
        assertEquals(1, server.store().table("uploads").size());
        assertEquals(uid, work.get("userInfo.id"));
        assertEquals(server.store().table("uploads").get(0).get("path"), work.get("filePath"));
    }

    @Test
    public void aTextFileIsSentForInfringementMonitoring() throws Exception {
        InfringementActivity check = open(R.id.copyright_infringement, InfringementActivity.class);
        check.findViewById(R.id.infringe_line2).performClick(); // text monitoring
        ((EditText) check.findViewById(R.id.infringe_file_monitoring_edit_name)).setText("我的小说");
        ((EditText) check.findViewById(R.id.infringe_file_monitoring_guanjianci_name)).setText("江湖");
        ((EditText) check.findViewById(R.id.infringe_file_monitoring_title_name)).setText("第一章");
        ((EditText) check.findViewById(R.id.infringe_file_monitoring_domain_name_title)).setText("novels.example");
        pick(check, R.id.infringe_file_monitoring_title_name_uploading, "novel.txt");
        check.findViewById(R.id.infringe_confirm_uploading).performClick();
        Map<String, Object> monitor = submitted();
        assertEquals("我的小说", monitor.get("name"));
        assertEquals("2", monitor.get("fileType"));
        assertEquals(server.store().table("uploads").get(0).get("path"), monitor.get("dataUrl"));
        assertEquals("江湖", monitor.get("keyword"));
        assertEquals("第一章", monitor.get("title"));
        assertEquals("1", monitor.get("isDomain")); // 指定域名 is checked at first
        assertEquals("novels.example", monitor.get("domain"));
    }

    @Test
    public void aNetworkWorkIsSentUnderItsNetworkName() {
        InfringementActivity check = open(R.id.copyright_infringement, InfringementActivity.class);
        check.findViewById(R.id.infringe_network_uploading).performClick(); // network work
        ((EditText) check.findViewById(R.id.infringe_network_uploading_content_name)).setText("http://pics.example/1");
        ((EditText) check.findViewById(R.id.infringe_network_uploading_remark_name)).setText("备注");
        // This path submits with no file picked, so no upload row is involved.
        check.findViewById(R.id.infringe_confirm_uploading).performClick();
        Map<String, Object> monitor = submitted();
        assertEquals("http://pics.example/1", monitor.get("name"));
        assertEquals("http://pics.example/1", monitor.get("httpUrl"));
        assertEquals("2", monitor.get("type"));
    }

    @Test
    public void eachSubTabFilesItsOwnNameUnderItsOwnType() {
        InfringementActivity check = open(R.id.copyright_infringement, InfringementActivity.class);
        int[][] subTabs = {{R.id.infringe_original_uploading, R.id.infringe_original_uploading_content_name},
                {R.id.infringe_relevance_uploading, R.id.infringe_relevance_uploading_content_name},
                {R.id.infringe_line1, R.id.infringe_locality_uploading_content_edit_name}}; // back from monitoring: locality
        // Each round picks a sub-tab, types 作品 plus the index and submits. filed copies i + 1 into
        // an effectively final local so the lambda can use it.
        for (int i = 0; i < 3; i++) {
            // Before the third round, infringe_line2 switches to text monitoring, so tapping
            // infringe_line1 returns to the locality tab and its own name field.
            if (i == 2) check.findViewById(R.id.infringe_line2).performClick();
            check.findViewById(subTabs[i][0]).performClick();
            ((EditText) check.findViewById(subTabs[i][1])).setText("作品" + i);
            check.findViewById(R.id.infringe_confirm_uploading).performClick();
            int filed = i + 1;
            waitUntil(() -> server.store().table("monitors").size() == filed);
            assertEquals("作品" + i, server.store().table("monitors").get(i).get("name"));
        }
        // Reading the types in insertion order shows original, relevance and locality filed as 3,
        // 4 and 1.
        assertEquals(Arrays.asList("3", "4", "1"), Arrays.asList(server.store().table("monitors").stream().map(m -> m.get("type")).toArray()));
    }
}
