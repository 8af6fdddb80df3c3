/*
 * Binds ReadOutLetterActivity's four text fields and two tap areas by resource id and routes both
 * areas' clicks to onViewClicked, which tells them apart by view id. The tap-area views are also
 * kept here so unbind can remove their listeners. The click listeners are debouncing, so a rapid
 * second tap does not run the handler twice. unbind works once, because it clears target first and
 * throws on any repeated call.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadOutLetterActivity_ViewBinding implements Unbinder {
  private ReadOutLetterActivity target;

  private View copyrightViewLeftView;
  private View copyrightViewRightView;

  @UiThread
  public ReadOutLetterActivity_ViewBinding(ReadOutLetterActivity target) {
    // Looks views up under the activity's decor view, so setContentView must already have run;
    // ReadOutLetterActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadOutLetterActivity_ViewBinding(final ReadOutLetterActivity target, View source) {
    this.target = target;

    View view;
    target.copyrightTvName = Utils.findRequiredViewAsType(source, R.id.copyright_tv_name, "field 'copyrightTvName'", TextView.class);
    target.copyrightTvAuthor = Utils.findRequiredViewAsType(source, R.id.copyright_tv_author, "field 'copyrightTvAuthor'", TextView.class);
    target.copyrightTvNumber = Utils.findRequiredViewAsType(source, R.id.copyright_tv_number, "field 'copyrightTvNumber'", TextView.class);
    target.copyrightTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyright_tv_copyright, "field 'copyrightTvCopyright'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.copyright_view_left, "field 'copyrightViewLeft' and method 'onViewClicked'");
    target.copyrightViewLeft = view;
    copyrightViewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both areas call the same method; the clicked view's id selects finishing or moving on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyright_view_right, "field 'copyrightViewRight' and method 'onViewClicked'");
    target.copyrightViewRight = view;
    copyrightViewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOutLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyrightTvName = null;
    target.copyrightTvAuthor = null;
    target.copyrightTvNumber = null;
    target.copyrightTvCopyright = null;
    target.copyrightViewLeft = null;
    target.copyrightViewRight = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    copyrightViewLeftView.setOnClickListener(null);
    copyrightViewLeftView = null;
    copyrightViewRightView.setOnClickListener(null);
    copyrightViewRightView = null;
  }
}
