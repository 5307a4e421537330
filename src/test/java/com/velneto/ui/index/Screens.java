package com.velneto.ui.index;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the start's screens show, and the user's taps and typing on them. */
public final class Screens {
    private Screens() {
    }

    /** A click on a butterknife view, then the frame that lets butterknife take the next click. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar on screen, or null. */
    public static String snackbar(Activity activity) {
        TextView tv = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return tv == null ? null : tv.getText().toString();
    }

    /** Waits until the snackbar shows this text. */
    public static void awaitSnackbar(Activity activity, String text) {
        TestSupport.await(() -> text.equals(snackbar(activity)));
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

    /** Waits for the screen this one starts, then opens it as Android would (created, started, resumed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        org.junit.Assert.assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }
}
