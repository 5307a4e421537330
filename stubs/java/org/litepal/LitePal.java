/*
 * Stand-in for LitePal (org.litepal), the SQLite ORM that the Ximalaya SDK's models extend; it is not
 * served. initialize names the context whose database (litepal.db) Connector opens.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
