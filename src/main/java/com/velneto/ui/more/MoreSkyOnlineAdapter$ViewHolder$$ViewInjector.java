/*
 * Binds the adapter's view holder by finding each required view by resource ID, casting it into
 * the matching field, and setting both fields back to null on reset.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreSkyOnlineAdapter$ViewHolder$$ViewInjector<T extends MoreSkyOnlineAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the ID is absent, so the item layout must
        // contain both IDs.
        view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg'");
        target.mUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'");
        view = finder.findRequiredView(source, R.id.id_select_view, "field 'mSelectView'");
        target.mSelectView = finder.castView(view, R.id.id_select_view, "field 'mSelectView'");
    }

    @Override
    public void reset(T target) {
        target.mUserpicImg = null;
        target.mSelectView = null;
    }
}
