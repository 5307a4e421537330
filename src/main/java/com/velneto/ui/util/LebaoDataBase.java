/*
 * Keeps one process-wide access object for the jaltaria.db database and stores two kinds of data:
 * account rows with separate columns, and whole user-info objects serialized to JSON in user_list.
 * The instance is built once, with the first context passed to getInstance, and it reads the
 * current account from the cache at construction. openDB must run before any read or write,
 * because every query goes through the db field, which stays null until then; closeDB closes it
 * again. loadUserInfo without arguments filters by that current account, which setCurAccount can
 * replace.
 */
package com.velneto.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LebaoDataBase {
    private static final String TAG = LebaoDataBase.class.getSimpleName();

    /**
     * 数据库名
     */
    public static final String DB_NAME = "jaltaria.db";

    /**
     * 数据库版本
     */
    public static final int VERSION = 416;

    /**
     * 单实例对象保证线程安全
     */
    private static volatile LebaoDataBase lebaoDataBase;

    /**
     * 数据库操作
     */
    private SQLiteDatabase db;

    /**
     * Account used by loadUserInfo(). The constructor replaces this default with the cached value,
     * which may be null; TextUtils.isEmpty treats null and empty alike.
     */
    private String curAccount = "";

    /**
     * 对所表操作管理
     */
    private LebaoDBOpenHelper tbdbOpenHelper;

    /**
     * json解析
     */
    private Gson gson;

    public String getCurAccount() {
        return curAccount;
    }

    public void setCurAccount(String curAccount) {
        this.curAccount = curAccount;
    }

    public LebaoDataBase(Context context) {
        gson = new GsonBuilder().create();
        // Only creates the helper. The database file is opened, created or upgraded later, when
        // openDB calls getWritableDatabase.
        tbdbOpenHelper = new LebaoDBOpenHelper(context, DB_NAME, null, VERSION);
        curAccount = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        GLog.d(TAG, "curAccount=" + curAccount);
    }

    /**
     * 获得单例对象 保证线程安全
     *
     * @param context
     * @return
     */
    public synchronized static LebaoDataBase getInstance(Context context) {
        // The method is synchronized, so two threads cannot both see null and build two instances.
        // Later calls ignore their context argument.
        if (lebaoDataBase == null) {
            lebaoDataBase = new LebaoDataBase(context);
        }
        return lebaoDataBase;
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * 打开数据库
     */

    public void openDB() {
        // The first call may run the helper's onCreate or onUpgrade. Later calls get the helper's
        // already open database and reassign the field.
        db = tbdbOpenHelper.getWritableDatabase();
    }

    /**
     * 添加账号记录
     *
     * @param user
     */
    private void saveAccount(UserModel user) {
        if (user != null) {
            ContentValues values = new ContentValues();
            values.put("userId", user.getId());
            values.put("userName", user.getUser_name());
            values.put("headerpic", user.getHeaderpic());
            values.put("account", user.getAccount());
            values.put("password", user.getPassword());
            values.put("sex", user.getSex());
            db.insert(LebaoDBOpenHelper.ACCOUNT, null, values);
        }
    }

    /**
     * 更新账号记录
     */
    private void updateAccount(UserModel user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getId());
        values.put("userName", user.getUser_name());
        values.put("headerpic", user.getHeaderpic());
        values.put("account", user.getAccount());
        values.put("password", user.getPassword());
        values.put("sex", user.getSex());
        // Every row whose userId matches is overwritten with the same values.
        db.update(LebaoDBOpenHelper.ACCOUNT, values, "userId = ?", new String[]{user.getId()});
    }

    /**
     * 查询账号列表
     *
     * @return
     */
    public List<UserModel> selectAccountByAll() {
        List<UserModel> dataList = new ArrayList<>();
        Cursor cursor;
        cursor = db.rawQuery("SELECT* FROM " + LebaoDBOpenHelper.ACCOUNT, null);
        // An empty table returns an empty list, not null. Columns are looked up by name, so their
        // order in the table does not matter.
        if (cursor.moveToFirst()) {
            do {
                UserModel dataBean = new UserModel();
                dataBean.setId(cursor.getString(cursor.getColumnIndex("userId")));
                dataBean.setUser_name(cursor.getString(cursor.getColumnIndex("userName")));
                dataBean.setHeaderpic(cursor.getString(cursor.getColumnIndex("headerpic")));
                dataBean.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                dataBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                dataBean.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                dataList.add(dataBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /**
     * 保存账号，根据userId，已存在则更新
     *
     * @param user
     */
    public void saveAccountData(UserModel user) {
        Cursor c = db.rawQuery("SELECT* FROM " + LebaoDBOpenHelper.ACCOUNT
                + " WHERE userId = ?", new String[]{user.getId()});
        int j = 0;
        // Counts rows with this userId only to choose between insert and update. A null user
        // throws before the query runs.
        while (c.moveToNext()) {
            j++;
        }
        c.close();
        if (j == 0) {
            saveAccount(user);
        } else {
            updateAccount(user);
        }
    }

    /**
     * 删除账号，根据userId
     *
     * @return
     */
    public int delAccount(String userId) {
        // Returns the number of rows deleted, which is 0 when no row has this userId.
        return db.delete(LebaoDBOpenHelper.ACCOUNT, "userId = ?", new String[]{userId});
    }

    /**
     * 保存用户信息
     *
     * @param user
     */
    public void saveUserInfo(UserInfoModel user) {
        // When the database is closed, the info is silently dropped. The row stores the JSON, the
        // account taken from user.getData(), and a fixed type value.
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            String s = gson.toJson(user, UserInfoModel.class);
            values.put("user_data", s);
            values.put("account", user.getData().getAccount());
            values.put("type", "leader");
            // user_list has no unique column except the autoincrement Id, so replace never hits a
            // conflict here and adds a new row on each save.
            db.replace(LebaoDBOpenHelper.USERLIST, null, values);
        }
    }

    /**
     * 返回用户信息
     *
     * @return
     */
    public UserInfoModel loadUserInfo() {
        String user_data;
        UserInfoModel userInfoModel = null;

        GLog.d(TAG, "curAccount=" + curAccount);
        if (TextUtils.isEmpty(curAccount)) {
            GLog.d(TAG, "curAccount is null");
            return null;
        }
        Cursor cursor = db.rawQuery("select * from " + LebaoDBOpenHelper.USERLIST + " WHERE " + "account = ?", new String[]{curAccount});
        // If several rows share the account, each is parsed in turn and the model from the last
        // row the cursor returns is kept. No matching row gives null.
        if (cursor.moveToFirst()) {
            do {
                user_data = cursor.getString(cursor.getColumnIndex("user_data"));
                userInfoModel = ParseJsonUtils.getBean(user_data, UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        GLog.d(TAG, "userInfoModel = " + userInfoModel);
        return userInfoModel;
    }

    /**
     * 返回用户信息
     *
     * @return
     */
    public UserInfoModel loadUserInfo(String account) {
        String user_data;
        UserInfoModel userInfoModel = null;
        Cursor cursor = db.rawQuery("select * from " + LebaoDBOpenHelper.USERLIST + " WHERE " + "account = ? ", new String[]{account});
        if (cursor.moveToFirst()) {
            do {
                user_data = cursor.getString(cursor.getColumnIndex("user_data"));
                userInfoModel = ParseJsonUtils.getBean(user_data, UserInfoModel.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userInfoModel;
    }
}
