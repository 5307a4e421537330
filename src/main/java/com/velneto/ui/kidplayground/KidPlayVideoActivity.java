/*
 * Plays the page at the Intent's url in a WebView with JavaScript enabled and titles the screen
 * from the title extra. The left area of the title bar closes the screen.
 */
package com.velneto.ui.kidplayground;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velneto.R;

/**
 * 儿童乐园视频：网页播放器 url，标题为 title
 */
public class KidPlayVideoActivity extends AppCompatActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_play_video_activity_layout);
        ((TextView) findViewById(R.id.id_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.id_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Both a WebChromeClient and a WebViewClient are set; the WebViewClient keeps link
        // navigation inside this view.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released along with
        // the activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
