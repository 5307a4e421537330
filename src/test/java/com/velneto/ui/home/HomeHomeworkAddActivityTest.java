/*
 * Exercises the hand-in screen for one pending task against a local test server, attaching text,
 * an image, a recording or a captured video and submitting. open() starts the server, logs in,
 * fetches the pending list through the presenter and launches the screen with the extras the list
 * screen passes. Each test waits for the screen to finish with RESULT_OK, then reads the done list
 * back through the same presenter and Results queue to check what the server stored, so every
 * presenter call is paired with one results.next(). Failed uploads are produced by deleting the
 * attachment file before submitting.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.common.CommonAudioActivity;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeHomeworkAddActivityTest {
    /**
     * Assigned in open(), so every test must call open() first; tearDown stops it.
     */
    private KgServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private String token;
    /**
     * Presenter results land here and are taken one per call with next().
     */
    private final TestSupport.Results results = new TestSupport.Results();
    private final HomeCoursePresenter tasks = new HomeCoursePresenter(results);

    /** The submit screen of the pending task, with the extras HomeHomeworkFragment gives. */
    private HomeHomeworkAddActivity open() throws Exception {
        server = TestSupport.startServer();
        // The token is reused for the presenter calls that read the lists back.
        token = SignLogin.login().getData().getToken();
        // Page "1" of type "0", the pending list; its first entry is task 801.
        tasks.getHomeworkList(JaltariaApplication.getInstance(), token, "1", "0");
        HomeWorkListModel.DataBean task = ((HomeWorkListModel) results.next()).getData().get(0);
        // getPiclist is cast to Serializable for putExtra, so the list it returns must be
        // serializable.
        Intent start = new Intent(JaltariaApplication.getInstance(), HomeHomeworkAddActivity.class)
                .putExtra("user_name", task.getTeacher_name()).putExtra("user_pic", task.getTeacher_pic())
                .putExtra("time", task.getAdd_time()).putExtra("homework_id", task.getId())
                .putExtra("titleStr", task.getTitle()).putExtra("contentStr", task.getContent())
                .putExtra("addType", task.getFrom()).putExtra("piclist", (Serializable) task.getPiclist());
        return Robolectric.buildActivity(HomeHomeworkAddActivity.class, start).setup().get();
    }

    @Test
    public void aTaskHandedInWithTextAndAnImageIsDoneWithTheImageServedBack() throws Exception {
        HomeHomeworkAddActivity add = open();
        // The title shows with five leading spaces, as on the list.
        assertEquals("     树叶贴画", ((TextView) add.findViewById(R.id.id_work_title)).getText().toString());

        add.findViewById(R.id.id_rightLay).performClick();
        // Submitting with no text is refused with this snackbar and the screen stays open for the
        // next try.
        TestSupport.await(() -> "请填写任务完成情况".equals(snackbar(add)));

        // Three known bytes make the upload and download round trip checkable.
        File image = File.createTempFile("leaf", ".jpg");
        Files.write(image.toPath(), new byte[]{7, 8, 9});
        add.findViewById(R.id.id_add_pic).performClick();
        // The picker answers with a "select_result" list of file paths.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        ((EditText) add.findViewById(R.id.id_content_ed)).setText("和孩子贴了一只树叶小鸟");
        ShadowLooper.idleMainLooper(); // butterknife takes one click per main-loop turn
        add.findViewById(R.id.id_rightLay).performClick();
        // The screen sets RESULT_OK once the hand-in goes through, so this wait covers both the
        // upload and the submit.
        TestSupport.await(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);

        // Type "1" reads the done list, where the task now comes first with its reply.
        tasks.getHomeworkList(JaltariaApplication.getInstance(), token, "1", "1");
        HomeWorkListModel.DataBean done = ((HomeWorkListModel) results.next()).getData().get(0);
        assertEquals("801 和孩子贴了一只树叶小鸟", done.getId() + " " + done.getReplay().getHand_content());
        // The reply holds a storage key; Api.getUrl turns it into the server URL, which must serve
        // back the same three bytes.
        try (InputStream in = new URL(Api.getUrl(done.getReplay().getPiclist().get(0).getRes())).openStream()) {
            assertArrayEquals(new byte[]{7, 8, 9}, new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read()});
        }
    }

    @Test
    public void aRecordingHandedInIsServedBackAsTheTasksAudio() throws Exception {
        HomeHomeworkAddActivity add = open();
        File wav = File.createTempFile("story", ".wav");
        // The content is irrelevant; only the upload and its key are checked.
        Files.write(wav.toPath(), new byte[44]);
        add.findViewById(R.id.id_add_audio).performClick();
        ShadowActivity.IntentForResult record = shadowOf(add).getNextStartedActivityForResult();
        // The recorder opens for result with request code 109 and answers with the file path in
        // the "file" extra.
        assertEquals(CommonAudioActivity.class.getName() + " 109", record.intent.getComponent().getClassName() + " " + record.requestCode);
        shadowOf(add).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("file", wav.getPath()));
        ((EditText) add.findViewById(R.id.id_content_ed)).setText("讲了三只小猪");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.id_rightLay).performClick();
        TestSupport.await(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);

        tasks.getHomeworkList(JaltariaApplication.getInstance(), token, "1", "1");
        String key = ((HomeWorkListModel) results.next()).getData().get(0).getReplay().getPiclist().get(0).getRes();
        // The key must have the storage prefix and the recording's extension, and the store must
        // hold a file under it.
        assertTrue(key, key.startsWith("k-course/") && key.endsWith(".wav") && server.store.file(key) != null);
    }

    @Test
    public void aRecordingWhoseUploadFailedIsHandedInAsAudioOnTheRetry() throws Exception {
        HomeHomeworkAddActivity add = open();
        File wav = handInARecordingWhoseUploadFails(add);
        // Recreating the file lets the retry upload the same attachment.
        Files.write(wav.toPath(), new byte[44]);
        handIn(add, "讲了三只小猪");
        String key = ((HomeWorkListModel) results.next()).getData().get(0).getReplay().getPiclist().get(0).getRes();
        // The attachment survives the failed submit, so the retry still hands it in as audio.
        assertTrue(key, key.endsWith(".wav"));
    }

    @Test
    public void aRecordingWhoseUploadFailedAndWasRemovedIsNotHandedIn() throws Exception {
        HomeHomeworkAddActivity add = open();
        handInARecordingWhoseUploadFails(add);
        ShadowLooper.idleMainLooper();
        // Removing the attachment after the failure must keep it out of the retried hand-in.
        add.findViewById(R.id.id_delpic_img).performClick();
        handIn(add, "讲了三只小猪");
        HomeWorkListModel.DataBean done = ((HomeWorkListModel) results.next()).getData().get(0);
        // Either a null or an empty list counts as no attachment.
        assertTrue(String.valueOf(done.getReplay().getPiclist()), done.getReplay().getPiclist() == null || done.getReplay().getPiclist().isEmpty());
    }

    /** Taps the video button: the camera app it asks for. */
    private static ShadowActivity.IntentForResult capture(HomeHomeworkAddActivity add) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // DCIM lies on it, as on a phone
        // Points external storage at the parent of the public DCIM folder so the capture's output
        // file lands on the mounted storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), new ResolveInfo()); // the camera app
        add.findViewById(R.id.id_add_video).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(add).getNextStartedActivityForResult();
        // The capture is started for result with code 3007, and its EXTRA_OUTPUT names where the
        // camera is to write.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE + " 3007", capture.intent.getAction() + " " + capture.requestCode);
        return capture;
    }

    /** Attaches a recording whose file is gone by the upload, hands the task in and waits for the failure; returns the file. */
    private static File handInARecordingWhoseUploadFails(HomeHomeworkAddActivity add) throws Exception {
        File wav = File.createTempFile("story", ".wav");
        add.findViewById(R.id.id_add_audio).performClick();
        ShadowActivity.IntentForResult record = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("file", wav.getPath()));
        wav.delete(); // the upload fails
        ((EditText) add.findViewById(R.id.id_content_ed)).setText("讲了三只小猪");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.id_rightLay).performClick();
        // This snackbar marks the failed hand-in; the screen stays open for a retry.
        TestSupport.await(() -> "提交失败".equals(snackbar(add)));
        return wav;
    }

    /**
     * Fills the text, submits, waits for RESULT_OK and requests the done list; the caller reads it
     * with results.next().
     */
    private void handIn(HomeHomeworkAddActivity add, String text) {
        ((EditText) add.findViewById(R.id.id_content_ed)).setText(text);
        // Lets the click guard reset after earlier clicks so the submit goes through.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.id_rightLay).performClick();
        TestSupport.await(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        tasks.getHomeworkList(JaltariaApplication.getInstance(), token, "1", "1");
    }

    @Test
    public void aCapturedVideoHandedInIsServedBack() throws Exception {
        HomeHomeworkAddActivity add = open();
        ShadowActivity.IntentForResult capture = capture(add);
        // The screen chose this Uri, and the test writes the video there itself.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = add.getContentResolver().openOutputStream(output)) { // as the camera app writes it
            out.write(new byte[]{4, 5, 6});
        }
        // The result Intent is empty, so the screen must take the video from the Uri it handed
        // out.
        shadowOf(add).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        handIn(add, "拍了树叶");
        String key = ((HomeWorkListModel) results.next()).getData().get(0).getReplay().getPiclist().get(0).getRes();
        assertTrue(key, key.endsWith(".mp4"));
        // The store must hold exactly the bytes written to the output Uri.
        assertArrayEquals(new byte[]{4, 5, 6}, server.store.file(key));
    }

    @Test
    public void afterACancelledCaptureTheTextAloneIsHandedIn() throws Exception {
        HomeHomeworkAddActivity add = open();
        ShadowActivity.IntentForResult capture = capture(add);
        // A cancelled capture with null data must leave no attachment behind.
        shadowOf(add).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        handIn(add, "今天没拍成");
        HomeWorkListModel.DataBean done = ((HomeWorkListModel) results.next()).getData().get(0);
        assertEquals("今天没拍成", done.getReplay().getHand_content());
    }

    private static String snackbar(Activity activity) {
        TextView tv = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Null when no snackbar has been shown.
        return tv == null ? null : tv.getText().toString();
    }
}
