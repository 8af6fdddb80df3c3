/*
 * Lets the user publish a post of text, up to nine local images, or both, to a remote service. A
 * click on the publish button shows a loading dialog. When images are selected, it first uploads
 * them all in one file request, reads the returned path text and then sends the post with it;
 * without images it sends the post directly. The selected image paths live in selectedPhotos: the
 * picker and preview screens change it through onActivityResult, and AddPicLayout is redrawn from
 * it after each change. The loading dialog is held in a field so either network callback can
 * dismiss it.
 */
package com.project.education.wisdom.yuanchuang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FabiaoActivity extends AppCompatActivity implements OnPreviewListener {
    /**
     * Request code for the multi-image picker started from onPick; its results are appended to the
     * current selection.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request code for the pager preview started from onPreview; its result replaces the whole
     * selection.
     */
    public static final int REQUEST_CODE_LOOK = 2;
    @BindView(R.id.fabiao_addPicLayout)
    AddPicLayout adviceAddPicLayout;
    @BindView(R.id.fabiao_edittext)
    EditText adviceEdittext;
    @BindView(R.id.fabiao_cancel)
    ImageView fanhui;
    @BindView(R.id.fabiao_fabu)
    ImageView fabiao;
    /**
     * Read from shared preferences under "id" in initView and sent as userInfo.id with each post.
     */
    private String userId = "";
    /**
     * Kept in a field so the upload callback can forward the text that was typed at click time to
     * http_sumbit.
     */
    private String content = "";
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Created on each publish click and dismissed by whichever callback ends the request chain.
     */
    private Dialog dialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabiao_activity);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        initView();
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
        adviceAddPicLayout.setOnPreviewListener(this);
        fabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created before validation, so the empty-input branch below has to
                // dismiss it again.
                dialog = LoadingUtils.createLoadingDialog(FabiaoActivity.this, "正在提交...");
                content = adviceEdittext.getText().toString();
                if (TextUtils.isEmpty(content) && selectedPhotos.size() == 0) {
                    ToastUtils.show(FabiaoActivity.this, "请输入文字或图片");
                    dialog.dismiss();
                    return;
                } else if (selectedPhotos.size() != 0) {
                    selectedPhotos.size();
                }
                // With images, the upload runs first and http_sumbit is called from its success
                // callback; without images, the post goes out with an empty photo string.
                if (selectedPhotos.size() > 0) {
                    http_update();
                } else {
                    http_sumbit(content, "");
                }
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FabiaoActivity.this.finish();
            }
        });
    }

    private void http_update() {
        // Sends every selected path in one request with no extra form fields; an upload error
        // dismisses the dialog and ends the chain, so no post is made.
        new OkHttpUtil(FabiaoActivity.this).FileSend(selectedPhotos, new HashMap<String, Object>(), "http://sdxx.example/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传照片返回1", "=======" + data);
                JSONObject jsonobject = new JSONObject(data);
                JSONObject photo = jsonobject.getJSONObject("result");
                // The server's result.path is passed on as text; http_sumbit parses it as a JSON
                // array of strings, so it must have that form.
                String photo2 = photo.getString("path");
                Log.e("上传照片返回2", "=======" + photo2);
                http_sumbit(content,photo2);
            }
            @Override
            public void onError(String msg) {
                dialog.dismiss();
                ToastUtils.showErrorToasty(FabiaoActivity.this, msg);
            }
        });
    }

    private void http_sumbit(String content, String photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookCircleContent", content);
        Log.e("上传照片返回4", "=======" + content);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        // Example: the text ["a.jpg","b.jpg"] parses to a list of two entries.
        List<String> photoPaths = gson.fromJson(photo,type);
        // an empty photo string parses to null (text-only post)
        if (photoPaths != null) {
            for (int i = 0; i < photoPaths.size(); i++) {
                String s = photoPaths.get(i);
                Log.e("上传照片返回3", "=======" + s);
                // The first path is stored as is and later ones are appended after a comma;
                // tracing the two entries above gives files = "a.jpg,b.jpg". An empty array sends
                // no files key.
                map.put("files", map.containsKey("files") ? map.get("files") + "," + s : s);//多张图片以逗号分隔
            }
        }
        map.put("userInfo.id", userId);
        // On success the activity finishes and the dialog is dismissed; on error the dialog closes
        // and the message is shown, and the typed input stays for another try.
        new OkHttpUtil(FabiaoActivity.this).post("http://sdxx.example/app/bookCircle/releaseBookCircle", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传照片返回5", "=======" + content);
                ToastUtils.showSuccessToasty(FabiaoActivity.this, "提交成功");
                FabiaoActivity.this.finish();
                dialog.dismiss();
            }
            @Override
            public void onError(String msg) {
                dialog.dismiss();
                ToastUtils.showErrorToasty(FabiaoActivity.this, msg);
            }
        });
    }

    @Override
    public void onPreview(int position, boolean delState) {
        // delState decides which list the pager shows and whether it offers deletion; only the
        // deletable preview writes back to selectedPhotos, through REQUEST_CODE_LOOK.
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("show_delete", delState);
        if (delState) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }
        startActivityForResult(intent, REQUEST_CODE_LOOK);
    }

    @Override
    public void onPick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(FabiaoActivity.this);
        // Caps a single pick at nine, but picks accumulate, so the total is capped again in
        // onActivityResult.
        intent.setPhotoCount(9);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
            // Example: 7 selected plus 5 picked gives 12, so the toast is shown and subList(9,
            // 12).clear() drops the last three, keeping the first nine in order; setPaths then
            // redraws with the trimmed list.
            if (selectedPhotos.size() > 9) {
                ToastUtils.showErrorToasty(this, "最多只能传九张图片");
                selectedPhotos.subList(9, selectedPhotos.size()).clear();
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOOK) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The pager's returned list replaces the selection rather than merging with it; if no
            // data comes back, the selection ends up empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        }
    }
}
