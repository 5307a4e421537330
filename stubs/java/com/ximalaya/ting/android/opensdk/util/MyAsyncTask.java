/*
 * Stand-in for the Ximalaya open SDK's MyAsyncTask (the SDK is not served): an AsyncTask that myexec
 * runs on the shared thread pool.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.os.AsyncTask;

public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final void myexec(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
