/*
 * Runs a two-tab form that posts a monitor record to a remote service. The first tab has four
 * sub-tabs, each with its own name field. The second tab holds a file name plus keyword, title and
 * domain fields. Tab clicks set file_Type and type, which pick the name field and are posted with
 * the record. A picked image or a chosen file lands in selectedPhotos. On confirm, a non-empty
 * selection is uploaded first and the returned path feeds http_sumbit; otherwise the record is
 * posted at once, with the shared loading dialog open until a callback closes it.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

/**
 * Acts as its own click listener for every tab, button, field and radio button, and as the
 * AddPicLayout's preview and pick listener, so all user events arrive through onClick, onPreview
 * and onPick.
 */
public class InfringementActivity extends AppCompatActivity implements View.OnClickListener, OnPreviewListener {

    private ImageView imageView2,imageView3,image_locality,image_network,image_original,image_relevance;
    private RelativeLayout layout,layout2;
    private LinearLayout layout_locality,layout_network,layout_original,layout_relevance,layout_file,layout_tab;
    private TextView text1,text2,text3,text4;
    private TextView file_Name;
    private View view1,view2;
    private RadioButton checkBox,checkBox2;
    private AddPicLayout imageView;
    /**
     * editText to editText6 belong to the first tab: locality name and remark, network name and
     * remark, original and relevance. editText7 to editText10 belong to the second tab; editText8,
     * editText9 and editText10 are posted as keyword, title and domain.
     */
    private EditText editText,editText2,editText3,editText4,editText5,editText6,editText7,editText8,editText9,editText10;
    private ImageView image_delete,image_delete2,image_delete3,image_delete4,image_delete5,image_delete6,image_delete7;

    /**
     * Set only when the matching EditText is clicked, with its text at that moment; the submit
     * path reads the EditTexts directly instead.
     */
    private String locality_Name,locality_Remark,network_name,network_Remark,original_name,relevance_name,monitoring_name,monitoring_guanjianci,monitoring_title,monitoring_domain_name;
    /**
     * Created anew on each confirm click; the upload and submit callbacks are what dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Last file path taken from the system chooser, also shown in file_Name.
     */
    private String path = "";
    private String name;
    /**
     * Set at confirm time and read later by the upload's success callback, so it must be assigned
     * before http_update starts.
     */
    private String content= "";
    /**
     * Read from DefaultShared under "id" in onCreate, defaulting to empty, and posted as
     * userInfo.id.
     */
    private String userId = "";
    /**
     * photo and filePath both receive the path string from the upload reply; http_sumbit reads
     * filePath, which stays null until an upload succeeds.
     */
    private String photo = "";
    private String filePath;
    /**
     * file_Type is the outer tab (1 or 2) and type the first tab's sub-tab (1 locality, 2 network,
     * 3 original, 4 relevance); both start at 1.
     */
    private int file_Type = 1,type = 1;

    /**
     * Holds either the picked image or the chosen file: each result that changes it clears it
     * first. Its size decides whether confirm uploads before submitting.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Passed to PhotoPagerActivity by onPreview when pre is false.
     */
    private ArrayList<String> urls = new ArrayList<>();
    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.infringement_activity);
        userId = DefaultShared.getStringValue(this, "id","");
        // initView looks views up by id, so it has to run after setContentView.
        initView();
    }

    /**
     * Looks up every view of infringement_activity and registers this activity as listener. An id
     * missing from the layout makes findViewById return null, and the following setOnClickListener
     * call throws.
     */
    private void initView() {
        imageView2 = findViewById(R.id.infringe_img_left);
        imageView2.setOnClickListener(this);
        imageView3 = findViewById(R.id.infringe_confirm_uploading);
        imageView3.setOnClickListener(this);

        layout = findViewById(R.id.infringe_line1);
        layout.setOnClickListener(this);
        text1 = findViewById(R.id.infringe_image_monitoring);
        view1 = findViewById(R.id.infringe_image_monitoring_view);
        image_locality = findViewById(R.id.infringe_locality_uploading);
        layout_locality = findViewById(R.id.infringe_locality_uploading_title);
        imageView = findViewById(R.id.infringe_locality_uploading_content_image);
        editText = findViewById(R.id.infringe_locality_uploading_content_edit_name);
        editText2 = findViewById(R.id.infringe_locality_uploading_content_remark_name);
        image_delete = findViewById(R.id.infringe_locality_uploading_content_name_delete);
        image_delete2 = findViewById(R.id.infringe_locality_uploading_content_remark_delete);
        image_locality.setOnClickListener(this);
        // The picture layout reports preview taps to onPreview and add taps to onPick.
        imageView.setOnPreviewListener(this);
        editText.setOnClickListener(this);
        editText2.setOnClickListener(this);
        image_delete.setOnClickListener(this);
        image_delete2.setOnClickListener(this);

        image_network = findViewById(R.id.infringe_network_uploading);
        layout_network = findViewById(R.id.infringe_network_uploading_title);
        editText3 = findViewById(R.id.infringe_network_uploading_content_name);
        editText4 = findViewById(R.id.infringe_network_uploading_remark_name);
        // image_delete3 clears the network remark field editText4; no delete button is wired for
        // editText3.
        image_delete3 = findViewById(R.id.infringe_network_uploading_remark_delete);
        image_network.setOnClickListener(this);
        editText3.setOnClickListener(this);
        editText4.setOnClickListener(this);
        image_delete3.setOnClickListener(this);

        image_original = findViewById(R.id.infringe_original_uploading);
        layout_original = findViewById(R.id.infringe_original_uploading_title);
        editText5 = findViewById(R.id.infringe_original_uploading_content_name);
        text3 = findViewById(R.id.infringe_original_uploading_content_query);
        image_original.setOnClickListener(this);
        editText5.setOnClickListener(this);
        text3.setOnClickListener(this);

        layout_relevance = findViewById(R.id.infringe_relevance_uploading_title);
        image_relevance = findViewById(R.id.infringe_relevance_uploading);
        editText6 = findViewById(R.id.infringe_relevance_uploading_content_name);
        text4 = findViewById(R.id.infringe_relevance_uploading_content_query);
        image_relevance.setOnClickListener(this);
        editText6.setOnClickListener(this);
        text4.setOnClickListener(this);

        layout2 = findViewById(R.id.infringe_line2);
        text2 = findViewById(R.id.infringe_text_monitoring);
        view2 = findViewById(R.id.infringe_text_monitoring_view);
        layout_file = findViewById(R.id.infringe_file_monitoring_title);
        layout_tab = findViewById(R.id.infringe_tab_title);
        editText7 = findViewById(R.id.infringe_file_monitoring_edit_name);
        editText8 = findViewById(R.id.infringe_file_monitoring_guanjianci_name);
        editText9 = findViewById(R.id.infringe_file_monitoring_title_name);
        editText10 = findViewById(R.id.infringe_file_monitoring_domain_name_title);
        image_delete4 = findViewById(R.id.infringe_file_monitoring_name_delete);
        image_delete5 = findViewById(R.id.infringe_file_monitoring_guanjianci_delete);
        image_delete6 = findViewById(R.id.infringe_file_monitoring_title_name_delete);
        image_delete7 = findViewById(R.id.infringe_file_monitoring_domain_name_title_delete);
        // file_Name shows the chosen file path, and tapping it runs the permission check that
        // opens the file chooser.
        file_Name = findViewById(R.id.infringe_file_monitoring_title_name_uploading);
        // These two RadioButtons are set by onClick on every tap, so only the tapped one stays
        // checked.
        checkBox = findViewById(R.id.infringe_file_monitoring_domain_name);
        checkBox2 = findViewById(R.id.infringe_file_monitoring_no_domain_name);
        layout2.setOnClickListener(this);
        editText7.setOnClickListener(this);
        editText8.setOnClickListener(this);
        editText9.setOnClickListener(this);
        editText10.setOnClickListener(this);
        image_delete4.setOnClickListener(this);
        image_delete5.setOnClickListener(this);
        image_delete6.setOnClickListener(this);
        image_delete7.setOnClickListener(this);
        file_Name.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        checkBox2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.infringe_img_left:
                finish();
                break;
            case R.id.infringe_confirm_uploading:
                // Every path out of this case must dismiss this dialog: the empty-name check here,
                // or the upload or submit callbacks.
                dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
                // content is the name field of the selected sub-tab on the first tab, or of the
                // second tab.
                if(file_Type == 1){
                    if(type == 1){
                        content = editText.getText().toString();
                    }else if(type == 2){
                        content = editText3.getText().toString();
                    }else if(type == 3){
                        content = editText5.getText().toString();
                    }else if(type == 4){
                        content = editText6.getText().toString();
                    }
                }else if(file_Type == 2){
                    content = editText7.getText().toString();
                }

                // An empty name stops here; break leaves the switch after the dialog is closed,
                // and nothing is sent.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showErrorToasty(this,"文件名字不能为空");
                    dialog.dismiss();
                    break;
                }
                // Example: a chosen file makes the size 1, so it is uploaded and http_sumbit runs
                // from the upload callback. With nothing chosen, http_sumbit runs now with "" as
                // its second argument.
                if (selectedPhotos.size() > 0){
                    http_update();
                }else {
                    http_sumbit(content,"");
                }
                break;
            // Switching to the first tab shows the locality sub-tab again, icon and type alike.
            case R.id.infringe_line1:
                file_Type = 1;
                type = 1;
                // The active tab's text and underline take the first color; the other tab's text
                // takes the second.
                text1.setTextColor(0xFF67EACA);
                view1.setBackgroundColor(0xFF67EACA);
                text2.setTextColor(0x33333333);
                view2.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                layout_file.setVisibility(View.GONE);
                image_locality.setVisibility(View.VISIBLE);
                image_network.setVisibility(View.VISIBLE);
                image_original.setVisibility(View.VISIBLE);
                image_relevance.setVisibility(View.VISIBLE);
                layout_tab.setVisibility(View.VISIBLE);
                layout_locality.setVisibility(View.VISIBLE);
                // The icons mark the locality sub-tab as selected, matching the type = 1 set
                // above.
                image_locality.setImageResource(R.mipmap.xin_lv_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                break;
            // type is not reset here, so it keeps the first tab's last sub-tab and is posted
            // alongside file_Type 2.
            case R.id.infringe_line2:
                file_Type = 2;
                text2.setTextColor(0xFF67EACA);
                view2.setVisibility(View.VISIBLE);
                view2.setBackgroundColor(0xFF67EACA);
                text1.setTextColor(0x33333333);
                // Tab 2 clears view1's background, while tab 1 hides view2 instead.
                view1.setBackground(null);
                image_locality.setVisibility(View.GONE);
                image_network.setVisibility(View.GONE);
                image_original.setVisibility(View.GONE);
                image_relevance.setVisibility(View.GONE);
                layout_file.setVisibility(View.VISIBLE);
                layout_tab.setVisibility(View.GONE);
                // All four sub-tab panels are hidden here; returning to tab 1 reshows only the
                // locality one.
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            // Each sub-tab case sets type, gives its own icon the xin_lv_ image and the other
            // three their xin_bai_ images, and shows only its own panel.
            case R.id.infringe_locality_uploading:
                type = 1;
                image_locality.setImageResource(R.mipmap.xin_lv_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.VISIBLE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_locality_uploading_content_name_delete:
                // Each delete button clears its field whenever the field holds text.
                if(!TextUtils.isEmpty(editText.getText())){
                    editText.setText("");
                }
                break;
            case R.id.infringe_locality_uploading_content_remark_delete:
                if(!TextUtils.isEmpty(editText2.getText())){
                    editText2.setText("");
                }
                break;
            case R.id.infringe_network_uploading:
                type = 2;
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_lv_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.VISIBLE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_network_uploading_remark_delete:
                if(!TextUtils.isEmpty(editText4.getText())){
                    editText4.setText("");
                }
                break;
            case R.id.infringe_original_uploading:
                type = 3;
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_lv_wode);
                image_relevance.setImageResource(R.mipmap.xin_bai_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.VISIBLE);
                layout_relevance.setVisibility(View.GONE);
                break;
            case R.id.infringe_relevance_uploading:
                type = 4;
                image_locality.setImageResource(R.mipmap.xin_bai_bendi);
                image_network.setImageResource(R.mipmap.xin_bai_wangluo);
                image_original.setImageResource(R.mipmap.xin_bai_wode);
                image_relevance.setImageResource(R.mipmap.xin_lv_guanlian);
                layout_locality.setVisibility(View.GONE);
                layout_network.setVisibility(View.GONE);
                layout_original.setVisibility(View.GONE);
                layout_relevance.setVisibility(View.VISIBLE);
                break;
            case R.id.infringe_file_monitoring_name_delete:
                if(!TextUtils.isEmpty(editText7.getText())){
                    editText7.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_guanjianci_delete:
                if(!TextUtils.isEmpty(editText8.getText())){
                    editText8.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_title_name_delete:
                if(!TextUtils.isEmpty(editText9.getText())){
                    editText9.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_domain_name_title_delete:
                if(!TextUtils.isEmpty(editText10.getText())){
                    editText10.setText("");
                }
                break;
            case R.id.infringe_file_monitoring_title_name_uploading:
                // The chooser opens only once storage permissions are granted.
                initPermission();
                break;
            case R.id.infringe_file_monitoring_domain_name:
                // Tapping either radio button sets both, so exactly one stays checked; isDomain is
                // read from checkBox at submit.
                checkBox.setChecked(true);
                checkBox2.setChecked(false);
                break;
            case R.id.infringe_file_monitoring_no_domain_name:
                checkBox.setChecked(false);
                checkBox2.setChecked(true);
                break;
            case R.id.infringe_locality_uploading_content_edit_name:
                // Each text-field click copies the field's current text into the matching String
                // field.
                locality_Name = editText.getText().toString();
                break;
            case R.id.infringe_locality_uploading_content_remark_name:
                locality_Remark = editText2.getText().toString();
                break;
            case R.id.infringe_network_uploading_content_name:
                network_name = editText3.getText().toString();
                break;
            case R.id.infringe_network_uploading_remark_name:
                network_Remark = editText4.getText().toString();
                break;
            case R.id.infringe_original_uploading_content_name:
                original_name = editText5.getText().toString();
                break;
            case R.id.infringe_relevance_uploading_content_name:
                relevance_name = editText6.getText().toString();
                break;
            case R.id.infringe_file_monitoring_edit_name:
                monitoring_name = editText7.getText().toString();
                break;
            case R.id.infringe_file_monitoring_guanjianci_name:
                monitoring_guanjianci = editText8.getText().toString();
                break;
            case R.id.infringe_file_monitoring_title_name:
                monitoring_title = editText9.getText().toString();
                break;
            case R.id.infringe_file_monitoring_domain_name_title:
                monitoring_domain_name = editText10.getText().toString();
                break;
        }
    }

    /**
     * Requests read and write storage access if it is not yet held, then opens the system content
     * chooser for any MIME type. A denial shows a toast and opens nothing.
     */
    private void initPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits the chooser to items that can be opened as a stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");//设置类型
                // Request code 3: the chosen file is handled by the last branch of onActivityResult.
                startActivityForResult(intent, 3);
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(InfringementActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // Request code 1 is the photo picker's. An OK result replaces the contents of
        // selectedPhotos, so repeated picks do not add up.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            imageView.setPaths(selectedPhotos);
            // The picker is limited to one photo, so more than one only shows a warning; the list
            // is still kept and shown as it is.
            if(selectedPhotos.size() > 1){
                ToastUtils.showErrorToasty(this,"最多只能上传一张图片");
            }
            imageView.setPaths(selectedPhotos);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            imageView.setPaths(selectedPhotos);
        }else {
            // Every other combination lands here, request code 3 among them; without data there is
            // nothing to read.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor == null) {
                // With no cursor, the URI's own path is taken as the file path.
                path = uri.getPath();
                selectedPhotos.clear();
                selectedPhotos.add(path);
                file_Name.setText(path);
            }else {
                // An empty cursor, or one without a data column, adds nothing. The cursor is
                // closed either way.
                int dataIndex = cursor.getColumnIndex("_data");
                if (dataIndex >= 0 && cursor.moveToFirst()) {
                    // The file path replaces selectedPhotos, so it displaces any picked image and
                    // is what confirm uploads.
                    path = cursor.getString(dataIndex);
                    selectedPhotos.clear();
                    selectedPhotos.add(path);
                    file_Name.setText(path);
                }
                cursor.close();
            }
        }
    }
    @Override
    public void onPreview(int pos, boolean pre) {
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", pos);
        intent.putExtra("show_delete", pre);
        if (pre) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void onPick() {
        // Opens the picker for a single photo, without camera or GIFs; the result comes back under
        // request code 1.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, 1);
    }
    /**
     * Uploads the paths in selectedPhotos in one request with empty params. On success it posts
     * the record using the path the server returns.
     */
    private void http_update() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtil util = new OkHttpUtil(this);
        util.FileSend(selectedPhotos, params, "http://edu-service.example/auth/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                // The loading dialog closes as soon as the upload starts, so none is shown during
                // the submit that follows.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传照片返回","======="+data);
                // Expects a reply shaped like {"result":{"path":...}}; a missing key makes
                // getJSONObject or getString throw JSONException out of this callback.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                photo = jsonObject2.getString("path");
                filePath = photo;
                // In file monitoring only a TXT file goes on to submit; any other file shows a
                // toast and stops, and nothing closes a dialog here.
                if(file_Type == 2 && !photo.contains(".txt")){
                    ToastUtils.show(InfringementActivity.this,"请上传TXT文件");
                    return;
                }
                http_sumbit(content,photo);
            }

            @Override
            public void onError(String msg) {
                // An upload failure closes the dialog and submits nothing; msg is not shown.
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts the monitor record with the selected tab (fileType) and sub-tab (type), and for file
     * monitoring its keyword, title and domain fields.
     */
    private void http_sumbit(String name, String dataUrl) {
        // name becomes the record's name; file_Type and type are posted as the current tab and
        // sub-tab.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("userInfo.id", userId);
        map.put("fileType",file_Type);
        map.put("type",this.type);

        // This local Type named type shadows the int field, which is why the field is read as
        // this.type above.
        Type type = new TypeToken<List<String>>() {}.getType();
        String strList = filePath;
        // filePath is parsed as a JSON array of strings, and only its first element is sent, as
        // dataUrl. Example: a filePath of ["up/a.txt"] gives dataUrl up/a.txt. The dataUrl
        // argument is not put in the map.
        List<String> vv  = new Gson().fromJson(strList, type);
        if(!TextUtils.isEmpty(filePath) && vv != null && !vv.isEmpty()){
            map.put("dataUrl",vv.get(0));
        }
        // httpUrl takes the text of the network work's address field, read at submit time.
        map.put("httpUrl", editText3.getText().toString());
        // Only the second tab adds these four keys. isDomain is 1 when checkBox is checked and 0
        // otherwise, including when neither button was tapped.
        if(file_Type == 2){
            map.put("keyword", editText8.getText().toString());
            map.put("title", editText9.getText().toString());
            map.put("isDomain", checkBox.isChecked() ? 1 : 0);
            map.put("domain", editText10.getText().toString());
        }
        // Putting userInfo.id again stores the same value under the same key.
        map.put("userInfo.id", userId);
        OkHttpUtil util = new OkHttpUtil(this);
        // onStart does nothing, so when no upload ran, the dialog opened in onClick stays up until
        // onSuccess or onError.
        util.post("http://edu-service.example/auth/app/pictureMonitor/addMonitorInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("做品确权100","======="+data);
                JSONObject jsonObject = new JSONObject(data);
                String result = jsonObject.getString("result");
                // The dialog is closed for every reply. Only two replies are handled: "" shows a
                // failure toast, and "操作成功" closes the screen. Any other result shows nothing.
                dialog.dismiss();
                if(result.equals("")){
                    ToastUtils.showErrorToasty(InfringementActivity.this,"上传失败");
                }else if(result.equals("操作成功")){
                    ToastUtils.show(InfringementActivity.this,"提交成功");
                    finish();
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed post closes the dialog and leaves the screen open with its fields as
                // they were.
                dialog.dismiss();
            }
        });
    }
}
