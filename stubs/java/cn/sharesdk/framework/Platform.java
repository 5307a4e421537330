/*
 * Stand-in for ShareSDK's Platform (see ShareSDK.java): share() hands the parameters back to the listener's
 * onComplete, as the platform's answer, since no platform is reached.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onComplete at once with a copy of the parameters, unlike ShareSDK, which sends them to
     * the platform and reports its answer later.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.map));
        }
    }

    /** What is shared, kept under the names of its setters ("title", "url", ...). */
    public static class ShareParams {
        final HashMap<String, Object> map = new HashMap<>();

        public void setTitle(String title) {
            map.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            map.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            map.put("text", text);
        }

        public void setUrl(String url) {
            map.put("url", url);
        }

        public String getUrl() {
            return (String) map.get("url");
        }

        public void setComment(String comment) {
            map.put("comment", comment);
        }

        public void setSite(String site) {
            map.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            map.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            map.put("shareType", shareType);
        }

        public void setAddress(String address) {
            map.put("address", address);
        }
    }
}
