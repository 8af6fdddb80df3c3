/*
 * Intent aimed at the picker activity; each setter stores one extra under the key the picker
 * defines.
 */
package com.project.education.wisdom.utils.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.project.education.wisdom.utils.photopicker.PhotoPickerActivity;

/**
 * 打开图片选择页的 Intent；选中的路径以 SELECTED_PHOTOS（ArrayList<String>）返回
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** 最多可选张数 */
    public void setPhotoCount(int photoCount) {
        // The picker falls back to 9 when this is never called, and a value of 0 or less lets
        // nothing be selected.
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** 是否显示拍照入口 */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** 是否列出 gif 图片 */
    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
