/*
 * Shows the home screen for the signed-in user: a header with the child's photo, name, age, class
 * and kindergarten, and a grid of feature tiles whose visibility follows server flags. User data
 * comes from LebaoDataBase, and requests go out through HomePresenter. Every answer returns to
 * onLoadComplete, which caches it and updates the screen. onActivityCreated calls init, then
 * refreshData, which loads the user, sends the requests and builds the header and grid. onResume
 * then refreshes reminders and unread counts, and after the first resume it redraws the header.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.common.HomeHeadModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.HomeNoticeModel;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through ILoadPVListener; both onLoadComplete overloads first dismiss
 * the wait dialog if it is showing.
 */
public class HomeFragment extends Fragment implements ILoadPVListener {
    private View mView;
    private FragmentActivity mActivity;
    @InjectView(R.id.id_my_gridview)
    GridView mMyGridview;
    @InjectView(R.id.id_head_img)
    ImageView mHeadImg;
    @InjectView(R.id.main_view)
    LinearLayout mMainView;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_class_tv)
    TextView mClassTv;
    @InjectView(R.id.id_kindergarten)
    TextView mKindergareten;
    @InjectView(R.id.id_line_img)
    View mLineImg;
    /**
     * True until the first onResume finishes, so that resume skips redrawing the header that
     * loadViewForCode has just drawn.
     */
    private boolean isFirstIn = true;
    private HomePresenter mPresenter;
    private MaterialDialog waitDialog;
    private KidInfoModel kidInfoModel;
    /**
     * Grid items: replaced in loadViewForCode, then updated in place and cached by buildHomeModel.
     */
    private List<HomeModel> homeModelList = new ArrayList<>();
    /**
     * Created in loadViewForCode; refreshNotion, onHiddenChanged, buildHomeModel and the
     * unread-count handler all call it.
     */
    private HomeAdapter1 mAdapter;
    public boolean isEdit = false;
    /**
     * Null until the kindergarten request answers; while it is null, the kindergarten and
     * to-school clicks do nothing.
     */
    private KindergartenModel mKindergartenModel = null;
    private HomeNoticeNoReadModel homeNoticeNoReadModel;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a MainActivity, or this cast throws ClassCastException; mActivity is
        // the context for Glide, intents and presenter calls.
        this.mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    // 刷新通知的消息
    public void refreshNotion() {
        mAdapter.refershRemind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container; the fields are bound at once, before onActivityCreated uses them.
        mView = inflater.inflate(R.layout.home_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    /**
     * Reloaded from LebaoDataBase by refreshData and by later resumes; every request helper reads
     * the token and ids from user.getData().
     */
    private UserInfoModel user;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The user is loaded first because the request helpers and loadViewForCode all read it; the
     * kindergarten and module requests are sent before loadViewForCode builds the adapter.
     */
    public void refreshData() {
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                .loadUserInfo();
        getKiddergarten();
        getModel();
        loadViewForCode();
        // 获取启动页配置
        getLaunchConf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls all injected views, so they stay null until the next onCreateView;
        // onLoadComplete null-checks mMainView before showing it.
        ButterKnife.reset(this);
    }

    private void loadViewForCode() {
        // The divider's background comes from HomeHeadModel's head list, indexed by the home value
        // of the application-wide remind model.
        mLineImg.setBackgroundResource(
                HomeHeadModel.getHead().get(JaltariaApplication
                        .getHomeRemindModel().getHome()).getImgColor());
        if (user != null) {
            // Sex "2" selects the female default icon as placeholder and error image; any other
            // value, including empty or null, selects the male icon.
            if (!TextUtils.isEmpty(user.getData().getSex())
                    && user.getData().getSex().equals("2")) {
                Glide.with(mActivity)
                        .load(Api.getUrl(user.getData().getKid_headerpic(),
                                true))
                        .transform(
                                new GlideRoundTransform(mActivity, 8))
                        .placeholder(R.drawable.user_default_woman_icon)
                        .error(R.drawable.user_default_woman_icon)
                        .into(mHeadImg);
            } else {
                Glide.with(mActivity)
                        .load(Api.getUrl(user.getData().getKid_headerpic(),
                                true))
                        .transform(
                                new GlideRoundTransform(mActivity, 8))
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .into(mHeadImg);
            }
            String name, kindergareten, classname, age;
            // A missing kid name, kindergarten or class falls back to "未知"; a missing birthday
            // gives an empty age, otherwise TimeUtils.getLongDate formats it.
            if (TextUtils.isEmpty(user.getData().getKid_name())) {
                name = "未知";
            } else {
                name = user.getData().getKid_name();
            }

            if (TextUtils.isEmpty(user.getData().getKindergarten_name())) {
                kindergareten = "未知";
            } else {
                kindergareten = user.getData().getKindergarten_name();
            }

            if (TextUtils.isEmpty(user.getData().getClass_name())) {
                classname = "未知";
            } else {
                classname = user.getData().getClass_name();
            }

            if (TextUtils.isEmpty(user.getData().getKid_birthday())) {
                age = "";
            } else {
                age = TimeUtils
                        .getLongDate(user.getData().getKid_birthday());
            }

            // With an empty name and birthday this reads "未知 | "; onResume writes a different
            // layout into this field.
            mNameTv.setText(name + " | " + age);
            mClassTv.setText(classname);
            mKindergareten.setText(kindergareten);
        }
        homeModelList = HomeModel.getHomeItemList();
        if (homeModelList != null && homeModelList.size() != 0) {
            if (homeModelList.get(0).getVersion() != 406) {
                homeModelList = HomeModel.getHomeItemList();
            }
        } else {
            homeModelList = HomeModel.getHomeItemList();
        }
        // A new adapter is built on each call, with 3 passed alongside the list, and it replaces
        // any adapter already on the grid.
        mAdapter = new HomeAdapter1(mActivity, homeModelList, 3);
        mMyGridview.setAdapter(mAdapter);
        // Returning true consumes the long press, so it triggers no item click and does nothing
        // else.
        mMyGridview
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(
                            AdapterView<?> parent, View view,
                            int position, long id) {
                        return true;
                    }
                });
    }

    private void init() {
        mPresenter = new HomePresenter(this);
        refreshData();
    }

    private void getModel() {
        // The answer is a ModelModel carrying the module flags that buildHomeModel applies to the
        // tiles.
        mPresenter.getModel(mActivity, user.getData().getToken(), user
                .getData().getKindergarten_id());
    }

    private void getHomeNotice() {
        mPresenter.getHomeNotice(mActivity, user.getData().getToken(),
                user.getData().getId());
    }

    private void getAdvList() {
        mPresenter.getAdvList(mActivity, user.getData().getToken());
    }

    private void getKiddergarten() {
        // The answer is a KindergartenModel, which is stored for the click handlers.
        mPresenter.getKiddergarten(mActivity, user.getData().getToken(),
                user.getData().getKindergarten_id());
    }

    private void getNoticeNoRead() {
        // Sent on every resume; the answer is a HomeNoticeNoReadModel, whose count is passed to
        // the adapter.
        mPresenter.getNoticeNoRead(mActivity, user.getData().getToken(), user
                .getData().getId());
    }

    private void getLaunchConf() {
        // The answer is a LaunchConfModel, which is cached per account.
        mPresenter.getLaunchConf(mActivity, user.getData().getToken(), user
                .getData().getKindergarten_id());
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Errors with state "404" stay silent; any other error shows its message in a short
            // Snackbar, but only if the view exists.
            if (mView != null && !errorModel.getState().equals("404")) {
                Snackbar.make(mView, errorModel.getMsg(),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof AdvModel) {
            // ignored
        } else if (object instanceof KindergartenModel) {
            // Kept for onClick and also cached under KINDERGARTENINFO.
            mKindergartenModel = (KindergartenModel) object;
            CacheUtils.getInstance().saveCache(
                    StaticDataUtils.KINDERGARTENINFO, mKindergartenModel);
        } else if (object instanceof HomeNoticeModel) {
            // ignored
        } else if (object instanceof ModelModel) {
            ModelModel model = (ModelModel) object;
            // mMainView is null after onDestroyView, so it is made visible only while the view is
            // bound.
            if (mMainView != null) {
                mMainView.setVisibility(View.VISIBLE);
            }
            // The tiles are updated first, then the raw flags are cached under MODEL_URL.
            buildHomeModel(model);
            CacheUtils.getInstance().saveCache(StaticDataUtils.MODEL_URL,
                    model);
        } else if (object instanceof HomeNoticeNoReadModel) {
            homeNoticeNoReadModel = (HomeNoticeNoReadModel) object;
            mAdapter.setNoReadNum(homeNoticeNoReadModel.getData());
        } else if (object instanceof LaunchConfModel) {
            LaunchConfModel launchConfModel = (LaunchConfModel) object;
            // The key is LAUNCHCONF plus the account, so each account keeps its own launch
            // configuration.
            CacheUtils.getInstance().saveCache(
                    StaticDataUtils.LAUNCHCONF + user.getData().getAccount(),
                    launchConfModel);
        }
    }

    // 构建主页模块
    private void buildHomeModel(ModelModel model) {
        // With a null model or list, nothing changes and nothing is cached.
        if (model != null && homeModelList != null) {
            for (int i = 0; i < homeModelList.size(); i++) {
                // Each grid item is matched by its title; titles with no case keep their current
                // visibility.
                switch (homeModelList.get(i).getTitle()) {
                case "安全接送":
                    // Only the exact string "1" shows a tile; "0", empty or null hides it, and
                    // "1".equals does not throw on null.
                    if ("1".equals(model.getData().getKid_sign_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "在线视频":
                    if ("1".equals(model.getData().getLive_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "园区圈子":
                    // Tiles tied to two flags show if either one is "1"; for example, group_school
                    // "0" with group_class "1" shows 园区圈子.
                    if ("1".equals(model.getData().getGroup_school_model())
                            || "1".equals(model.getData().getGroup_class_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "课程安排":
                    if ("1".equals(model.getData().getCourse_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "营养餐谱":
                    if ("1".equals(model.getData().getFood_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "亲子任务":
                    if ("1".equals(model.getData().getHome_task_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "校园简介":
                    // This tile is shown whatever the flags say.
                    homeModelList.get(i).setIsShow(true);
                    break;
                case "儿童乐园":
                    if ("1".equals(model.getData().getPlay_video_model())
                            || "1".equals(model.getData().getPlay_voice_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "园区通知":
                    if ("1".equals(model.getData().getParent_notice_model())
                            || "1".equals(model.getData().getTeacher_notice_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "园长信箱":
                    if ("1".equals(model.getData().getMailbox_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "老师留言":
                    if ("1".equals(model.getData().getRemind_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                case "校车轨迹":
                    if ("1".equals(model.getData().getGps_car_model())) {
                        homeModelList.get(i).setIsShow(true);
                    } else {
                        homeModelList.get(i).setIsShow(false);
                    }
                    break;
                }
            }
            // The updated list is cached under HOMEITEM_URL and then pushed to the adapter.
            CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEITEM_URL,
                    homeModelList);
            mAdapter.refreshData(homeModelList);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // Only dismisses the wait dialog; the result and item class are ignored.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tile reminders are refreshed each time the fragment becomes visible again.
        if (!hidden) {
            mAdapter.refershRemind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first; onActivityCreated has already created
        // mAdapter by then.
        refreshNotion();
        getNoticeNoRead();
        // The first resume follows loadViewForCode, which has just drawn the header, so only later
        // resumes reload the user and redraw it.
        if (!isFirstIn) {
            user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                    .loadUserInfo();
            String name, kindergareten, classname, age;
            if (user != null) {
                if (!TextUtils.isEmpty(user.getData().getSex())
                        && user.getData().getSex().equals("2")) {
                    Glide.with(mActivity)
                            .load(Api.getUrl(user.getData().getKid_headerpic(),
                                    true))
                            .transform(
                                    new GlideRoundTransform(mActivity, 8))
                            .placeholder(R.drawable.user_default_woman_icon)
                            .error(R.drawable.user_default_woman_icon)
                            .into(mHeadImg);
                } else {
                    Glide.with(mActivity)
                            .load(Api.getUrl(user.getData().getKid_headerpic(),
                                    true))
                            .transform(
                                    new GlideRoundTransform(mActivity, 8))
                            .placeholder(R.drawable.user_default_man_icon)
                            .error(R.drawable.user_default_man_icon)
                            .into(mHeadImg);
                }
                if (TextUtils.isEmpty(user.getData().getKid_name())) {
                    name = "未知";
                } else {
                    name = user.getData().getKid_name();
                }

                if (TextUtils.isEmpty(user.getData().getKindergarten_name())) {
                    kindergareten = "未知";
                } else {
                    kindergareten = user.getData().getKindergarten_name();
                }

                if (TextUtils.isEmpty(user.getData().getClass_name())) {
                    classname = "未知";
                } else {
                    classname = user.getData().getClass_name();
                }

                if (TextUtils.isEmpty(user.getData().getKid_birthday())) {
                    age = "";
                } else {
                    age = TimeUtils
                            .getLongDate(user.getData().getKid_birthday());
                }
                // Unlike loadViewForCode, the class is appended to the name line and mClassTv
                // keeps its old text; for example, name "A", empty age and class "B" gives "A  |
                // B".
                mNameTv.setText(name + " " + age + " | " + classname);
                mKindergareten.setText(kindergareten);
            }
        }
        // Cleared after the first pass, so every later resume redraws the header.
        isFirstIn = false;
    }

    String data = "";

    /**
     * The same three ids carry listeners from the view injector; one handler dispatches by id.
     */
    @OnClick({ R.id.id_head_img, R.id.to_school_btn, R.id.id_kindergarten })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.id_head_img:
            // Started through the fragment itself, while the other cases go through mActivity.
            startActivity(new Intent(mActivity, MoreChildinfoActivity.class));
            break;
        case R.id.id_kindergarten:
            // The kindergarten text and the to-school button both open the web view with the
            // kindergarten model as the "share" extra, once that model has loaded.
            if (mKindergartenModel != null) {
                mActivity.startActivity(new Intent(mActivity,
                        CommonWebViewActivity.class).putExtra("share",
                        mKindergartenModel));
            }
            break;
        case R.id.to_school_btn:
            if (mKindergartenModel != null) {
                mActivity.startActivity(new Intent(mActivity,
                        CommonWebViewActivity.class).putExtra("share",
                        mKindergartenModel));
            }
            break;
        }
    }
}
