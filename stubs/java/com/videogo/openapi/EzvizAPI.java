/*
 * Stand-in for the older EZVIZ open SDK's EzvizAPI (the older version's camera screens): keeps the app
 * key, the server addresses and the access token that the play tasks would use. The EZVIZ cloud and
 * the cameras can't be had here.
 */
package com.videogo.openapi;

import android.app.Application;

public class EzvizAPI {
    private static EzvizAPI instance;
    private String appKey;
    private String apiUrl;
    private String webUrl;
    private String accessToken;

    public static void init(Application application, String appKey) {
        getInstance().appKey = appKey;
    }

    public static EzvizAPI getInstance() {
        if (instance == null) {
            instance = new EzvizAPI();
        }
        return instance;
    }

    public void setServerUrl(String apiUrl, String webUrl) {
        this.apiUrl = apiUrl;
        this.webUrl = webUrl;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
