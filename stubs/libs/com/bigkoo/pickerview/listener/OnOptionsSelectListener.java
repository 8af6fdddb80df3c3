// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: receives
// the index chosen on each level of the options picker (0 for a level the picker does not have).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
