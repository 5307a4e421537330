/*
 * Stand-in for the Ximalaya open SDK's request callback (the SDK is not served): one of the two is
 * called on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
