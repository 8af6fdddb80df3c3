/*
 * Looks up the four views of FabiaoActivity by resource id and assigns them to its fields, then
 * sets those fields to null again on unbind. findRequiredViewAsType fails when an id is missing
 * from the layout or the view has another type.
 */
package com.project.education.wisdom.yuanchuang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

public class FabiaoActivity_ViewBinding implements Unbinder {
    private FabiaoActivity target;

    @UiThread
    public FabiaoActivity_ViewBinding(FabiaoActivity target) {
        // Uses the activity window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FabiaoActivity_ViewBinding(FabiaoActivity target, View source) {
        this.target = target;
        target.adviceEdittext = Utils.findRequiredViewAsType(source, R.id.fabiao_edittext, "field 'adviceEdittext'", EditText.class);
        target.adviceAddPicLayout = Utils.findRequiredViewAsType(source, R.id.fabiao_addPicLayout, "field 'adviceAddPicLayout'", AddPicLayout.class);
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fabiao_cancel, "field 'fanhui'", ImageView.class);
        target.fabiao = Utils.findRequiredViewAsType(source, R.id.fabiao_fabu, "field 'fabiao'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FabiaoActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws because the first one set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.adviceEdittext = null;
        target.adviceAddPicLayout = null;
        target.fanhui = null;
        target.fabiao = null;
    }
}
