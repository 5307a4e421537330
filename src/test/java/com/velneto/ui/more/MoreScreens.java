package com.velneto.ui.more;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A user logged in as LoginActivity does it (the plain password kept, the account made current), and
 * what a more screen shows.
 */
final class MoreScreens {
    private MoreScreens() {
    }

    static UserInfoModel login(String account, String password) {
        UserInfoModel user = TestSupport.login(account, password);
        user.getData().setPassword(password);
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
        return user;
    }

    /** A click on a butterknife view, then the frame that lets butterknife take the next click. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static UserInfoModel storedUser() {
        return LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    /** The text of the snackbar on screen, or null. */
    static String snackbar(Activity activity) {
        TextView tv = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return tv == null ? null : tv.getText().toString();
    }

    static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the shown one-line edit dialog and confirms it. */
    static void editDialog(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.getCustomView().findViewById(R.id.id_resonEt)).setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The row of this account in the shown account manager's list (null when not listed). */
    static View accountRow(MoreAccountManageActivity manage, String account) {
        ShadowLooper.idleMainLooper();
        ListView accounts = (ListView) manage.findViewById(R.id.id_listview);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View row = accounts.getChildAt(i);
            if (account.equals(((TextView) row.findViewById(R.id.id_account_tv)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
