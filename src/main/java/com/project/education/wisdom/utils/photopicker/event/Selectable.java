/*
 * Selection contract for photos: read the selected list and its count, clear it, toggle one photo
 * and ask whether a photo is selected, so the adapter and its callers share one selection state.
 */
package com.project.education.wisdom.utils.photopicker.event;

import com.project.education.wisdom.utils.photopicker.entity.Photo;

import java.util.List;

public interface Selectable {
    List<Photo> getSelectedPhotos();

    int getSelectedItemCount();

    void clearSelection();

    void toggleSelection(Photo photo);

    boolean isSelected(Photo photo);
}
