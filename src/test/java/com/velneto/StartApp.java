package com.velneto;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;

import standin.server.KgServer;

/**
 * Not a test: the app's start (README). Run with {@code mvn -q test -Pstart}. Starts the stand-in server
 * (in this JVM, on a free port, the app pointed at it), launches the launcher activity from the manifest
 * under Robolectric as a freshly installed app, and follows the screens it opens until one stays. With
 * {@code -Dstart.login=account:password} it then types them into the login screen, taps 登录 and follows on.
 * {@code -Dstart.activity=com.jaltaria.MainActivity} launches that activity instead (the older version: its guide's
 * button is tapped on the way to its login screen).
 * Each screen reached is written to target/start/NN-Name.png, the last also to screen.png, and their view
 * trees to target/start/view-tree.txt (printed too). The name does not match surefire's default includes,
 * so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File dir = new File("target/start");
    private final StringWriter tree = new StringWriter();
    private int step;

    @Test
    public void start() throws Exception {
        KgServer server = new KgServer(0, new File("stubs/server/data")).start();
        System.setProperty("jaltaria.server", server.url());
        System.out.println("kindergarten stand-in server at " + server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            String activity = System.getProperty("start.activity", "");
            Intent intent = activity.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, activity);
            assertNotNull("no launcher activity in the manifest", intent);
            dir.mkdirs();
            Activity screen = follow(open(intent));
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                String[] accountAndPassword = login.split(":", 2);
                if (screen instanceof com.jaltaria.guide.GuideActivity) {
                    screen.findViewById(com.jaltaria.R.id.btn_start).performClick();
                    screen = follow(screen);
                }
                boolean old = screen instanceof com.jaltaria.LoginActivity;
                ((TextView) screen.findViewById(old ? com.jaltaria.R.id.txt_uid : com.velneto.R.id.id_accounts_et)).setText(accountAndPassword[0]);
                ((TextView) screen.findViewById(old ? com.jaltaria.R.id.txt_pwd : com.velneto.R.id.id_pwd_et)).setText(accountAndPassword[1]);
                screen.findViewById(old ? com.jaltaria.R.id.btn_sub : com.velneto.R.id.id_login_tv).performClick();
                follow(screen);
            }
            try (OutputStream os = new FileOutputStream(new File(dir, "view-tree.txt"))) {
                os.write(tree.toString().getBytes("UTF-8"));
            }
            System.out.println(tree);
            System.out.println("wrote the screens and " + new File(dir, "view-tree.txt").getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app run (its clock, the server's answers) and opens each screen it starts, until none comes for 5 s. */
    private Activity follow(Activity screen) throws Exception {
        int quiet = 0;
        while (quiet < 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        write(screen);
        return screen;
    }

    private void write(Activity activity) throws IOException {
        String name = String.format("%02d-%s", ++step, activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        writePng(decor, new File(dir, name + ".png"));
        writePng(decor, new File(dir, "screen.png"));
        PrintWriter pw = new PrintWriter(tree);
        pw.println("== " + name + ": " + activity.getClass().getName());
        dump(decor, "", pw);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).orElse(null);
        if (dialog != null && dialog.isShowing()) {
            pw.println("showing dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "", pw);
            writePng(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
        pw.flush();
    }

    private static void writePng(View view, File out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void dump(View v, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" id/0x").append(Integer.toHexString(v.getId()));
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append("][")
                .append(v.getRight()).append(',').append(v.getBottom()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            line.append(" text=\"").append(t.getText()).append('"');
            if (t.getHint() != null) {
                line.append(" hint=\"").append(t.getHint()).append('"');
            }
        }
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
