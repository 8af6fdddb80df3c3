/*
 * Grid picker over the device's images. Once storage read permission is held, the images are read
 * from MediaStore, newest first, into a list that the grid adapter shows. Taps toggle a path in a
 * separate selection list capped at the requested maximum, and each toggle refreshes the done
 * button's "n/max" text and the checkboxes. The done button returns the selected paths, in the
 * order tapped, as a successful result. The back view finishes with no result set, so the caller
 * sees a cancel.
 */
package com.project.education.wisdom.utils.photopicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页：列出设备上的图片（MediaStore），点选后“完成”以 SELECTED_PHOTOS 返回所选路径。
 * 这个简单的选择页不提供拍照入口。
 */
public class PhotoPickerActivity extends AppCompatActivity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_READ_STORAGE = 1;

    private int maxCount;
    private boolean showGif;
    private final List<Photo> photos = new ArrayList<>();
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter adapter;
    private TextView doneTv;
    private TextView emptyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // Without the extra the cap is 9. A cap of 0 or less makes every tap on an unselected
        // image hit the limit toast.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
        doneTv = findViewById(R.id.photo_picker_done);
        emptyTv = findViewById(R.id.photo_picker_empty);
        GridView gridView = findViewById(R.id.photo_picker_grid);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match indices in photos, since the adapter serves that list
                // unchanged.
                toggle(photos.get(position).getPath());
            }
        });
        findViewById(R.id.photo_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedPhotos);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Shows the count as 0 of the cap before any image is loaded.
        updateDoneText();
        // Images load straight away when permission is already held; otherwise loading waits for
        // the result callback below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults array, which an interrupted request can produce, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else {
                ToastUtils.showErrorToasty(this, "没有读取图片的权限");
                emptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 按添加时间倒序读出设备上的图片 */
    private void loadPhotos() {
        // Clearing first keeps a repeated load from listing images twice.
        photos.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        // Rows come back ordered by DATE_ADDED descending. A null cursor leaves the list empty and
        // shows the empty text.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                // Rows with no file path are dropped, and gif rows are dropped too unless the
                // SHOW_GIF extra was true.
                if (path == null || (!showGif && "image/gif".equals(mimeType))) {
                    continue;
                }
                photos.add(new Photo(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)), path));
            }
            cursor.close();
        }
        emptyTv.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        // Selection is keyed by path, so a path appears at most once, and a repeat tap removes it.
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= maxCount) {
            ToastUtils.showErrorToasty(this, "最多只能选择" + maxCount + "张图片");
            return;
        } else {
            selectedPhotos.add(path);
        }
        updateDoneText();
        // Redraws the grid so each checkbox matches the new selection.
        adapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        doneTv.setText("完成(" + selectedPhotos.size() + "/" + maxCount + ")");
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Photo getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from the MediaStore _ID column.
            return photos.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the grid has no recycled view to reuse; the image and
            // checkbox are rebound on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photo_picker_item, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.photo_picker_item_image);
            CheckBox checkBox = convertView.findViewById(R.id.photo_picker_item_check);
            String path = getItem(position).getPath();
            Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(imageView);
            // The checkbox state is derived from the selection each time, so it does not depend on
            // the recycled view's earlier state.
            checkBox.setChecked(selectedPhotos.contains(path));
            return convertView;
        }
    }
}
