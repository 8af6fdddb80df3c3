/*
 * Lets a view take a theme and hand back its underlying view, so many views can be themed through
 * one contract.
 */
package com.project.education.wisdom.utils.book.widget.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {
    public void setTheme(Resources.Theme themeId);

    public View getView();
}
