/*
 * Shows stored push notices in a swipe list and lets the user delete them. init builds the adapter
 * over an empty list once the views are bound. onResume and onHiddenChanged reload the list from
 * the cache under JPUSHDATAINFO and hand it to the adapter, so read flags saved by the adapter
 * show up on return. A delete click from the adapter opens a confirm dialog that removes the
 * entry, saves the list back and refreshes. When system notifications are off, onResume may also
 * offer to open the notification settings.
 */
package com.velneto.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.util.PreferencesUtil;
import com.velneto.ui.widget.JaltariaDialog;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：通知消息主页
 */
public class MessageFragment extends Fragment implements MessageDetailAdapter.IOnItemRightClickListener {
    @InjectView(R.id.id_xListView)
    SwipeListView mXListView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    /**
     * Set in onAttach and used as the context for the adapter and both dialogs.
     */
    private Activity mActivity;
    private View mView;
    private MessageDetailAdapter mAdapter;
    private NewDialog dialog;
    /**
     * Starts empty and is replaced by the cached list in initData; after refreshData the adapter
     * holds this same list object.
     */
    private List<JPushModel> jPushModelList = new ArrayList<>();
    private JaltariaDialog jaltariaDialog;

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.message_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init reads the views bound in onCreateView and must create mAdapter before onResume
        // calls initData.
        init();
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        mLeftLay.setVisibility(View.INVISIBLE);
        mTitle.setText("消息");
        mAdapter = new MessageDetailAdapter(mActivity, jPushModelList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setDivider(null);
    }

    /**
     * If the cache has nothing under JPUSHDATAINFO, the current list is kept, and refreshData then
     * shows the blank page when it is empty.
     */
    private void initData() {
        if (CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO) != null) {
            jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
        }
        mAdapter.refreshData(jPushModelList);
    }

    @Override
    public void onResume() {
        initData();
        // Checked on every resume, so the prompt can reappear after the user returns from the
        // settings screen.
        if (!CommonUtil.isNotificationEnabled(mActivity)) {
            // The prompt shows unless the preference is "true" (never again); PreferencesUtil.get
            // gives "" for an unset preference, so a new user sees it.
            if (PreferencesUtil.get("isNoNeedNotification")!=null&&!PreferencesUtil.get("isNoNeedNotification").equals("true")) {
                Notification();
            }
        }
        super.onResume();
    }

    /**
     * "No" stores "true" under isNoNeedNotification, so the check in onResume stops showing the
     * prompt. "Yes" only opens the settings via goToSet and stores nothing, so the prompt returns
     * later if notifications stay off.
     */
    private void Notification() {
        dialog = new NewDialog(mActivity);
        dialog.show();
        dialog.initTipView(getResources().getString(R.string.notification));
        dialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PreferencesUtil.put("isNoNeedNotification", "true");
                dialog.dismiss();

            }
        });
        dialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtil.goToSet(mActivity);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads on both hide and show, so the list is current whenever the fragment becomes
        // visible again.
        initData();
        super.onHiddenChanged(hidden);
    }

    /**
     * position is already a list index from the adapter, so remove(position) deletes the tapped
     * notice directly; with 5 notices, display row 1 removes index 3. The list is saved before
     * refreshData so the cache and the screen agree.
     */
    private void dialog(View item, final int position) {
        jaltariaDialog = new JaltariaDialog(mActivity);
        jaltariaDialog.show();
        jaltariaDialog.initTitle("温馨提示");
        jaltariaDialog.initTipView(getResources().getString(R.string.delete_notice));
        jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jaltariaDialog.dismiss();
            }
        });
        jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXListView.hiddenRightDelete(v);
                jPushModelList.remove(position);
                CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO, jPushModelList);
                mAdapter.refreshData(jPushModelList);
                jaltariaDialog.dismiss();
            }
        });
    }

    @Override
    public void onRightClick(View v, int position) {
        dialog(v, position);
    }
}
