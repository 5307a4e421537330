/*
 * Binds the album-list fragment's views from its inflated layout into the fragment's fields and
 * routes clicks on the select and sort text views to the fragment's onClick. findRequiredView
 * fails with the quoted description when an id is missing, and castView converts the found view to
 * the field's declared type. reset nulls the same five fields again.
 */
package com.velneto.ui.kidplayground;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlayAlbumListFragment$$ViewInjector<T extends KidPlayAlbumListFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view =
                finder.findRequiredView(source, R.id.id_old_play_tv, "field 'mOldPlayTv'");
        target.mOldPlayTv = finder.castView(view, R.id.id_old_play_tv, "field 'mOldPlayTv'");
        view = finder.findRequiredView(source, R.id.id_select_list_tv,
                "field 'mSelectListTv' and method 'onClick'");
        target.mSelectListTv =
                finder.castView(view, R.id.id_select_list_tv, "field 'mSelectListTv'");
        // The debouncing listener drops taps that arrive in quick succession and forwards the rest
        // to the fragment's single onClick, which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.id_sort_tv,
                "field 'mSortTv' and method 'onClick'");
        target.mSortTv = finder.castView(view, R.id.id_sort_tv, "field 'mSortTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.id_sort_view, "field 'mSortView'");
        // The field is a plain View, so the found view is stored without a cast.
        target.mSortView = view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
    }

    /**
     * Runs from the fragment's onDestroyView through ButterKnife.reset, so the fields stop
     * pointing at views that are gone.
     */
    @Override
    public void reset(T target) {
        target.mOldPlayTv = null;
        target.mSelectListTv = null;
        target.mSortTv = null;
        target.mSortView = null;
        target.mListview = null;
    }
}
