/*
 * Collects a work's name, category and optional local file, then submits them to the server in one
 * or two HTTP steps. Tapping the file icon asks for storage permissions and then opens the system
 * content picker; onActivityResult turns the returned Uri into a path kept in path and
 * selectedPhotos. On confirm a loading dialog is shown: if a path was chosen, http_update uploads
 * the file and hands the server's returned path to http_sumbit, otherwise http_sumbit posts the
 * form directly. The category buttons write the type field that http_sumbit sends, and the shared
 * dialog field is dismissed from the request callbacks.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ProductionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView fgFanhui;
    private ImageView fgWenjian;
    private ImageView fgGongshi;
    private LinearLayout fgGongshiTitle;
    private ImageView fgShenying;
    private ImageView fgSheji;
    private ImageView fgHuihua;
    private ImageView fgQita;
    private ImageView fgQueding;
    private EditText fgBeizhu;
    private EditText fgName;
    private ImageView fgShanchu;
    private TextView file_Name;

    /**
     * Loading dialog created on each confirm tap; the request callbacks dismiss it, so they rely
     * on confirm having run first.
     */
    private Dialog dialog = null;

    /**
     * Local path of the picked file; while it is empty, confirm skips the upload and submits the
     * form alone.
     */
    private String path = "";
    private RelativeLayout relativeLayout;
    private String content = "";
    /**
     * Category code sent as "type"; it starts as "103", the same value the photography button
     * sets, and changes only in the photography, design and painting cases.
     */
    private String type = "103";
    /**
     * Read once in onCreate from the "id" preference, with an empty string if none is stored, and
     * sent as "userInfo.id".
     */
    private String userId = "";
    /**
     * Server path from the upload step; http_sumbit parses it with Gson as a JSON list of strings,
     * and it stays null until an upload succeeds.
     */
    private String filePath;
    /**
     * Holds at most one entry, because each successful pick clears it before adding; the whole
     * list is handed to FileSend.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.production_activity);
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    /**
     * Looks up every view and routes their clicks to onClick, where the view id picks the action.
     */
    private void initView() {
        fgFanhui = findViewById(R.id.production_left);
        fgWenjian = findViewById(R.id.production_file);
        fgGongshi = findViewById(R.id.production_gongshi);
        fgGongshiTitle = findViewById(R.id.production_title);
        fgShenying = findViewById(R.id.production_sheying);
        fgSheji = findViewById(R.id.production_shejii);
        fgHuihua = findViewById(R.id.production_huihua);
        fgQita = findViewById(R.id.production_qita);
        fgQueding = findViewById(R.id.production_confirm);
        fgBeizhu = findViewById(R.id.production_beizhu);
        fgName = findViewById(R.id.production_name);
        fgShanchu = findViewById(R.id.production_shanchu);
        file_Name = findViewById(R.id.production_file_name);
        relativeLayout = findViewById(R.id.production_gongshi_title);
        fgFanhui.setOnClickListener(this);
        fgWenjian.setOnClickListener(this);
        // This container carries the id production_gongshi_title that the expand/collapse case
        // handles; fgGongshiTitle has a different id and falls through to default.
        relativeLayout.setOnClickListener(this);
        fgGongshiTitle.setOnClickListener(this);
        fgShenying.setOnClickListener(this);
        fgSheji.setOnClickListener(this);
        fgHuihua.setOnClickListener(this);
        fgQita.setOnClickListener(this);
        fgQueding.setOnClickListener(this);
        fgBeizhu.setOnClickListener(this);
        fgName.setOnClickListener(this);
        fgShanchu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.production_left:
                finish();
                break;
            //选择文件
            case R.id.production_file:
                initPermission();
                break;
            //展开或收起
            case R.id.production_gongshi_title:
                // The panel's current visibility is the only toggle state, so the icon and panel
                // always flip together.
                if (fgGongshiTitle.getVisibility() == View.GONE) {
                    fgGongshi.setImageResource(R.mipmap.chuangjian_xuanzhong_yuan);
                    fgGongshiTitle.setVisibility(View.VISIBLE);
                } else {
                    fgGongshi.setImageResource(R.mipmap.chuangjianquequan_yuan);
                    fgGongshiTitle.setVisibility(View.GONE);
                }
                break;
            //摄影
            case R.id.production_sheying:
                // Each category case sets type and rewrites all four icons, so the image left from
                // the previous choice is replaced.
                type = "103";
                fgShenying.setImageResource(R.mipmap.chuangjian_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
            //设计
            case R.id.production_shejii:
                type = "104";
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_lvse_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
            //绘画
            case R.id.production_huihua:
                type = "199";
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_lvse_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
            //其他
            case R.id.production_qita:
                // Changes only the icons; type keeps whichever code was chosen last.
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_lvse_qita);
                break;
            //删除标题
            case R.id.production_shanchu:
                fgName.setText("");
                break;
            //备注
            case R.id.production_beizhu:
                break;
            //确定,立即上传
            case R.id.production_confirm:
                // The dialog is created before validation, so the empty-name branch has to dismiss
                // it before returning.
                dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
                if (TextUtils.isEmpty(fgName.getText().toString())) {
                    ToastUtils.showErrorToasty(this, "作品名称不能为空");
                    dialog.dismiss();
                    return;
                }
                // A chosen path means upload first and submit from the upload callback; otherwise
                // filePath is submitted as it is, which is null unless an earlier upload in this
                // activity succeeded.
                if (!TextUtils.isEmpty(path)) {
                    http_update();
                } else {
                    http_sumbit(filePath);
                }
                break;

            default:
                break;
        }
    }

    private void initPermission() {
        /**
         * 申请动态权限
         */
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                        //跳转到本地文件选择页面
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, 1);
                    }


                    @Override
                    public void onDenied(String permission) {
                        //如果拒绝,提示
                        Toast.makeText(ProductionActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();


                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned Intent the earlier selection, if any, stays in place.
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        // A null projection asks for all columns; if the query yields no cursor, the Uri's own
        // path is used instead.
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
            selectedPhotos.clear();
            selectedPhotos.add(path);
            file_Name.setText(path);
            return;
        }

        try {
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider has no DATA column, and the ternary
                // then falls back to uri.getPath().
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = index >= 0 ? cursor.getString(index) : uri.getPath();
                selectedPhotos.clear();
                selectedPhotos.add(path);
                file_Name.setText(path);

            }
        } finally {
            // The finally block closes the cursor even if reading a column throws.
            cursor.close();
        }


    }

    /**
     * Sends the selected file with no extra form fields; onStart already dismisses the dialog, and
     * on success the returned path is passed straight to http_sumbit.
     */
    private void http_update() {
        Log.e("做品确权30", "=======" + selectedPhotos.size());
        final OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.FileSend(selectedPhotos, new HashMap<>(), "http://edu-api.example/auth/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("做品确权20", "=======" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject result = jsonObject.getJSONObject("result");
                // getString yields a JSON array value as its text form, which is what http_sumbit
                // expects to parse.
                filePath = result.getString("path");
                Log.e("做品确权10", "=======" + filePath);
                http_sumbit(filePath);

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the form from the name field, the current type, a fixed fileType of 1 and the stored
     * user id, then posts it.
     */
    private void http_sumbit(String filePath) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", fgName.getText().toString());
        params.put("type", type);
        params.put("fileType", 1);
        params.put("userInfo.id", userId);
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // For text such as ["a.jpg"] this gives a one-item list, and only its first element is
        // sent; a null or empty filePath yields null, which the check below avoids touching.
        List<String> vv = new Gson().fromJson(filePath, listType);
        if (!TextUtils.isEmpty(filePath)) {
            params.put("filePath", vv.get(0));
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://edu-api.example/auth/app/rightCopyWorksInfo/addRightCopyWordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("做品确权100", "=======" + data);
                JSONObject jsonObject = new JSONObject(data);
                // An empty result shows a failure toast, "操作成功" shows success and closes the
                // screen, and any other text only dismisses the dialog.
                String str = jsonObject.getString("result");
                dialog.dismiss();
                if (str.equals("")) {
                    ToastUtils.showErrorToasty(ProductionActivity.this, "上传失败");
                } else {
                    if (str.equals("操作成功")) {
                        ToastUtils.show(ProductionActivity.this, "提交成功");
                        finish();
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }
}
