/*
 * Callback through which presenters hand a parsed model or an HttpErrorModel to the screen.
 */
package com.velneto.presenter.common;

/**
 * 界面接收 Presenter 请求结果的回调
 */
public interface ILoadPVListener {
    void onLoadComplete(Object object);

    void onLoadComplete(Object object, Class cls);
}
