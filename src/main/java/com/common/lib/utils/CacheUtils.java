/*
 * Stores one value per key as a Java-serialized file in a cache folder under the app's files
 * directory. init must run first, since getInstance returns null until then. setUserpath then
 * moves every key except those in SHARED_KEYS into a per-account subfolder, while shared keys
 * always stay in the root.
 */
package com.common.lib.utils;

import android.content.Context;

import com.velneto.common.StaticDataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 本地缓存：每个键一个文件，值用 Java 序列化保存。
 * 登录后的键存在该账号的目录下；启动时、登录前要读的键始终存在公共目录。
 */
public class CacheUtils {
    private static final List<String> SHARED_KEYS = Arrays.asList(StaticDataUtils.USER_ACCOUNT, StaticDataUtils.JPUSHDATAINFO);
    private static CacheUtils instance;
    private File root;
    private File userDir;

    public static synchronized void init(Context context) {
        instance = new CacheUtils();
        instance.root = new File(context.getFilesDir(), "cache");
        instance.root.mkdirs();
        // Until setUserpath runs, per-user keys are stored in the root as well.
        instance.userDir = instance.root;
    }

    public static CacheUtils getInstance() {
        return instance;
    }

    public void setUserpath(String account) {
        userDir = new File(root, "user_" + account);
        userDir.mkdirs();
    }

    private File file(String key) {
        return new File(SHARED_KEYS.contains(key) ? root : userDir, key);
    }

    public synchronized void saveCache(String key, Object value) {
        File f = file(key);
        // A null value deletes the file, so a later loadCache for that key returns null.
        if (value == null) {
            f.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Object loadCache(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
