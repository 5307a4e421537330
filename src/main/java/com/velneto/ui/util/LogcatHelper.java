/*
 * Appends this process's logcat output to a per-day file in the app's log directory. start spawns
 * one worker thread that runs logcat filtered to the current pid and copies its lines into the
 * file until the stream ends. stop destroys the logcat process, which ends that stream, and clears
 * the thread so start can run again.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.common.lib.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把本应用的日志写到文件 Android/data/cacheData/log/日期.log，start 开始，stop 结束
 */
public class LogcatHelper {

    private static LogcatHelper instance;
    private final File dir;
    private Thread dumper;
    /**
     * Assigned on the worker thread and read in stop, hence volatile.
     */
    private volatile java.lang.Process logcat;

    private LogcatHelper(Context context) {
        dir = new File(Utils.getMemeoryPath("Android/data/cacheData/log"));
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public synchronized void start() {
        // A second start while a dump is running does nothing.
        if (dumper != null) {
            return;
        }
        // The file name is fixed when start runs, so a dump that runs past midnight keeps writing
        // to the earlier day's file.
        final File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        dumper = new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                // Opened in append mode, so several runs on the same day add to one file.
                // Try-with-resources closes it when the read loop ends.
                try (OutputStream out = new FileOutputStream(file, true)) {
                    logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
                    BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                    for (String line; (line = in.readLine()) != null; ) {
                        out.write((line + "\n").getBytes("UTF-8"));
                    }
                } catch (Exception e) {
                    Log.w("LogcatHelper", "logcat not available: " + e);
                }
            }
        }, "logcat");
        dumper.start();
    }

    public synchronized void stop() {
        if (logcat != null) {
            logcat.destroy();
            logcat = null;
        }
        dumper = null;
    }
}
