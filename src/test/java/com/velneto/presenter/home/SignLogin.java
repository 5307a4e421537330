package com.velneto.presenter.home;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.velneto.R;

import com.velneto.TestSupport;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.user.UserPresenter;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Helpers of the attendance, camera and bus tests. */
public final class SignLogin {
    private SignLogin() {
    }

    /** Logs the first seeded parent in through UserPresenter and makes it the current account, as the login screen does. */
    public static UserInfoModel login() {
        return TestSupport.login("13800000001", "123456");
    }

    /** Whether a view under root shows the text (a Snackbar's among them). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A day's cell on the calendar page on screen (the day's month). */
    public static View dayCell(CalendarDateView calendar, LocalDate day) {
        SparseArray<ViewGroup> pages = ReflectionHelpers.getField(calendar, "pages");
        return pages.get(calendar.getCurrentItem()).getChildAt(day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1);
    }

    /** The status image of a calendar cell, as a drawable id (0: none). */
    public static int icon(View cell) {
        Drawable icon = ((ImageView) cell.findViewById(R.id.id_bg_img)).getDrawable();
        return icon == null ? 0 : Shadows.shadowOf(icon).getCreatedFromResId();
    }
}
