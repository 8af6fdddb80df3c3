/*
 * A Robolectric test of the photo flow behind FabiaoActivity: the add tile opens
 * PhotoPickerActivity, which reads images from the Media provider registered under
 * MediaStore.AUTHORITY. The chosen paths come back to FabiaoActivity, and a tapped photo opens
 * PhotoPagerActivity, where one photo is deleted. Each result is fed back to FabiaoActivity with
 * receiveResult using the intent it started. tile is shared with BookCircleTest to reach a tile of
 * AddPicLayout by index.
 */
package com.project.education.wisdom.yuanchuang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.PhotoPickerActivity;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FabiaoActivity's photos: the picker lists the device's images (no gifs), returns the chosen
 * paths, and the preview deletes one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's image store: two photos and a gif. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has ID, path and MIME type columns and ignores projection, selection and
            // sort, so every query gets the same three rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg", "image/jpeg"});
            // The gif sits between the two photos; the picker must skip it while keeping the
            // others in order.
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/b.gif", "image/gif"});
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/c.png", "image/png"});
            return cursor;
        }

        /**
         * Only queries are made in this test, so the other provider operations return empty
         * answers.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The i-th tile of an AddPicLayout (rows of cells holding one ImageView). */
    public static View tile(AddPicLayout layout, int i) {
        // Tiles sit four to a row: i / 4 picks the row and i % 4 the cell. For example, i = 5 is
        // row 1, cell 1, and child 0 of the cell is the clickable image.
        ViewGroup row = (ViewGroup) layout.getChildAt(i / 4);
        return ((ViewGroup) row.getChildAt(i % 4)).getChildAt(0);
    }

    @Test
    public void pickTwoPhotosThenDeleteOneInPreview() {
        // The provider is registered before the activities are built, so the picker's query
        // reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Granting the read permission lets the picker load images without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class).setup().get();
        AddPicLayout pics = fabiao.findViewById(R.id.fabiao_addPicLayout);

        tile(pics, 0).performClick(); // the add tile
        Intent pick = shadowOf(fabiao).getNextStartedActivityForResult().intent;
        // FabiaoActivity asks the picker for at most nine photos.
        assertEquals(9, pick.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.photo_picker_grid);
        assertEquals(2, grid.getAdapter().getCount()); // the gif is not offered
        // Grid positions 0 and 1 are a.jpg and c.png, since the gif has been left out.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        picker.findViewById(R.id.photo_picker_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/c.png"), picked.getStringArrayListExtra("SELECTED_PHOTOS"));
        shadowOf(fabiao).receiveResult(pick, Activity.RESULT_OK, picked);

        // After two photos, tile 1 is the second photo, and the add tile has moved to index 2.
        tile(pics, 1).performClick(); // preview the second photo
        Intent look = shadowOf(fabiao).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPagerActivity.class.getName(), look.getComponent().getClassName());
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, look).setup().get();
        // Delete removes the photo shown, c.png; back returns the remaining list as the result.
        pager.findViewById(R.id.photo_pager_delete).performClick();
        pager.findViewById(R.id.photo_pager_back).performClick();
        ArrayList<String> left = shadowOf(pager).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), left);
        shadowOf(fabiao).receiveResult(look, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        // One photo left plus the add tile fit in one row, and tile 1 is now the add tile, so
        // clicking it opens the picker again.
        assertEquals(1, pics.getChildCount()); // one row: the photo and the add tile
        tile(pics, 1).performClick(); // now the add tile
        assertEquals(PhotoPickerActivity.class.getName(),
                shadowOf(fabiao).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
