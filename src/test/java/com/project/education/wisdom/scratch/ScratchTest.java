package com.project.education.wisdom.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiCustomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wisdomserver.WisdomServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    WisdomServer server;

    @Before
    public void up() throws Exception {
        server = WisdomServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void down() {
        server.stop();
    }

    static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    void run(String cls, Intent i) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.project.education.wisdom.ui." + cls);
            i.setClass(RuntimeEnvironment.getApplication(), c);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle();
            StringBuilder sb = new StringBuilder();
            texts(a.getWindow().getDecorView(), sb);
            System.out.println("SCREEN " + cls + ": " + sb);
        } catch (Throwable t) {
            System.out.println("SCREEN " + cls + " FAILED: " + t);
            t.printStackTrace(System.out);
        }
    }

    Activity go(String cls, Intent i) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.project.education.wisdom.ui." + cls);
        i.setClass(RuntimeEnvironment.getApplication(), c);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        System.out.println("SCREEN " + cls + ": " + sb);
        return a;
    }

    @Test
    public void q2() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = go("classin.SearchClassInActivcity", new Intent());
        ((android.widget.EditText) a.findViewById(com.project.education.wisdom.R.id.search_edittext)).setText("语文");
        a.findViewById(com.project.education.wisdom.R.id.search_tv_search).performClick();
        settle();
        System.out.println("COUNT " + ((android.support.v7.widget.RecyclerView) a.findViewById(com.project.education.wisdom.R.id.search_recycleview)).getAdapter().getItemCount() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void q() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/app/readClass/listCoursewareInfo").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("pageSize=15&pageIndex=1&name=%E8%AF%AD%E6%96%87".getBytes());
        System.out.println("Q " + new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void reader() throws Exception {
        Activity letter = go("classout.ReadOutLetterActivity", new Intent().putExtra("out_bookId", "bk02").putExtra("userId", "u1").putExtra("isVip", "0").putExtra("price", "15.00").putExtra("paymentStatus", "0").putExtra("onlyReadType", "1"));
        letter.findViewById(com.project.education.wisdom.R.id.copyright_view_right).performClick();
        Intent next = shadowOf(letter).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        Activity read = Robolectric.buildActivity(com.project.education.wisdom.ui.classout.ReadActivity.class, next).setup().get();
        settle();
        StringBuilder sb = new StringBuilder(); texts(read.getWindow().getDecorView(), sb); System.out.println("READ " + sb);
        read.findViewById(com.project.education.wisdom.R.id.read_tv_next_chapter).performClick(); settle();
        sb = new StringBuilder(); texts(read.getWindow().getDecorView(), sb); System.out.println("READ2 " + sb);
        read.findViewById(com.project.education.wisdom.R.id.read_tv_next_chapter).performClick(); settle();
        sb = new StringBuilder(); texts(read.getWindow().getDecorView(), sb); System.out.println("READ3 " + sb);
        System.out.println("NEXT " + shadowOf(read).getNextStartedActivity());
    }

    @Test
    public void audio() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, shadow) -> {});
        for (String u : new String[]{"http://media.example/audio/sample.mp3"}) {
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(u), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        com.project.education.wisdom.service.MusicService svc = Robolectric.setupService(com.project.education.wisdom.service.MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.project.education.wisdom.service.MusicService.class), svc.onBind(null));
        Activity a = go("audioLibrary.AudioCatalogDetailsActivity", new Intent().putExtra("action", "playAll").putExtra("id", "ad1").putExtra("columnId", "au1"));
        for (int k = 0; k < 3; k++) { Thread.sleep(1100); settle(); }
        StringBuilder sb = new StringBuilder(); texts(a.getWindow().getDecorView(), sb); System.out.println("AUDIO " + sb);
        System.out.println("LRC " + a.findViewById(com.project.education.wisdom.R.id.audio_catalog_details_lrcview).getContentDescription());
        a.findViewById(com.project.education.wisdom.R.id.audio_catalog_details_next).performClick(); settle();
        sb = new StringBuilder(); texts(a.getWindow().getDecorView(), sb); System.out.println("AUDIO2 " + sb);
        a.findViewById(com.project.education.wisdom.R.id.audio_catalog_details_shoucang).performClick(); settle();
        System.out.println("NEXT " + shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void scratchAll() throws Exception {
        run("animateLibrary.AnimateListActivity", new Intent().putExtra("animBtnId", "cm1").putExtra("title", "经典动画"));
        run("arLibrary.ARCustomActivity", new Intent());
        run("arLibrary.ARListActivity", new Intent().putExtra("animBtnId", "cm3").putExtra("title", "AR"));
        run("arLibrary.ARtestActivity", new Intent());
        run("audioLibrary.AudioActivity", new Intent().putExtra("title", "朗读馆"));
        run("audioLibrary.AudioDetailActivity", new Intent().putExtra("title", "童话朗读").putExtra("id", "au1"));
        run("classin.DelayActivity", new Intent().putExtra("title", "小学").putExtra("type", "1"));
        run("classin.JiaoFuLibraryActivity", new Intent());
        run("classin.ScreenActivity", new Intent());
        run("classin.SearchClassInActivcity", new Intent());
        run("classout.ReadListActivity", new Intent().putExtra("id", "oc1"));
        run("classout.ReadOutFirstPhotoActivity", new Intent().putExtra("out_bookId", "bk01").putExtra("firstPhoto", "img/cover.png"));
        run("classout.ReadOutLetterActivity", new Intent().putExtra("out_bookId", "bk01"));
        run("classout.ReadWordActivity", new Intent().putExtra("section_id", "bk01-c1").putExtra("bookInfoId", "bk01").putExtra("bookInfoName", "草房子"));
        run("classout.StudyImageActivity", new Intent().putExtra("bookinfo_id", "bk11").putExtra("section_id", "bk11-c1").putExtra("image_index", 0));
        run("classout.OldStudyImageActivity", new Intent().putExtra("bookinfo_id", "bk11").putExtra("section_id", "bk11-c1").putExtra("image_index", 0));
        run("classout.StudyImageBookPageViewActivity", new Intent().putExtra("bookinfo_id", "bk11").putExtra("section_id", "bk11-c1").putExtra("image_index", 0));
        run("jiaocaiLibrary.JiaoCaiListActivity", new Intent().putExtra("jiaoCaiBtnId", "tm1").putExtra("title", "语文"));
        run("jiaocaiLibrary.JiaoCaiLibraryDetailsActivity", new Intent().putExtra("bookId", "bk14").putExtra("feedId", "tmi1"));
        run("jiaofuLibrary.JiaoFuCustomActivity", new Intent());
        run("jiaofuLibrary.TutorCustomActivity", new Intent().putExtra("title", "教辅馆"));
        run("jiaofuLibrary.TutorBookDetailsActivity", new Intent().putExtra("bookId", "bk16").putExtra("feedId", "cwi1"));
        run("library.LibraryCustomActivity", new Intent().putExtra("id", "lc1").putExtra("title", "少儿文学"));
        run("mingjiaLibrary.MingJiaActivity", new Intent());
        run("mingjiaLibrary.MingJiaListActivity", new Intent().putExtra("id", "am2").putExtra("authorName", "冰心"));
        run("mingjiaLibrary.SearchPeriodicalActivcity", new Intent());
        run("panitLibrary.PaintCustomActivity", new Intent());
        run("panitLibrary.PanitListActivity", new Intent().putExtra("paintBtnId", "pc1").putExtra("title", "睡前绘本"));
        run("panitLibrary.PaintLibraryDetailsActivity", new Intent().putExtra("bookId", "bk11").putExtra("feedId", "pci3"));
        run("periodicalLibrary.PeriodicalCustomActivity", new Intent().putExtra("title", "期刊馆"));
        run("periodicalLibrary.PeriodicalListActivity", new Intent().putExtra("PeriodicalBtnId", "pd2").putExtra("title", "科学杂志"));
        run("quality.EducationActivity", new Intent().putExtra("id", "qe2").putExtra("title", "素质视频"));
        run("quality.SearchClassQualityActivcity", new Intent());
        run("animateLibrary.AnimateLibraryDetailActivity", new Intent().putExtra("videoId", "v02").putExtra("videoType", "5").putExtra("Id", "cmi2"));
        run("arLibrary.ARLibraryDetailActivity", new Intent().putExtra("videoId", "v04").putExtra("videoType", "5").putExtra("Id", "cmi6"));
    }
}
