/*
 * Defines the SQLite schema for stored login data and account records and lets SQLiteOpenHelper
 * create or upgrade it. A fresh database gets the user_list and account tables. The user table is
 * created only on the upgrade path whose target version is 1.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LebaoDBOpenHelper extends SQLiteOpenHelper {
    /**
     * 登录用户列表
     */
    public static final String USERLIST = "user_list";
    /**
     * 用户表
     */
    public static final String USER = "user";
    /**
     * 用户账号
     */
    public static final String ACCOUNT = "account";
    /**
     * 用户表
     */
    public static final String CREATE_USER = "create table " + USER + " (Id integer primary key autoincrement,"
            + "user_data text)";
    /**
     * 登录用户信息表
     */
    public static final String CREATE_USERLIST = "create table " + USERLIST + " (Id integer primary key autoincrement,"
            + "user_data text,account text,type text)";
    /**
     * 用户账号表
     */
    public static final String CREATE_ACCOUNT = "create table " + ACCOUNT + " (Id integer primary key autoincrement,"
            + "userId text,userName text,headerpic text,password text,sex text,account text)";

    public LebaoDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 登录信息管理
        db.execSQL(CREATE_USERLIST);
        // 账号管理
        db.execSQL(CREATE_ACCOUNT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrades branch on the target version alone, not on oldVersion. Reaching
        // LebaoDataBase.VERSION adds user_list with "if not exists", so a database that already
        // has the table does not fail. Any other target version changes nothing.
        switch (newVersion) {
            case 1:
                db.execSQL(CREATE_USER);
                db.execSQL(CREATE_ACCOUNT);
                break;
            case LebaoDataBase.VERSION:
                db.execSQL(CREATE_USERLIST.replaceFirst("create table ", "create table if not exists "));
                break;
            default:
                break;
        }


    }
}
