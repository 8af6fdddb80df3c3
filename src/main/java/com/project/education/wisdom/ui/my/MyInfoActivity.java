/*
 * Profile screen built on a reload-on-resume cycle. loadInfo fetches the user record by the stored
 * id, fills each text row and the round photo, and writes the nickname, photo and phone back to
 * DefaultShared. Tapping a row either opens an editor activity without waiting for a result, or
 * starts the photo picker. A picked photo goes through two chained requests: a file upload, then
 * updateUserInfo with the path it returned, followed by another loadInfo. userId, read once in
 * onCreate, identifies the user in every server call.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: shows the stored profile from the server on every resume. Each row opens its editor:
 * EditInfoActivity for the free-text fields (key = the field name updateUserInfo takes),
 * GradeSelectActivity for the grade, ChangPhoneActivity for the phone; the photo rows pick one
 * picture, upload it and store its path as the new photo.
 */
public class MyInfoActivity extends BaseActivity {
    /**
     * Marks the picker's result in onActivityResult; results with any other request code are
     * ignored.
     */
    private static final int REQUEST_PHOTO = 1;

    @BindView(R.id.my_info_cv_photo)
    CircleImageView myInfoCvPhoto;
    @BindView(R.id.my_info_rl_photo)
    RelativeLayout myInfoRlPhoto;
    @BindView(R.id.my_info_tv_nickname)
    TextView myInfoTvNickname;
    @BindView(R.id.my_info_rl_nickname)
    RelativeLayout myInfoRlNickname;
    @BindView(R.id.my_info_tv_grade)
    TextView myInfoTvGrade;
    @BindView(R.id.my_info_grade)
    RelativeLayout myInfoGrade;
    @BindView(R.id.my_info_tv_sex)
    TextView myInfoTvSex;
    @BindView(R.id.my_info_rl_sex)
    RelativeLayout myInfoRlSex;
    @BindView(R.id.my_info_tv_age)
    TextView myInfoTvAge;
    @BindView(R.id.my_info_rl_age)
    RelativeLayout myInfoRlAge;
    @BindView(R.id.my_info_tv_phone)
    TextView myInfoTvPhone;
    @BindView(R.id.my_info_rl_phone)
    RelativeLayout myInfoRlPhone;
    @BindView(R.id.my_info_tv_address)
    TextView myInfoTvAddress;
    @BindView(R.id.my_info_rl_address)
    RelativeLayout myInfoRlAddress;
    @BindView(R.id.my_info_tv_address_details)
    TextView myInfoTvAddressDetails;
    @BindView(R.id.my_info_rl_address_details)
    RelativeLayout myInfoRlAddressDetails;
    @BindView(R.id.my_info_tv_school)
    TextView myInfoTvSchool;
    @BindView(R.id.my_info_rl_school)
    RelativeLayout myInfoRlSchool;
    @BindView(R.id.my_info_tv_hobby)
    TextView myInfoTvHobby;
    @BindView(R.id.my_info_rl_hobby)
    RelativeLayout myInfoRlHobby;

    /**
     * Stored user id; empty when none is saved, and sent unchanged in that case.
     */
    private String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        // Read in onCreate, which runs before the first onResume, so loadInfo already has the id
        // on the first load.
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a value changed in an editor shows on return.
        loadInfo();
    }

    private void loadInfo() {
        // The id goes into the query string; each field is then read by name from the response's
        // "result" object.
        new OkHttpUtil(this).get("http://app.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                // optString gives "" for a missing key, so an absent field blanks its row instead
                // of throwing.
                myInfoTvNickname.setText(json_result.optString("nickName"));
                myInfoTvGrade.setText(json_result.optString("grade"));
                myInfoTvSex.setText(json_result.optString("sex"));
                myInfoTvAge.setText(json_result.optString("age"));
                myInfoTvPhone.setText(json_result.optString("phone"));
                myInfoTvAddress.setText(json_result.optString("address"));
                myInfoTvAddressDetails.setText(json_result.optString("addressDetails"));
                myInfoTvSchool.setText(json_result.optString("school"));
                myInfoTvHobby.setText(json_result.optString("hobby"));
                String photo = json_result.optString("photo");
                // "photo" holds a path relative to the media host, and the host is prepended here
                // to build the image URL.
                GlidLoad.CircleImage(MyInfoActivity.this, "http://media-store.example/" + photo, myInfoCvPhoto);
                // The me tab shows these from the stored values, so keep them current.
                DefaultShared.putStringValue(MyInfoActivity.this, "nickName", json_result.optString("nickName"));
                // The relative path is stored, not the full URL.
                DefaultShared.putStringValue(MyInfoActivity.this, "photo", photo);
                DefaultShared.putStringValue(MyInfoActivity.this, "phone", json_result.optString("phone"));
            }

            // A failed load leaves the rows as they were and shows no message.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @OnClick({R.id.my_info_rl_photo, R.id.my_info_cv_image, R.id.my_info_rl_nickname, R.id.my_info_grade, R.id.my_info_rl_sex,
            R.id.my_info_rl_age, R.id.my_info_rl_phone, R.id.my_info_rl_address, R.id.my_info_rl_address_details,
            R.id.my_info_rl_school, R.id.my_info_rl_hobby})
    public void onViewClicked(View view) {
        Intent intent;
        // The photo row and the photo image share one case, and the seven text rows differ only in
        // the key and prompt they pass to edit().
        switch (view.getId()) {
            case R.id.my_info_rl_photo:
            case R.id.my_info_cv_image:
                // Limited to one gallery picture, with no camera tile and no GIFs.
                PhotoPickerIntent pickerIntent = new PhotoPickerIntent(this);
                pickerIntent.setPhotoCount(1);
                pickerIntent.setShowCamera(false);
                pickerIntent.setShowGif(false);
                // The result comes back through onActivityResult under REQUEST_PHOTO.
                startActivityForResult(pickerIntent, REQUEST_PHOTO);
                break;
            case R.id.my_info_grade:
                // Opens with no extras; a changed grade appears through the onResume reload.
                startActivity(new Intent(this, GradeSelectActivity.class));
                break;
            case R.id.my_info_rl_phone:
                intent = new Intent(this, ChangPhoneActivity.class);
                // Passes the phone number as last loaded into the row, not as re-read from the
                // server.
                intent.putExtra("phone", myInfoTvPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.my_info_rl_nickname:
                edit("nickName", "请输入昵称");
                break;
            case R.id.my_info_rl_sex:
                edit("sex", "请输入性别");
                break;
            case R.id.my_info_rl_age:
                edit("age", "请输入年龄");
                break;
            case R.id.my_info_rl_address:
                edit("address", "请输入所在地区");
                break;
            case R.id.my_info_rl_address_details:
                edit("addressDetails", "请输入详细地址");
                break;
            case R.id.my_info_rl_school:
                edit("school", "请输入学校");
                break;
            case R.id.my_info_rl_hobby:
                edit("hobby", "请输入爱好");
                break;
        }
    }

    /**
     * Uses startActivity rather than startActivityForResult, so nothing returns here and the new
     * value appears when onResume reloads the profile.
     */
    private void edit(String key, String title) {
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing result intent all stop here with no
        // request sent.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A null or empty list of picked file paths also stops here.
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // The upload sends no extra form fields. Its success callback starts the update, so the
        // profile changes only once an uploaded path is known.
        new OkHttpUtil(this).FileSend(photos, new HashMap<String, Object>(), "http://app.example/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Parsed in three steps: the body becomes an object, its result.path string
                // becomes an array, and element 0 is taken. For example, a path of ["img/1.jpg"]
                // gives img/1.jpg, and a path that is not an array throws JSONException out of
                // onSuccess.
                String path = new JSONArray(new JSONObject(data).getJSONObject("result").getString("path")).getString(0); // the upload answers a JSON array of paths
                Map<String, Object> map = new HashMap<>();
                // Only id and photo are posted in this request.
                map.put("id", userId);
                map.put("photo", path);
                new OkHttpUtil(MyInfoActivity.this).post("http://app.example/app/user/updateUserInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showSuccessToasty(MyInfoActivity.this, "修改成功");
                        // The reload refreshes both the round image and the stored photo path.
                        loadInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        // When StringUtil.isNull treats the message as empty, no toast is shown.
                        if (!StringUtil.isNull(msg)) {
                            ToastUtils.showErrorToasty(MyInfoActivity.this, msg);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (!StringUtil.isNull(msg)) {
                    ToastUtils.showErrorToasty(MyInfoActivity.this, msg);
                }
            }
        });
    }
}
