// Stand-in for the wheel view part of Android-PickerView (com.contrarywind), which no registry here
// serves: an option item that gives the options picker its own display text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
