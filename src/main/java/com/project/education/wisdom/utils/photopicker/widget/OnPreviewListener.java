/*
 * Reports a preview with the selected count and check state, and a separate pick action.
 */
package com.project.education.wisdom.utils.photopicker.widget;

public interface OnPreviewListener {
    void onPreview(int selectedItemCount, boolean isChecked);

    void onPick();
}
