package com.velneto.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class UpdataImgUtilsTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedFilesAreServedBackAtTheirUrl() throws Exception {
        File a = File.createTempFile("upload-a", ".jpg");
        File b = File.createTempFile("upload-b", ".jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});
        final List<String> done = new ArrayList<>();
        // The callback records key and outcome together, so one list shows which upload ended how.
        UpdataImgUtils utils = new UpdataImgUtils((key, ok) -> done.add(key + ":" + ok), JaltariaApplication.getInstance());

        utils.updataImgs("demo-img", Arrays.asList("app-feedback/a.jpg", "app-feedback/b.jpg"), Arrays.asList(a.getPath(), b.getPath()));
        // Outcomes may arrive in either order, which is why the check below uses containsAll
        // rather than an ordered comparison.
        TestSupport.await(() -> done.size() == 2);

        assertTrue(done.containsAll(Arrays.asList("app-feedback/a.jpg:true", "app-feedback/b.jpg:true")));
        // Api.getUrl resolves the key against the server the app points at, so the two bytes
        // written to b should come back unchanged.
        try (InputStream in = new URL(Api.getUrl("app-feedback/b.jpg")).openStream()) {
            assertArrayEquals(new byte[]{4, 5}, readAll(in));
        }
    }

    @Test
    public void aMissingFileIsReportedAsFailed() {
        final List<Boolean> done = new ArrayList<>();
        new UpdataImgUtils((key, ok) -> done.add(ok), JaltariaApplication.getInstance())
                .updataImg("demo-img", "x.jpg", "/no/such/file.jpg");
        // The missing file must still produce exactly one callback, with false as its outcome.
        TestSupport.await(() -> done.size() == 1);
        assertEquals(false, done.get(0));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Copies one byte at a time until read returns -1 at the end of the stream.
        for (int c; (c = in.read()) >= 0; ) {
            out.write(c);
        }
        return out.toByteArray();
    }
}
