/*
 * Binds the seven views of a mail list row onto a HomeMailAdapter.ViewHolder, and later clears
 * them. inject looks up each id under source and stores the cast view in the matching holder
 * field. reset sets every one of those fields back to null.
 */
package com.velneto.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeMailAdapter$ViewHolder$$ViewInjector<T extends HomeMailAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing from the
        // inflated row, so all seven ids must exist in the item layout. castView casts to the
        // field's type and fails with the same description if the types don't match.
        View view;
        view = finder.findRequiredView(source, R.id.id_anonymous, "field 'mAnonymous'");
        target.mAnonymous = finder.castView(view, R.id.id_anonymous, "field 'mAnonymous'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDelBtn'");
        target.mDelBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDelBtn'");
        view = finder.findRequiredView(source, R.id.id_comment, "field 'mComment'");
        target.mComment = finder.castView(view, R.id.id_comment, "field 'mComment'");
        view = finder.findRequiredView(source, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
        target.mCommentlistLin = finder.castView(view, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
        view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
        target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    }

    @Override
    public void reset(T target) {
        target.mAnonymous = null;
        target.mContentTv = null;
        target.mTimeTv = null;
        target.mDelBtn = null;
        target.mComment = null;
        target.mCommentlistLin = null;
        target.commentList = null;
    }
}
