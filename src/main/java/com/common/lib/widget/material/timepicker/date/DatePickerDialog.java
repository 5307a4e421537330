/*
 * A DialogFragment that shows a DatePicker in an AlertDialog and, when OK is pressed, passes the
 * chosen year, zero-based month and day to an OnDateSetListener. The date lives in fields that
 * newInstance seeds, OK overwrites and the instance state bundle saves, so a recreated dialog
 * reopens on the same date.
 */
package com.common.lib.widget.material.timepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * 选择日期的对话框（月份从0起），确定时回调 {@link OnDateSetListener}；再次打开时显示上次选定的日期
 */
public class DatePickerDialog extends DialogFragment {
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        // The listener is held only in a field, so it is lost when the fragment is recreated, and
        // onCreateDialog then looks for a replacement.
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved values take precedence over the ones from newInstance, and the current field
        // serves as the default when a key is absent.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            monthOfYear = savedInstanceState.getInt(KEY_MONTH, monthOfYear);
            dayOfMonth = savedInstanceState.getInt(KEY_DAY, dayOfMonth);
        }
        if (callBack == null) {
            // The target fragment is tried before the hosting activity; if neither implements the
            // interface, OK only stores the date.
            if (getTargetFragment() instanceof OnDateSetListener) {
                callBack = (OnDateSetListener) getTargetFragment();
            } else if (getActivity() instanceof OnDateSetListener) {
                callBack = (OnDateSetListener) getActivity();
            }
        }
        final DatePicker picker = new DatePicker(getActivity());
        picker.init(year, monthOfYear, dayOfMonth, null);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearFocus makes the picker commit a value still being typed into one of
                        // its fields before that value is read.
                        picker.clearFocus();
                        year = picker.getYear();
                        monthOfYear = picker.getMonth();
                        dayOfMonth = picker.getDayOfMonth();
                        if (callBack != null) {
                            callBack.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, monthOfYear);
        outState.putInt(KEY_DAY, dayOfMonth);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
