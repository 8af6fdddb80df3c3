/*
 * Reports a tap on a photo cell with its view, position and whether a camera entry is shown.
 */
package com.project.education.wisdom.utils.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
