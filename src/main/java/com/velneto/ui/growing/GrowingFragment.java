/*
 * Shows a paged feed of posts in an XListView and lets the user like, comment on, delete and share
 * them. The lifecycle order matters: onAttach keeps the activity, onCreateView binds the views,
 * and onActivityCreated runs init, which loads the user and creates the presenter that every later
 * request uses. A kid info result starts the first list load. After a like, comment or delete
 * succeeds, the list reloads the count it already holds starting from cursor "0". Share results
 * arrive through the ShareSDK listener methods and are passed to handleMessage.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowListPresenter;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.GLog;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the growing list for the signed-in user. Every request goes through GrowListPresenter, and
 * every result comes back in onLoadComplete, which routes on the result's class. Paging state
 * lives in type and in the cursor kept by JaltariaApplication.setGrowlId.
 */
public class GrowingFragment extends Fragment implements ILoadPVListener, XListView.IXListViewListener, GrowListAdapter.OperCallBack, PlatformActionListener, Handler.Callback {
    private static final String TAG = GrowingFragment.class
            .getSimpleName();
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;

    private GrowListAdapter mAdapter;
    private FragmentActivity mActivity;
    private GrowListPresenter mPresenter;
    /**
     * The same list object is handed to the adapter in init and passed again to refreshData, so
     * clearing or appending here changes what the adapter shows.
     */
    private List<GrowListModel.DataEntity> mDataList = new ArrayList();
    private UserInfoModel user;
    private KidInfoModel kidInfoModel;
    /**
     * -1 means idle, 0 a reload from the top and 1 a load more. Every list or error result sets it
     * back to -1.
     */
    int type = -1;
    /**
     * Holds the date of the last refresh, which onRefresh uses to choose the refresh-time label.
     */
    String data = "";
    private View mView;
    private MaterialDialog waitDialog;
    /**
     * ADDPRAISE marks a like, DELCOMMENT a comment delete and DELGROW a post delete, as set in
     * onOper, delComment and delgrow. onLoadComplete reads it to choose the success message.
     */
    private int operType = 0;
    private int operPosion = 0;
    private int comPosition = 0;
    private NewDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        // The cast makes attaching to any activity other than MainActivity fail with a
        // ClassCastException.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.grow_fragment_layout, null, false);
        // Must come before init, since init and every later handler read the bound fields.
        ButterKnife.inject(this, mView);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView, after the view exists and the fields are
        // bound.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every injected view field is null (see the injector's reset). mView is
        // cleared too.
        ButterKnife.reset(this);
        mView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When posts are already held, asks for that many items again from the start so that
        // changes made elsewhere show up while the list keeps its length. For example, 25 held
        // items request count "25". With nothing held, it does a full refresh instead.
        if (mDataList.size() > 0) {
            type = 0;
            JaltariaApplication.setGrowlId("0");
            mPresenter.getGrowList(mActivity, user.getData().getToken(), "", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
        } else {
            onRefresh();
        }
    }

    /**
     * Keeps the held list, so a failed load leaves the shown posts, and points the next page after
     * its last item.
     */
    private void selectData() {
        // On the first call the list is empty, so the cursor is left as it was.
        if (mDataList == null) mDataList = new ArrayList<GrowListModel.DataEntity>();
        if (mDataList != null && mDataList.size() > 0) {
            JaltariaApplication.setGrowlId(mDataList.get(mDataList.size() - 1).getId());
        }
    }

    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;

    private void init() {
        // Every request method dereferences user.getData().getToken(), so they all depend on this
        // load having run first.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new GrowListPresenter(this);
        mTitle.setText("成长");
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mLeftLay.setVisibility(View.INVISIBLE);
        idEmojiView.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.lbs_grow_add_btn);
        // Starts from the cached kid info. It is replaced when a fresh KidInfoModel result
        // arrives.
        kidInfoModel = (KidInfoModel) CacheUtils.getInstance().loadCache(StaticDataUtils.GROWINFOCACHE);
        selectData();
        // On first creation the list is empty, so load more stays off until a page reports a
        // non-zero total.
        if (mDataList != null && mDataList.size() > 0) {
            mXListView.setPullLoadEnable(true);
        } else {
            mXListView.setPullLoadEnable(false);
        }
        if (kidInfoModel == null) {
            kidInfoModel = new KidInfoModel();
        }
        mAdapter = new GrowListAdapter(mActivity, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // While the comment bar is open, a touch on the list closes the bar and consumes the
        // touch, so that touch neither scrolls nor reaches the items.
        mXListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (idCommentLin.getVisibility() == View.VISIBLE) {
                    idCommentLin.setVisibility(View.GONE);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The list itself is loaded only when this kid info result comes back in onLoadComplete.
        getKidInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Closes a comment bar that was left open when the fragment is shown again.
        if (!hidden && idCommentLin.getVisibility() == View.VISIBLE) {
            idCommentLin.setVisibility(View.GONE);
        }
        super.onHiddenChanged(hidden);
    }

    private void getDataList() {
        // Asks for a page of 10 from the current cursor. After onRefresh the cursor is "", which
        // asks for the first page; after a page arrives it holds that page's total.
        mPresenter.getGrowList(mActivity, user.getData().getToken(), JaltariaApplication.getGrowlId(), "10");
    }

    private void getKidInfo() {
        mPresenter.getKidInfo(mActivity, user.getData().getToken());
    }

    private void delgrow(String gid) {
        // Set before the request so that the DelcomGrowModel result can pick the delete message.
        operType = StaticDataUtils.DELGROW;
        mPresenter.delGrow(mActivity, user.getData().getToken(), gid);
    }

    private void praiseGrow(String gid) {
        // Sets no operType itself; onOper sets ADDPRAISE before calling this.
        mPresenter.praiseGrow(mActivity, user.getData().getToken(), gid);
    }

    /**
     * Reloads the user for new tokens. It sends no request once the view is gone, because handling
     * the result touches the views.
     */
    public void refreshDataList() {
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        if (mView == null) {
            return;
        }
        getKidInfo();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A "404" state or an empty message is treated as the end of the list. Only a load
            // more (type 1) shows the end toast and turns load more off; a reload that ends this
            // way stays silent.
            if (errorModel.getState().equals("404") || TextUtils.isEmpty(errorModel.getMsg())) {//最后一页
                if (type == 1) {
                    Toast.makeText(mActivity, "已经到底了！", Toast.LENGTH_SHORT).show();
                    if (mView != null && mXListView != null) {
                        mXListView.setPullLoadEnable(false);
                    }
                }
            } else {
                Toast.makeText(mActivity, errorModel.getMsg(), Toast.LENGTH_SHORT).show();
                // For other errors with a request in flight, after one second the cursor is
                // pointed at the held list's tail again and the adapter redraws the posts it still
                // holds.
                if (type != -1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            selectData();
                            mAdapter.refreshData(mDataList);
                        }
                    }, 1000);
                }
            }
            // Stops whichever spinner was running, refresh or load more.
            if (mView != null && mXListView != null) {
                onLoad();
            }
            type = -1;
        } else if (object instanceof GrowListModel) {
            GrowListModel info = (GrowListModel) object;
            int startTime = 0;
            // Only a load more appends; a second reload in flight (kid info and onResume) replaces
            // too. Appending needs at least one item already held. Its add_time_i must be numeric,
            // or Integer.valueOf throws.
            if (type != 1) {
                mDataList.clear();
            } else {
                // This add_time_i and the endTime below are passed to updateDatalist along with
                // isLast.
                startTime = Integer.valueOf(mDataList.get(mDataList.size() - 1).getAdd_time_i());
            }

            boolean isLast = false;
            // A non-"0" total becomes the cursor for the next load more. For example, total "37"
            // makes getDataList send "37". A total of "0" marks the last page and turns load more
            // off.
            if (!info.getTotal().equals("0")) {
                JaltariaApplication.setGrowlId(info.getTotal());
                if (mXListView != null) {
                    mXListView.setPullLoadEnable(true);
                }
            } else {
                if (mXListView != null) {
                    mXListView.setPullLoadEnable(false);
                }
                isLast = true;
            }

            if (info.getData().size() > 0) {
                int endTime = Integer.valueOf(info.getData().get(info.getData().size() - 1).getAdd_time_i());
                updateDatalist(info.getData(), startTime, endTime, isLast);
                // Appends after the clear on a reload, or after the held tail on a load more.
                mDataList.addAll(info.getData());
            }
            if (mXListView != null) {
                onLoad();
            }
            // Runs even when the page was empty, so a reload that returns nothing shows an empty
            // list.
            mAdapter.refreshData(mDataList);
            GLog.d(TAG, "GrowListModel size = " + info.getData().size());
            GLog.d(TAG, "mDataList size = " + mDataList.size());
            type = -1;
        } else if (object instanceof KidInfoModel) {
            // Keeps the fresh kid info, then reloads: it reuses the held count when there are
            // posts (30 held asks "0","30"), or does a full refresh when there are none.
            kidInfoModel = (KidInfoModel) object;
            GLog.d(TAG, "KidInfoModel ");
            type = 0;
            JaltariaApplication.setGrowlId("0");

            if (mDataList.size() > 0) {
                type = 0;
                JaltariaApplication.setGrowlId("0");
                mPresenter.getGrowList(mActivity, user.getData().getToken(), "0", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
            } else {
                onRefresh();
            }
        } else if (object instanceof DelcomGrowModel) {
            // DELCOMMENT picks the comment message, and any other operType takes the else branch.
            // Both reload the current count from "0" so the deleted item drops out in place.
            if (operType == StaticDataUtils.DELCOMMENT) {//删除评论
                Snackbar.make(mTitle, "删除评论成功", Snackbar.LENGTH_SHORT).show();
                type = 0;
                JaltariaApplication.setGrowlId("0");
                mPresenter.getGrowList(mActivity, user.getData().getToken(), "0", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
            } else {
                Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                type = 0;
                JaltariaApplication.setGrowlId("0");
                mPresenter.getGrowList(mActivity, user.getData().getToken(), "0", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
            }
        } else if (object instanceof CommentGrowModel) {
            // The bar was already closed when the comment was sent. This reload shows the new
            // comment in place.
            Snackbar.make(mTitle, "评论提交成功", Snackbar.LENGTH_SHORT).show();
            type = 0;
            JaltariaApplication.setGrowlId("0");
            mPresenter.getGrowList(mActivity, user.getData().getToken(), "0", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
        } else if (object instanceof HttpSuccessModel) {
            // Only a like shows a message. Any other operType still reloads silently.
            if (operType == StaticDataUtils.ADDPRAISE) {
                Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
            }
            type = 0;
            JaltariaApplication.setGrowlId("0");
            mPresenter.getGrowList(mActivity, user.getData().getToken(), "0", mDataList.size() + "");//是否要处理成从第一条到第 mDataList.size() + 1条
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This two-argument form only dismisses the wait dialog; all routing happens in the
        // one-argument form.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Stops both spinners, since the caller does not track which of the two started the load.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The cursor is left as the last page set it, and type 1 makes the result append instead
        // of replace.
        type = 1;
        getDataList();

        GLog.d(TAG, "onLoadMore ");
    }

    @Override
    public void onRefresh() {
        // Load more stays off until the result re-enables it, and the empty cursor asks for the
        // first page.
        mXListView.setPullLoadEnable(false);
        type = 0;
        JaltariaApplication.setGrowlId("");
        getDataList();

        GLog.d(TAG, "onLoadMore ");
        // The first refresh shows today's date, and a later refresh on the same day shows the
        // just-now label. data is then set to today, so the first refresh on a new day shows the
        // previous refresh date.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    public static void updateDatalist(List<GrowListModel.DataEntity> dataBeans, int startTime, int endTime, boolean islast) {
    }

    private SharePopupWindow share;

    @Override
    public void onOper(String gid, int posion, int oper) {
        // Stores any oper, but only ADDPRAISE records the position and sends a request.
        operType = oper;
        if (operType == StaticDataUtils.ADDPRAISE) {//点赞
            operPosion = posion;
            operType = StaticDataUtils.ADDPRAISE;
            praiseGrow(gid);
        }
    }

    private String shareUrl;

    @Override
    public void delCommunity(String  group_id, GrowListModel.DataEntity model, Boolean isDel, String shareUrl) {
        // A new popup is built on every call with share and, when isDel is set, delete. The share
        // URL is stored for the share button. The window is dimmed to 0.7 alpha while the popup is
        // shown and set back to 1 when it is dismissed.
        initBottomPopWindow(isDel, group_id, false);
        this.shareUrl = shareUrl;
        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void initBottomPopWindow(Boolean isDel, final String id, Boolean isAddInfo) {
        // Each call replaces mPopupWindow and bottomPopWindowView, so later clicks act on the
        // newest popup.
        bottomPopWindowView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mActivity));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView title = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);

        title.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        // The add popup from the header button offers image-and-text and video, and btn2 stays
        // hidden. The post popup offers share and, for deletable posts, delete.
        if (isAddInfo) {
            btn1.setText("图文");
            btn1.setTextColor(Color.parseColor("#ff7152"));
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, GrowAddActivity.class).putExtra("from", "MainActivity").putExtra("type", "imgs"));
                    mPopupWindow.dismiss();
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, CommonChooseVideoActivity.class));
                    mPopupWindow.dismiss();
                }
            });
        } else {
            btn1.setText("分享");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Registers this fragment as the platform listener, so share results come back
                    // through onComplete, onError and onCancel.
                    ShareSDK.initSDK(mActivity);
                    share = new SharePopupWindow(mActivity);
                    share.setPlatformActionListener(GrowingFragment.this);
                    ShareModel model = new ShareModel();
                    model.setUrl(shareUrl);
                    share.initShareParams(model);
                    share.showShareWindow();
                    // 显示窗口
                    share.showAtLocation((View) mActivity.findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    mPopupWindow.dismiss();
                }
            });

            if (isDel) {
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("删除");
            } else {
                btn2.setVisibility(View.GONE);
            }
            // Opens a confirmation dialog. Only the yes button deletes, using the id this popup
            // was built with.
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new NewDialog(mActivity);
                    dialog.show();
                    dialog.initTipView(getResources().getString(R.string.grow_notice));
                    dialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delgrow(id);
                            dialog.dismiss();
                        }
                    });
                    mPopupWindow.dismiss();
                }
            });
            btn3.setVisibility(View.GONE);
        }
        //点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果点击了取消
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onComment(final String group_id, final String reply_to_account_id, final String reply_to_account_name, String replyer_to_type, int position, String huanxin_id) {
        // Each call replaces the send button's listener, so sending uses the group and reply
        // target of the most recent call.
        idCommentLin.setVisibility(View.VISIBLE);
        operPosion = position;

        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(mActivity);
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                // A non-empty reply account id turns the hint into a reply to that name; otherwise
                // the hint is the general prompt.
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }

            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String commentStr = mComment_et.getText().toString().trim();
                    // Text that is empty after trimming is not sent, and a prompt is shown
                    // instead.
                    if (!TextUtils.isEmpty(commentStr)) {
                        mPresenter.commentGrow(mActivity, user.getData().getToken(), group_id, commentStr, reply_to_account_id);
                        // The bar closes and the text is cleared at once, before the result comes
                        // back. The CommentGrowModel result then reloads the list.
                        mComment_et.setText("");
                        Utils.closeInputPad(mActivity);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void delComment(final String group_id, final int group_po, final int com_po) {
        // operType is set only when the user confirms, so cancelling leaves the earlier value
        // untouched.
        new MaterialDialog.Builder(mActivity).
                title(getResources().getString(R.string.prompt_title)).
                content("你确定删除这条评论吗？").
                positiveText(getResources().getString(R.string.prompt_yes)).
                negativeText(getResources().getString(R.string.prompt_no)).
                callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog)//确定
                    {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        operType = StaticDataUtils.DELCOMMENT;
                        operPosion = group_po;
                        comPosition = com_po;
                        mPresenter.delCommentGrow(mActivity, user.getData().getToken(), group_id);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog)//取消
                    {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).
                build().
                show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.id_rightLay})
    public void onClick(View view) {
        // Reached through the debounced listener that the injector set on id_rightLay.
        switch (view.getId()) {
            case R.id.id_rightLay:
                initBottomPopWindow(false, "", true);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.7f;
                mActivity.getWindow().setAttributes(lp);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                    }
                });
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // what keeps its default of 0, so handleMessage treats a completed share like a cancel: it
        // closes the share window and shows no message.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, GrowingFragment.this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // what 1 is the only value for which handleMessage shows the failure message.
        msg.what = 1;
        UIHandler.sendMessage(msg, GrowingFragment.this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, GrowingFragment.this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for success, error and cancel alike, and closes any share window that is open.
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        // Returns false, so the message is not marked as handled here.
        return false;
    }
}
