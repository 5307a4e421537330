/*
 * Feeds a list widget with one header row holding a child's attendance summary, followed by one
 * row per day. Each day row holds a stack of sign-in, sign-out, remark, proxy pickup and leave
 * entries. The owner passes the day list and an OperCallBack at construction, sets the child
 * summary with setKidInfo, and swaps the list through refreshData, which calls
 * notifyDataSetChanged. getView inflates a fresh view for every position and fills it in one of
 * two ways. The header is filled from kidInfo. A day row is filled through addSubView, which
 * dispatches on each entry's category and, for leave entries, builds the comments through
 * addCommentView. Reply and comment actions leave the adapter through OperCallBack.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The list is held by reference from the constructor or from refreshData, not copied. Data row
     * n shows dataList.get(n - 1).
     */
    private List<HomeSignListModel.DataBean> dataList = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    /**
     * Receives reply requests from leave entries and comment lines, and is also handed to
     * CommentNewDialog.
     */
    private OperCallBack callBack;
    private Activity mActivity;
    /**
     * Built once from mContext and used only for single leave attachments; every other image load
     * calls Glide.with(mContext) at that point.
     */
    private RequestManager requestManager;
    /**
     * The signed-in user, read once at construction. Comment clicks compare its id with the
     * comment author's account id to choose between replying and opening the edit dialog.
     */
    private UserInfoModel user;
    /**
     * Child summary for the header. Every data row also reads its avatar and name from here, so
     * setKidInfo must have been called before any data row is drawn.
     */
    private  HomeSignListModel.KidBean kidInfo;

    public HomeSignAdapter(Context context,List<HomeSignListModel.DataBean> dataList
            , OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        // loadUserInfo runs once, here. Its result is kept for the adapter's whole lifetime, so
        // later changes to the stored user are not seen.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here. mActivity is the same object, used for picture-viewer launches
        // and for EmojiUtil.
        mActivity = (Activity) mContext;

    }
    public void refreshData(List<HomeSignListModel.DataBean> datas){
        // Null or empty input resets the list to a fresh empty one, so getCount returns 1 and only
        // the header shows. A non-empty list is stored as given, not copied.
        if(datas!=null&&datas.size()>0){
            dataList = datas;
        }else{
            dataList = new ArrayList<>();
        }

        notifyDataSetChanged();

    }
    public void setKidInfo(HomeSignListModel.KidBean info){
        this.kidInfo = info;
    }
    @Override
    public int getCount() {
        // One extra count for the header at position 0. For example, three days give a count of 4,
        // and positions 1 to 3 map to dataList indexes 0 to 2.
        return dataList.size()+1;
    }

    @Override
    public HomeSignListModel.DataBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Every call inflates and binds a new view, so the header and
        // the day rows can use different layouts without view types.
        View view = null;
        if(position ==0){
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            view =  View.inflate(mContext, R.layout.home_sign_item_heard_layout,null);
            HeardViewHolder holder = new HeardViewHolder(view);
            // Without kidInfo, the header keeps its layout defaults and gets no click listeners.
            if(kidInfo!=null){
                holder.mNameTv.setText(kidInfo.getName());
                // Concatenating with "" gives setText a String. If the getter returns an int,
                // passing it bare would make setText read it as a string resource id.
                holder.mRankTv.setText(kidInfo.getClass_rank()+"");
                // The avatar URL is built by Api.getUrl and cached on disk in all forms. The
                // default male icon covers both loading and failure.
                Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext,4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserpicImg);
                // The three listeners open the child profile, card binding and sign rule screens.
                // None of them puts extras into its Intent.
                holder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,MoreChildinfoActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                holder.mBindingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,HomeSignCardBandingActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                holder.mRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,HomeSignRuleActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // The counters map one to one: sign_in_num, sign_out_num, late_num and early_num
                // fill the first four. mLeaveTimes shows qj_num, mSteadTimes shows dj_num and
                // mNosignTimes shows abs_num.
                holder.mSignTimes.setText(kidInfo.getSign_in_num()+"");
                holder.mSignOutTimes.setText(kidInfo.getSign_out_num()+"");
                holder.mLateTimes.setText(kidInfo.getLate_num()+"");
                holder.mLeaveEarlyTimes.setText(kidInfo.getEarly_num()+"");
                holder.mLeaveTimes.setText(kidInfo.getQj_num()+"");
                holder.mSteadTimes.setText(kidInfo.getDj_num()+"");
                holder.mNosignTimes.setText(kidInfo.getAbs_num()+"");
            }

        }else{
            // Each data row gets a new layout and a new holder; the holder is not stored as a view
            // tag, so nothing carries over between binds.
            view =  View.inflate(mContext, R.layout.home_sign_item_layout,null);
            final ViewHolder holder = new ViewHolder(view);
                // Position 0 is the header, so data row p reads index p - 1.
                final HomeSignListModel.DataBean model = dataList.get(position-1);
                // MainView is made visible on every bind.
                holder.MainView.setVisibility(View.VISIBLE);
                // The avatar and name come from kidInfo, not from the day model, so every day row
                // shows the same child.
                Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_circular_icon)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserIcon);
                holder.mUserName.setText(kidInfo.getName());
                // getDate must have three dash-separated parts. They are placed before 年, 月 and 日
                // in turn, so "Y-M-D" becomes "Y年M月D日"; fewer parts throw
                // ArrayIndexOutOfBoundsException.
                String[] timeDate = model.getDate().split("-");
                holder.mTimeTv.setText(timeDate[0]+"年"+timeDate[1]+"月"+timeDate[2]+"日");

                addSubView(holder.mSubLin,model.getSign_data());

        }

        return view;
    }

    /**
     * 向subLinear中添加对应的子view
     * @param lin 容器
     * @param signDataList 数据集合
     */
    private void addSubView(LinearLayout lin, List<HomeSignListModel.DataBean.SignDataBean> signDataList) {
        // 清空布局
        lin.removeAllViews();
        // 遍历数据
        for (final HomeSignListModel.DataBean.SignDataBean signData : signDataList) {
            // Entries are appended in list order, and a category matching no case adds nothing.
            // Each case inflates its own layout and holder, fills it, and then appends it to lin.
            switch (signData.getCateg()){
                case "sign_in":{
                    // 设置签到子view
                    View signinView = View.inflate(mContext,R.layout.home_sign_subitem_in_layout,null);
                    SignViewHolder signinHolder = new SignViewHolder(signinView);
                    // 签到 labels the entry as a sign-in. The sign-out case below reuses the same
                    // layout with 签退 and a different logo.
                    signinHolder.mCatagTv.setText("签到");
                    signinHolder.mStateLogo.setBackgroundResource(R.drawable.jaltaria_sign_in_logo);
                    // sign_time must have a space followed by "HH:mm"; a time part of "14:05:00"
                    // becomes "下午 14:05". Hours before 12 get 上午, and the hour stays
                    // in 24-hour form.
                    String[] time = signData.getSign_time().split(" ")[1].split(":");
                    // With a card number, the time and the card go into mInfo2 and mInfo1 is
                    // hidden. Without one, only the time goes into mInfo1 and mInfo2 is hidden.
                    // For example, a time part of 08:30 with card C1 gives "上午 08:30 卡号：C1".
                    if(signData.getSign_card_no() !=null){
                        signinHolder.mInfo2.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                                +time[0]+":"+ time[1]+" 卡号："+signData.getSign_card_no());
                        signinHolder.mInfo1.setVisibility(View.GONE);
                    }else {
                        signinHolder.mInfo1.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                                +time[0]+":"+ time[1]);
                        signinHolder.mInfo2.setVisibility(View.GONE);
                    }

                    // A null or empty picture hides both the picture and the dashed line.
                    // Otherwise both are shown, and the picture loads with a default image for
                    // placeholder and error.
                    if(signData.getSign_pic() !=null&&!signData.getSign_pic().equals("")){
                        signinHolder.mPicImg.setVisibility(View.VISIBLE);
                        signinHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(signinHolder.mPicImg);
                        // The viewer receives the raw sign_pic path, not the Api.getUrl form used
                        // for loading. It gets the path as imgs and as a one-element list at index
                        // 0, flagged as not local. The (Serializable) cast selects the
                        // Serializable overload of putExtra; ArrayList implements Serializable.
                        signinHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> imgList = new ArrayList<String>();
                                imgList.add(signData.getSign_pic());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",signData.getSign_pic())
                                        .putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0)
                                        .putExtra("is_local", false));
                            }
                        });
                    }else{
                        signinHolder.mDashView.setVisibility(View.GONE);
                        signinHolder.mPicImg.setVisibility(View.GONE);
                    }
                    // Only -5, -3, -2 and 1 pick a badge, using the retroactive, early, late and
                    // normal drawables. Any other state keeps the layout's default background.
                    switch (signData.getSign_state()){
                        case -5:
                            signinHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        case -3:
                            signinHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -2:
                            signinHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case 1:
                            signinHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                    }
                    lin.addView(signinView);
                    break;
                }
                case "sign_out":{
                    // 设置签退子view
                    final View signoutView = View.inflate(mContext,R.layout.home_sign_subitem_in_layout,null);
                    SignViewHolder signoutHolder = new SignViewHolder(signoutView);
                    signoutHolder.mCatagTv.setText("签退");
                    signoutHolder.mStateLogo.setBackgroundResource(R.drawable.jaltaria_sign_out_logo);
                    // Uses the same parsing as sign-in: sign_time needs a space followed by an
                    // HH:mm part.
                    String[] time = signData.getSign_time().split(" ")[1].split(":");
                    if(signData.getSign_card_no() !=null){
                        signoutHolder.mInfo2.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                                +time[0]+":"+ time[1]+" 卡号："+signData.getSign_card_no());
                        signoutHolder.mInfo1.setVisibility(View.GONE);
                    }else {
                        signoutHolder.mInfo1.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                                +time[0]+":"+ time[1]);
                        signoutHolder.mInfo2.setVisibility(View.GONE);
                    }
                    if(signData.getSign_pic() !=null&&!signData.getSign_pic().equals("")){
                        signoutHolder.mPicImg.setVisibility(View.VISIBLE);
                        signoutHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(signoutHolder.mPicImg);
                        signoutHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> imgList = new ArrayList<String>();
                                imgList.add(signData.getSign_pic());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",signData.getSign_pic())
                                        .putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0)
                                        .putExtra("is_local", false));
                            }
                        });
                    }else{
                        signoutHolder.mDashView.setVisibility(View.GONE);
                        signoutHolder.mPicImg.setVisibility(View.GONE);
                    }
                    switch (signData.getSign_state()){
                        case -5:
                            signoutHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        case -3:
                            signoutHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -2:
                            signoutHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case 1:
                            signoutHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                    }
                    lin.addView(signoutView);
                    break;
                }
                case "remark":{
                    // 设置评语子view
                    View remarkView = View.inflate(mContext,R.layout.home_sign_subitem_remark_layout,null);
                    RemmarkViewHolder remarkViewHolder = new RemmarkViewHolder(remarkView);
                    // Remarks read add_time instead of sign_time, with the same space-and-colon
                    // format required.
                    String[] time = signData.getAdd_time().split(" ")[1].split(":");
                    remarkViewHolder.mTimeTv.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")+time[0]+":"+ time[1]);
                    try {
                        // EmojiUtil writes the processed teacher remark into mContentTv itself. If
                        // it throws IOException, the trace is printed and the remark view is still
                        // added.
                        EmojiUtil.handlerEmojiText(remarkViewHolder.mContentTv, signData.getTeacher_remark(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    lin.addView(remarkView);
                    break;

                }
                case "instead":{
                    // 设置代接子view
                    final View insteadView = View.inflate(mContext,R.layout.home_sign_subitem_instead_layout,null);
                    InsteadViewHolder insteadViewHolder = new InsteadViewHolder(insteadView);
                    // The dashed line is always shown for proxy pickup entries; in sign entries it
                    // depends on whether there is a picture.
                    insteadViewHolder.mDashView.setVisibility(View.VISIBLE);
                    String[] time = signData.getAdd_time().split(" ")[1].split(":");
                    insteadViewHolder.mTimeTv.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                            +time[0]+":"+ time[1]);
                    try {
                        EmojiUtil.handlerEmojiText(insteadViewHolder.mRemarkTv,signData.getContent(),mActivity );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // mStoptimeTv shows instead_tel and mNameTv shows instead_man.
                    insteadViewHolder.mStoptimeTv.setText(signData.getInstead_tel());
                    insteadViewHolder.mNameTv.setText(signData.getInstead_man());
                    // Only state "2" counts as confirmed. Any other value, including null, shows
                    // no_confirm and hides the confirmation block. Calling equals on the literal
                    // keeps a null state from throwing.
                    if ("2".equals(signData.getState())) {
                        insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.confirm);
                        insteadViewHolder.mComfireLin.setVisibility(View.VISIBLE);
                        // A confirmed entry with an empty confirm_time keeps the block visible,
                        // but its texts and picture stay at the layout defaults.
                        if (!TextUtils.isEmpty(signData.getConfirm_time())) {
                            insteadViewHolder.mComfireTv.setText("确认人:" + signData.getTeacher_name());
                            if (!TextUtils.isEmpty(signData.getConfirm_content())) {
                                insteadViewHolder.mComfirmContent.setVisibility(View.VISIBLE);
                                // htmlEncode escapes confirm_content, so any <, > or & in it shows
                                // as text. The two font tags still color the label blue and the
                                // content grey once Html.fromHtml parses the string.
                                String confirmHtml="<font color = '#4e9dfe'>代接备注：</font><font color = '#9c9c9c'>"+
                                        TextUtils.htmlEncode(signData.getConfirm_content())+"</font>";
                                try {
                                    // Emoji handling runs on the assembled HTML string, and its
                                    // text is then rendered with Html.fromHtml. The content view
                                    // is made visible only when confirm_content is non-empty.
                                    insteadViewHolder.mComfirmContent.setText(Html.fromHtml(EmojiUtil.handlerEmojiText(confirmHtml,mActivity).toString()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Glide.with(mContext).load(Api.getUrl(signData.getConfirm_pic()))
                                    .placeholder(R.drawable.home_sign_default_image)
                                    .error(R.drawable.home_sign_default_image)
                                    .into(insteadViewHolder.mPicImg);
                            // Tapping opens the raw confirm_pic path in the picture viewer, in the
                            // same way as sign pictures.
                            insteadViewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> imgList = new ArrayList<String>();
                                    imgList.add(signData.getConfirm_pic());
                                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",signData.getConfirm_pic())
                                            .putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0)
                                            .putExtra("is_local", false));
                                }
                            });
                        }
                    } else {
                        insteadViewHolder.mComfireLin.setVisibility(View.GONE);
                        insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.no_confirm);
                    }
                    lin.addView(insteadView);
                    break;
                }
                case "leave":{
                    // 设置请假子view
                    final View leaveView = View.inflate(mContext,R.layout.home_sign_subitem_leave_layout,null);
                    LeaveViewHolder leaveViewHolder = new LeaveViewHolder(leaveView);
                    leaveViewHolder.mDashView.setVisibility(View.VISIBLE);
                    // Uses the same add_time format rule as remarks.
                    String[] time = signData.getAdd_time().split(" ")[1].split(":");
                    leaveViewHolder.mTimeTv.setText((Integer.parseInt(time[0])<12?"上午 ":"下午 ")
                            +time[0]+":"+ time[1]);
                    try {
                        EmojiUtil.handlerEmojiText(leaveViewHolder.mRemarkTv,signData.getContent(),mActivity );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // getTimeStr turns the start and end into month, day and hour:minute texts
                    // joined by a dash after 时长：. leave_len is shown as 共N时.
                    leaveViewHolder.mStartToEndTime.setText("时长："+getTimeStr(signData.getStart_time())+"-"+getTimeStr(signData.getEnd_time()));
                    leaveViewHolder.mLeaveTime.setText("共"+signData.getLeave_len()+"时");
                    // State "1" shows the plain status label. "-1" and "2" hide it and show the
                    // badge with red 拒绝 or green 同意. Any other value changes neither view, so both
                    // keep the visibility set in the layout.
                    switch (signData.getState()){
                        case "1":
                            leaveViewHolder.mStateTv.setVisibility(View.VISIBLE);
                            leaveViewHolder.mStateLin.setVisibility(View.GONE);
                            break;
                        case "-1":
                            // 拒绝
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("拒绝");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.jaltaria_refuse);
                            break;
                        case "2":
                            // 同意
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("同意");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#82db4d"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.jaltaria_agree);
                            break;
                        default:
                            break;
                    }
                    // 附件
                    if(signData.getRes().size() ==1){
                        // One attachment: the single ImageView is shown and loaded through the
                        // shared requestManager at 0.6 of its target size, and the RecyclerView is
                        // hidden. A tap opens the raw path in the viewer.
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.GONE);
                        requestManager.load(Api.getUrl(signData.getRes().get(0).getRes())).
                                placeholder(R.drawable.default_pic_icon).
                                error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(leaveViewHolder.mOneimgImg);
                        leaveViewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> imgList = new ArrayList<String>();
                                imgList.add(signData.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",signData.getRes().get(0).getRes())
                                        .putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0)
                                        .putExtra("is_local", false));
                            }
                        });
                    }else if(signData.getRes().size() >1){
                        // Two or more attachments go to the RecyclerView through AlbumImgsAdapter,
                        // and the single image is hidden.
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.GONE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.VISIBLE);
                        // This local dataList shadows the adapter's field inside the block. It
                        // holds only the attachment paths, in their original order.
                        List<String> dataList = new ArrayList<String>();
                        for (int i = 0; i< signData.getRes().size();i++){
                            dataList.add(signData.getRes().get(i).getRes());
                        }
                        AlbumImgsAdapter adapter =  new AlbumImgsAdapter(mActivity,dataList,leaveViewHolder.mImgsRecy);
                        leaveViewHolder.mImgsRecy.setAdapter(adapter);
                    }else{
                        // Zero attachments hides the whole attachment area.
                        leaveViewHolder.mImgsLin.setVisibility(View.GONE);
                    }
                    // 回复
                    leaveViewHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the leave entry's id with an empty account id and reply name.
                            // Comment replies from addCommentView fill in both.
                            callBack.onComment(signData.getId(), "", "");
                        }
                    });
                    // 评论列表
                    addCommentView(leaveViewHolder.mCommentLin,signData.getComments());
                    lin.addView(leaveView);
                    break;

                }
            }

        }

    }

    /**
     * 添加评论内容
     */
    public void addCommentView(LinearLayout lin, List<HomeSignListModel.DataBean.SignDataBean.Comment> datas){
        // Clearing first lets the same container be refilled without duplicates.
        lin.removeAllViews();

        // A null or empty list hides the container; a non-empty list leaves its visibility
        // unchanged.
        if(datas!=null&&datas.size()>0){
            for (int i= 0 ; i<datas.size();i++){
                View view = View.inflate(mContext,R.layout.common_comment_list_item,null);
                TextView mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
                final HomeSignListModel.DataBean.SignDataBean.Comment model = datas.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each line reads: the author name as a blue clickable span; then 回复 and the
                // target's name when reply_to_account_id is not "0"; then a colon with the
                // emoji-processed content; then a space. For example, A replying to B with hi
                // gives "A回复B:hi ".
                builder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#4e9dfe"));
                if (!model.getReply_to_account_id().equals("0")) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#4e9dfe"));
                }
                try {
                    // If EmojiUtil throws, the colon and content are never appended, and the line
                    // holds only the names and the trailing space.
                    builder.append(":"+ EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                builder.append(" ");
                mContentTv.setText(builder);
                mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A comment by another account triggers a reply through onComment with the
                        // leave id, the author's account id and the author's name. The user's own
                        // comment instead opens CommentNewDialog with the comment's id and
                        // content.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            // 回复评论
                            callBack.onComment(model.getLeave_id(), model.getAccount_id(),model.getReply_name());
                        } else {
                            new  CommentNewDialog(mContext,model.getId(),model.getContent(),
                                    callBack,true,1).show();
                        }
                    }
                });
                lin.addView(view);
            }
        }else{
            lin.setVisibility(View.GONE);
        }


    }

    /**
     * 处理接口的时间
     */
    public String getTimeStr(String times){
        // The input must contain a space between date and time, dashes in the date and colons in
        // the time, or the indexing throws ArrayIndexOutOfBoundsException. The year and seconds
        // are dropped, so "Y-MM-DD hh:mm:ss" becomes "MM月DD日hh:mm" with no space before the hour.
        String[] time = times.split(" ");
        String[] timeYMD = time[0].split("-");
        String[] timeHMS = time[1].split(":");
        return timeYMD[1]+"月"+timeYMD[2]+"日"+timeHMS[0]+":"+timeHMS[1];
    }
    /**
     * Holds the five views of a day row. ButterKnife.inject in the constructor fills every field,
     * so they are ready as soon as the holder is built.
     */
    class ViewHolder{
        @InjectView(R.id.main_view)
        LinearLayout MainView;
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_sub_lin)
        LinearLayout mSubLin;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Header views; each field type must match the layout, so the binding button is an ImageView
     * and the rule entry is a LinearLayout.
     */
    class HeardViewHolder{
        @InjectView(R.id.id_user_icon)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_rank_tv)
        TextView mRankTv;
        @InjectView(R.id.id_binding_btn)
        ImageView mBindingBtn;
        @InjectView(R.id.id_sign_times)
        TextView mSignTimes;
        @InjectView(R.id.id_signout_times)
        TextView mSignOutTimes;
        @InjectView(R.id.id_late_times)
        TextView mLateTimes;
        @InjectView(R.id.id_leave_early_times)
        TextView mLeaveEarlyTimes;
        @InjectView(R.id.id_nosign_times)
        TextView mNosignTimes;
        @InjectView(R.id.id_leave_times)
        TextView mLeaveTimes;
        @InjectView(R.id.id_stead_times)
        TextView mSteadTimes;
        @InjectView(R.id.id_rule)
        LinearLayout mRule;
        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Shared by sign-in and sign-out entries, which inflate the same sub-item layout.
     */
    class SignViewHolder{
        @InjectView(R.id.id_catag_tv)
        TextView mCatagTv;
        @InjectView(R.id.id_state_logo)
        ImageView mStateLogo;
        @InjectView(R.id.id_info_1)
        TextView mInfo1;
        @InjectView(R.id.id_info_2)
        TextView mInfo2;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_dashview)
        DashView mDashView;
        SignViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class RemmarkViewHolder{
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        RemmarkViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Proxy pickup entry views, including the confirmation block that the adapter toggles through
     * mComfireLin.
     */
    class InsteadViewHolder{
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @InjectView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @InjectView(R.id.id_comfire_content_tv)
        TextView mComfirmContent;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_comfire_lin)
        LinearLayout mComfireLin;
        @InjectView(R.id.id_dashview)
        DashView mDashView;
        InsteadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Leave entry views. The adapter sets visibility on mStateTv and mStateLin only for states
     * "1", "-1" and "2".
     */
    class LeaveViewHolder{
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @InjectView(R.id.id_leave_time)
        TextView mLeaveTime;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @InjectView(R.id.id_state_img)
        ImageView mStateImg;
        @InjectView(R.id.id_state)
        TextView mState;
        @InjectView(R.id.id_dashview)
        DashView mDashView;
        LeaveViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Callbacks from the adapter to its owner. Within this class, onComment is called from leave
     * entries and comment lines, and the whole instance is passed on to CommentNewDialog.
     */
    public interface OperCallBack {
        void onOper(String leaveId, int operType, int anStr);

        /**
         * In both calls made here, id is the leave entry's id. accountId and replyName are empty
         * for a reply to the leave, and filled with the author's account id and name for a reply
         * to a comment.
         */
        void onComment(String id, String accountId, String replyName);

        void delete(String id);
        String getYM();

    }
}
