/*
 * Drives ComonPicPagerActivity under Robolectric, with a KgServer started before each test and
 * stopped after it. The start helper puts the same image list into the intent twice, as an
 * "&"-joined string under "imgs" and as a list under "imgList", together with the start index and
 * the local flag. One test edits a local temp picture and checks that the returned list replaces
 * only the edited entry with a new, non-empty file. The other loads a picture stored on the
 * server, saves it to the DCIM album, and waits until no thread of a class nested in the activity
 * is left running.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class ComonPicPagerActivityTest {
    /**
     * A new server for each test; tearDown stops it so the next setUp can start another.
     */
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static byte[] png() throws Exception {
        // The path is relative to the working directory, so these tests must run from the module
        // root; both tests use these bytes so that there is a real picture to show.
        return Files.readAllBytes(Paths.get("src/main/res/drawable/default_pic_icon.png"));
    }

    /**
     * setup() takes the activity through creation and resume before returning it; for ["a", "b"]
     * the "imgs" extra reads "a&b".
     */
    private static Activity start(List<String> imgs, int index, boolean local) {
        Intent intent = new Intent(JaltariaApplication.getInstance(), ComonPicPagerActivity.class)
                .putExtra("imgs", String.join("&", imgs))
                .putExtra("imgList", new ArrayList<>(imgs))
                .putExtra("img_index", index)
                .putExtra("is_local", local);
        return Robolectric.buildActivity(ComonPicPagerActivity.class, intent).setup().get();
    }

    @Test
    public void localImageIsEditedAndTheListComesBackWithTheEditedCopy() throws Exception {
        File a = File.createTempFile("pic-a", ".png");
        File b = File.createTempFile("pic-b", ".png");
        Files.write(a.toPath(), png());
        Files.write(b.toPath(), png());
        // Index 1 of two paths, so the label reads "2/2": the one-based page over the count.
        Activity pager = start(Arrays.asList(a.getPath(), b.getPath()), 1, true);
        TextView page = (TextView) pager.findViewById(R.id.txt_page);
        assertEquals("2/2", page.getText().toString());

        final ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
        // The adapter is kept so the wait below can tell when editing has put a new adapter on the
        // pager; the result is read only after that.
        final Object before = viewPager.getAdapter();
        pager.findViewById(R.id.id_edit_tv).performClick();
        TestSupport.await(() -> viewPager.getAdapter() != before);

        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        // Unchecked cast: the extra is read back as the list the activity put into its result.
        List<String> back = (List<String>) shadowOf(pager).getResultIntent().getSerializableExtra("imgList");
        assertEquals(a.getPath(), back.get(0));
        // Only the second entry changes: the first path comes back as given, and the second points
        // to a new file that has content.
        assertNotEquals(b.getPath(), back.get(1));
        assertTrue(new File(back.get(1)).length() > 0);

        // Moving to page 0 updates the label to "1/2", so the label still follows the new adapter.
        viewPager.setCurrentItem(0);
        assertEquals("1/2", page.getText().toString());
    }

    @Test
    public void remoteImageIsLoadedFromTheServerAndSavedToTheAlbumByAThreadThatEnds() throws Exception {
        // The picture is stored under the same relative key the activity is given; with is_local
        // false, that key is fetched from the server.
        server.store.putFile("grow-up/p1.png", png());
        Activity pager = start(Arrays.asList("grow-up/p1.png"), 0, false);
        final View progress = pager.findViewById(R.id.id_progress_view);
        // The progress view goes away once the picture has loaded; the save tap waits for that.
        TestSupport.await(() -> progress.getVisibility() == View.GONE);

        pager.findViewById(R.id.save_photo).performClick();

        // The wait expects exactly one file in this DCIM subfolder, so the folder must start empty
        // in each run.
        final File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Jaltaria");
        TestSupport.await(() -> album.list() != null && album.list().length == 1);
        TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片成功！保存路径："));
        // Thread classes named "ComonPicPagerActivity$..." are the activity's nested classes; the
        // test passes only once none of them is still alive, which shows the saving thread ends.
        TestSupport.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(ComonPicPagerActivity.class.getName() + "$")));
    }
}
