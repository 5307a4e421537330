package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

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

    /** Lets the app's clock run for ms (its delayed posts fire) while the server's answers come in. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** The next screen of the app it starts, waited for (the app's clock running), as the Intent it was started with. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        for (int i = 0; i < 400 && next[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] != null && next[0].getComponent() == null) {
                next[0] = null; // a permission request
            }
            sleep();
        }
        assertNotNull("no screen started", next[0]);
        return next[0];
    }

    /** Waits for the screen the app starts, checks it is cls, and opens it as Android would (created, started, resumed). */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
