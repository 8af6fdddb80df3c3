package com.project.education.wisdom.utils.banner;

/**
 * Told which image of a Banner was tapped (position in the list given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
