/*
 * Collects a feedback text and up to nine optional photos and submits them. The button handler
 * shows a loading dialog and rejects empty text. It then either uploads the selected photos and
 * submits with the returned path, or submits the text alone. The photo grid calls onPick and
 * onPreview, which open the picker or the pager for a result, and onActivityResult keeps
 * selectedPhotos in step with what those screens return.
 */
package com.project.education.wisdom.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceActivity extends BaseActivity implements OnPreviewListener {
    @BindView(R.id.advice_edittext)
    EditText adviceEdittext;
    @BindView(R.id.advice_btn)
    Button adviceBtn;
    @BindView(R.id.advice_addPicLayout)
    AddPicLayout adviceAddPicLayout;
    private TextView tv_title;
    /**
     * Local paths of the chosen photos; this list feeds both the upload and the grid, and the
     * pager may replace it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    public final static int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_LOOK = 2;
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * content is captured on the button click and reused after the upload, and photo holds the
     * path the upload returns.
     */
    private String userId = "", photo, content = "";
    /**
     * A new dialog is created on every button click, and the callbacks dismiss whichever one was
     * created last.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("意见反馈");
        userId = DefaultShared.getStringValue(this, "id", "");
        adviceAddPicLayout.setOnPreviewListener(this);

    }

    @OnClick(R.id.advice_btn)
    public void onViewClicked() {
        // The dialog is created before validation, so the empty-text branch must dismiss it
        // itself.
        dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
        content = adviceEdittext.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorToasty(this, "意见建议不能为空");
            dialog.dismiss();
            return;
        }
        // With photos, submission waits for the upload to succeed; a failed upload dismisses the
        // dialog and submits nothing.
        if (selectedPhotos.size() > 0) {
            http_update();
        } else {
            http_sumbit(content, "");
        }

    }

    private void http_update() {
        // Sends every selected file in one request with no extra form fields.
        new OkHttpUtil(this).FileSend(selectedPhotos, new HashMap<String, Object>(), "http://api.wisdom-edu.example/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传照片返回", "=======" + data);
                // Expects an object holding result.path; a missing key throws JSONException out of
                // onSuccess. Only that single path is passed on as photo.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject result = jsonObject.getJSONObject("result");
                photo = result.getString("path");
                http_sumbit(content, photo);

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    private void http_sumbit(String content, String photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The photo field is added only when StringUtil.isNull returns false for it.
        if (!StringUtil.isNull(photo)) {
            map.put("photo", photo);
        }
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.wisdom-edu.example/app/userAdviceInfo/addUserAdviceInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(AdviceActivity.this, "提交成功");
                finish();
                dialog.dismiss();

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPreview(int pos, boolean showDelete) {
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", pos);
        intent.putExtra("show_delete", showDelete);
        if (showDelete) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }

        startActivityForResult(intent, REQUEST_CODE_LOOK);
    }

    @Override
    public void onPick() {
        // Each picker visit allows up to nine photos, with no camera entry and no GIFs.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(9);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // Picks are appended, so several visits can push the total past nine. The toast then only
        // warns, and the extra photos stay selected.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
            if (selectedPhotos.size() > 9) {
                ToastUtils.showErrorToasty(this, "最多只能传九张图片");
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOOK) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        }
    }
}
