package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeNoticeActivity$$ViewInjector<T extends HomeNoticeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the message names the
        // field or method that needed it.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        // id_rightLay is both a field and a click target, so this one lookup serves both.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_no_read_num, "field 'mNoReadNum'");
        target.mNoReadNum = finder.castView(view, R.id.id_no_read_num, "field 'mNoReadNum'");
        view = finder.findRequiredView(source, R.id.id_no_read_text, "field 'mNoReadText'");
        target.mNoReadText = finder.castView(view, R.id.id_no_read_text, "field 'mNoReadText'");
        view = finder.findRequiredView(source, R.id.id_read_text, "field 'mReadText'");
        target.mReadText = finder.castView(view, R.id.id_read_text, "field 'mReadText'");
        view = finder.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
        // This field is declared as a plain View, so no cast is needed.
        target.mNoReadView = view;
        view = finder.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
        target.mReadView = view;
        view = finder.findRequiredView(source, R.id.id_shadow, "field 'mShadow'");
        target.mShadow = view;
        view = finder.findRequiredView(source, R.id.id_bottom_lin, "field 'mBottomLin'");
        target.mBottomLin = finder.castView(view, R.id.id_bottom_lin, "field 'mBottomLin'");
        view = finder.findRequiredView(source, R.id.id_select_btn, "field 'mSelectBtn'");
        target.mSelectBtn = finder.castView(view, R.id.id_select_btn, "field 'mSelectBtn'");
        view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_select_all_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mRightText = null;
        target.mNoReadNum = null;
        target.mNoReadText = null;
        target.mReadText = null;
        target.mNoReadView = null;
        target.mReadView = null;
        target.mShadow = null;
        target.mBottomLin = null;
        target.mSelectBtn = null;
        target.mXListView = null;
    }
}
