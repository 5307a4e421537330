/*
 * Stand-in for the Ximalaya open SDK's database callback (the SDK is not served).
 */
package com.ximalaya.ting.android.opensdk.util;

public interface IDbDataCallBack<T> {
    void onResult(T result);
}
