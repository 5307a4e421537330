/*
 * Shows a web page under a title bar whose left area closes the screen. The url and title come
 * from the Intent, but a Serializable share extra can override them. share is converted to a Gson
 * tree, its data object is read (or the root when there is no data), and its url and name replace
 * the extras where present. The back key steps back through page history before it leaves the
 * screen.
 */
package com.velneto.ui.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.R;

import java.io.Serializable;

/**
 * 网页：显示 url，标题为 title。传入 share（幼儿园信息等数据模型）时，显示其 data 中的 url，标题为其 name
 */
public class CommonWebViewActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_layout);
        TextView title = (TextView) findViewById(R.id.id_title);
        mWebView = (WebView) findViewById(R.id.id_webview);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("title");
        Serializable share = getIntent().getSerializableExtra("share");
        if (share != null) {
            JsonElement tree = new Gson().toJsonTree(share);
            // For example, share {"data":{"url":"u","name":"n"}} gives url u and title n. A share
            // without data but with its own url field is read from the root.
            JsonObject data = tree.getAsJsonObject().has("data") ? tree.getAsJsonObject().getAsJsonObject("data") : tree.getAsJsonObject();
            url = data.has("url") ? data.get("url").getAsString() : url;
            name = data.has("name") ? data.get("name").getAsString() : name;
        }
        title.setText(name);
        // With no url from either source, the title is set but nothing is loaded.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
