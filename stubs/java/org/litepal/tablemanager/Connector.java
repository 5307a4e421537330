/*
 * Stand-in for LitePal's Connector: opens the one database, litepal.db, of the context LitePal was
 * initialized with (null before that).
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

public class Connector {
    private static SQLiteOpenHelper helper;
    private static Context opened;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePal.getContext();
        if (context == null) {
            return null;
        }
        if (helper == null || opened != context) {
            opened = context;
            // Empty onCreate and onUpgrade: DataSupport makes the tables, while LitePal builds and
            // upgrades them from litepal.xml.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
