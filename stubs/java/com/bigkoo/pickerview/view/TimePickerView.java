// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog built by TimePickerBuilder.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

/**
 * A built time picker; show() opens its dialog.
 */
public class TimePickerView {

    private final Dialog mDialog;

    public TimePickerView(Dialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }
}
