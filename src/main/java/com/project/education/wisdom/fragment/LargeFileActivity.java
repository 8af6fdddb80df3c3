/*
 * Lets the user pick one file and then submits a named work record to the server, uploading the
 * file first when one was picked. Picking starts with a storage-permission request and then opens
 * the system content picker. onActivityResult turns the returned Uri into a local path and stores
 * it in path and selectedPhotos. On commit, a non-empty path sends selectedPhotos to the upload
 * endpoint, and the path in the upload reply is passed to http_sumbit. With no picked path,
 * http_sumbit runs directly with the filePath field. Both requests dismiss the shared dialog
 * field, which is created again on every commit click.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LargeFileActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView fgFanhui,fgWenjian,fgQueding,fgShanchu;
    private EditText fgBeizhu,fgName;
    private TextView file_Name,fgTextFile;
    /**
     * Set from the upload reply's result.path, and read by http_sumbit as the JSON text of a
     * string array; it stays null until an upload succeeds.
     */
    private String filePath;
    private Dialog dialog=null;
    private String name;
    /**
     * Local path of the picked file; while it is empty, commit skips the upload step.
     */
    private String path="";
    private String content="";
    private String type="";
    private String userId="";
    private String photo="";
    /**
     * File list handed to FileSend in http_update.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.large_file_activity);
        // The saved user id, or empty when none is stored, goes out as userInfo.id on submit.
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    private void initView() {
        fgFanhui = findViewById(R.id.large_File_img_left);
        fgWenjian = findViewById(R.id.large_file_text_file);
        fgQueding = findViewById(R.id.large_file_commit);
        fgBeizhu = findViewById(R.id.large_file_edit_beizhu);
        fgName = findViewById(R.id.large_file_edit_name);
        fgShanchu = findViewById(R.id.large_file_edit_delete);
        fgTextFile = findViewById(R.id.large_file_text_name);

        fgFanhui.setOnClickListener(this);
        fgWenjian.setOnClickListener(this);
        fgQueding.setOnClickListener(this);
        // The two text fields have no case in onClick, so clicks on them fall through the switch
        // and do nothing.
        fgBeizhu.setOnClickListener(this);
        fgName.setOnClickListener(this);
        fgShanchu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.large_File_img_left:
                finish();
                break;
            case R.id.large_file_commit:
                // A fresh loading dialog is made on each commit click and stored in the field that
                // the request callbacks dismiss.
                dialog = LoadingUtils.createLoadingDialog(LargeFileActivity.this,"正在提交...");
                if(TextUtils.isEmpty(fgName.getText().toString())){
                    ToastUtils.showErrorToasty(this,"作品名称不能为空");
                    dialog.dismiss();
                }else {
                    // A picked file is uploaded first and the record is submitted from the upload
                    // callback; otherwise the record goes out with whatever filePath an earlier
                    // upload left.
                    if (!TextUtils.isEmpty(path)){
                        http_update();
                    }else {
                        http_sumbit(filePath);
                    }
                }
                break;
            case R.id.large_file_edit_delete:
                fgName.setText("");
                break;
            case R.id.large_file_text_file:
                //进入文件夹
                initPermission();
                break;
        }
    }
    //进入文件夹
    private void initPermission() {
        // The picker opens only when both storage permissions are granted; a denial just shows a
        // toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type may be picked; request code 1 is not checked again when the result
                // comes back.
                intent.setType("*/*");
                LargeFileActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(LargeFileActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a missing Intent stops handling; requestCode and resultCode are not checked, so any
        // result that carries data counts as a pick.
        if (data == null){
            return;
        }
        Uri uri = data.getData();
        ContentResolver contentResolver = this.getContentResolver();
        // With no cursor the Uri's own path is used; otherwise the DATA column of the first row
        // gives the file path.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if(cursor == null){
            path = uri.getPath();
            // A new pick replaces the earlier one, so only one file is uploaded.
            selectedPhotos.clear();
            selectedPhotos.add(path);
            fgTextFile.setText(path);
        }else {
            //不为空的话通过游标获得路径
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if(cursor.moveToFirst() && index >= 0){
                // If the provider has no DATA column, getColumnIndex returns -1 and the pick is
                // skipped.
                path = cursor.getString(index);
                selectedPhotos.clear();
                selectedPhotos.add(path);
                fgTextFile.setText(path);
            }
            cursor.close();
        }
    }

    //上传文件
    private void http_update() {
        // Posts the files in selectedPhotos with no extra form fields.
        new OkHttpUtil(this).FileSend(selectedPhotos, new HashMap<String, String>(), "http://api.example/auth/app/fileUpload",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        // The loading dialog closes as soon as the upload starts, not when it
                        // finishes.
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("上传照片返回","======="+data);
                        // Expects a reply shaped like {"result":{"path":...}}; a missing key
                        // throws JSONException before http_sumbit is reached.
                        JSONObject result = new JSONObject(data).getJSONObject("result");
                        filePath = result.getString("path");
                        Log.e("做品确权10","======="+filePath);
                        http_sumbit(filePath);
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                    }
                });
    }

    //提交作品信息
    private void http_sumbit(String filePath) {
        // Posts name, fileType, userInfo.id and, when given, filePath; the argument is parsed with
        // Gson as a JSON array of strings and only its first element is sent, so the text
        // ["a.pdf","b.pdf"] sends a.pdf, while a null or empty argument leaves filePath out.
        Map<String,Object> params = new HashMap<>();
        params.put("name",fgName.getText().toString());
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> vv = new Gson().fromJson(filePath,type);
        if (filePath != null && filePath.length()>0){
            params.put("filePath",vv.get(0));
        }
        // fileType is the constant 2 for every submission made here.
        params.put("fileType",2);
        params.put("userInfo.id",userId);
        new OkHttpUtil(this).post("http://api.example/auth/app/rightCopyWorksInfo/addRightCopyWordsInfo", params,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("做品确权100","======="+data);

                // The reply's result is read as a string; getString throws if the key is missing.
                JSONObject json = new JSONObject(data);
                String result = json.getString("result");
                // Only an empty result or the exact text "操作成功" gets a toast; the loading dialog
                // is dismissed for any result.
                dialog.dismiss();
                if(result.equals("")){
                    ToastUtils.showErrorToasty(LargeFileActivity.this, "上传失败");
                }else if(result.equals("操作成功")){
                    ToastUtils.show(LargeFileActivity.this, "提交成功");
                    // A successful submit closes this screen.
                    finish();
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }
}
