/*
 * Called when a photo's check state changes, with its position, the photo, the new state and the
 * selected count; it returns a boolean.
 */
package com.project.education.wisdom.utils.photopicker.event;

import com.project.education.wisdom.utils.photopicker.entity.Photo;

public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
