/*
 * Checks the two ways CommonWebViewActivity gets its page. It takes either title and url extras,
 * or a Serializable "share" model whose data.name becomes the title and data.url the page loaded.
 * The shown helper joins the title text and the WebView's last loaded URL, so each test checks
 * both with one string.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.JaltariaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    private static String shown(Activity page) {
        // Joins the title text and the last URL loaded into the WebView with a space.
        return ((TextView) page.findViewById(R.id.id_title)).getText() + " " + shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
    }

    @Test
    public void showsTheGivenPageUnderItsTitle() {
        Activity page = start(new Intent(JaltariaApplication.getInstance(), CommonWebViewActivity.class)
                .putExtra("title", "认识颜色").putExtra("url", "http://lessons.example/edu/manager/lesson?type=11&id=7"));
        assertEquals("认识颜色 http://lessons.example/edu/manager/lesson?type=11&id=7", shown(page));
    }

    /** The shape of the kindergarten model the home screen passes as "share". */
    static class Kindergarten implements Serializable {
        /**
         * The activity cannot refer to this test-only class, so it finds the title and page in the
         * share model by the field names data, name and url.
         */
        static class Data implements Serializable {
            String name = "阳光幼儿园";
            String url = "http://kg.example/intro/1";
        }

        Data data = new Data();
    }

    @Test
    public void showsTheSharedModelsPageUnderItsName() {
        Activity page = start(new Intent(JaltariaApplication.getInstance(), CommonWebViewActivity.class)
                .putExtra("share", new Kindergarten()));
        // With only "share" given, the title comes from data.name and the page from data.url.
        assertEquals("阳光幼儿园 http://kg.example/intro/1", shown(page));
    }
}
