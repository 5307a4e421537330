/*
 * Asks the GETVERSION link for version information with no parameters. The answer goes to one
 * ModelHandler typed VersionModel, built in the constructor.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.VersionModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;

/**
 * 检查新版本
 */
public class VersionPresenter {
    private final ModelHandler handler;

    public VersionPresenter(ILoadPVListener listener) {
        handler = new ModelHandler(listener, VersionModel.class);
    }

    public void getVersion(Context context) {
        // No token is sent; the map is empty.
        Api.getInstance(context).getData(Api.Link.GETVERSION, new HashMap<String, String>(), handler);
    }
}
