/*
 * Binds the five row views of GrowMusicAdapter.ViewHolder and clears them again. inject looks up
 * each id through the Finder, which requires the view to be present, and casts it into the
 * matching holder field. reset nulls the same five fields.
 */
package com.velneto.ui.growing;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class GrowMusicAdapter$ViewHolder$$ViewInjector<T extends GrowMusicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_itme_lin, "field 'mItemLin'");
        target.mItemLin = finder.castView(view, R.id.id_itme_lin, "field 'mItemLin'");
        view = finder.findRequiredView(source, R.id.id_play_status, "field 'mPlayStatus'");
        target.mPlayStatus = finder.castView(view, R.id.id_play_status, "field 'mPlayStatus'");
        view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
        target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
        view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.id_seekbar, "field 'mSeekBar'");
    }

    /**
     * Drops the holder's view references, so those fields read null until inject runs again.
     */
    public void reset(T target) {
        target.mItemLin = null;
        target.mPlayStatus = null;
        target.mNameTv = null;
        target.mSelectBtn = null;
        target.mSeekBar = null;
    }
}
