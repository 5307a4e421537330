/*
 * Backs a scrolling list of growth posts with one header row followed by one row per post, or by a
 * single empty-page row when no posts are loaded. getCount and getItem shift every post by one
 * position for the header. getView chooses among the three row kinds and reuses a ViewHolder
 * stored under the R.id.tag_first tag, for post rows only. Binding a post fills author, text,
 * music, media, counts and praise state, then addComment builds the praise names line and the
 * comment list. Taps either open another screen or report to the host's OperCallBack; comment
 * calls and dialogs receive the data index (position - 1), while onOper receives the list position
 * itself.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.CommentAdapter;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.more.MoreAlbumActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrowListAdapter extends BaseAdapter{

    /**
     * Holds the caller's list object itself, not a copy, until refreshData replaces it; post rows
     * index it with position - 1.
     */
    private List<GrowListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Set by casting the constructor's context, so building the adapter with a context that is not
     * a FragmentActivity throws ClassCastException. It launches the player, pager and detail
     * screens.
     */
    private Activity mActivity;
    private OperCallBack callBack;
    /**
     * Stored account data. The header reads the kid's picture and name from it, and addComment
     * compares comment authors with its id. The constructor loads it again after this initializer
     * runs.
     */
    private UserInfoModel user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    /**
     * One Glide request manager created from mContext and shared by all rows for every image load.
     */
    private RequestManager requestManager;

    public GrowListAdapter(Context context,List<GrowListModel.DataEntity> list,OperCallBack callBack){
        this.dataList = list;
        this.mContext = context;this.callBack = callBack;
        mActivity = (FragmentActivity) context;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list is swapped for a new empty list, which makes getCount return 2 and
     * shows the empty-page row. A non-empty list is kept by reference. notifyDataSetChanged then
     * makes the list call getView again.
     */
    public void refreshData(List<GrowListModel.DataEntity> list){
        if (list!=null&&list.size()>0){
            dataList = list;
        }else {dataList = new ArrayList<>();}
        notifyDataSetChanged();
    }

    // Header row plus the items, or plus one empty-page row when there is no data
    @Override
    public int getCount() {
        // For 3 posts this returns 4 (positions 0–3). For none it returns 2: the header at 0 and
        // the empty page at 1.
        return dataList.size()==0?2:dataList.size()+1;
    }

    @Override
    public GrowListModel.DataEntity getItem(int position) {
        // Position 0 is the header and has no item; position 3 returns dataList.get(2).
        return position==0?null:dataList.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The header is inflated anew on every call and convertView is ignored, so the header
        // never carries the holder tag that post rows check for.
        if (position==0){
            convertView = View.inflate(mContext,R.layout.jaltaria_grow_heard_item,null);
            TextView idKidName = (TextView) convertView.findViewById(R.id.id_kid_name);
            ImageView idKidImg = (ImageView) convertView.findViewById(R.id.id_kid_img);
            // Loads the kid picture as a circle, showing the default icon while loading and on
            // error; dontAnimate skips Glide's fade, so the image swaps in at once.
            requestManager.load(Api.getUrl(user.getData().getKid_headerpic(),true))
                    .error(R.drawable.user_default_man_icon)
                    .transform(new GlideCircleTransform(mActivity))
                    .placeholder(R.drawable.user_default_man_icon)
                    .dontAnimate()
                    .into(idKidImg);
            idKidName.setText(user.getData().getKid_name());
            idKidImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the kid picture opens the album screen.
                    mContext.startActivity(new Intent(mContext,MoreAlbumActivity.class));
                }
            });
        }else if (dataList.size()==0){
            // Reached only at position 1 when there are no posts; this row is likewise inflated
            // without a holder tag.
            convertView = View.inflate(mContext,R.layout.common_list_black_page,null);
            ((TextView)convertView.findViewById(R.id.id_nodata_tv)).setText("暂无圈子数据");
        }else {
            ViewHolder holder;
            // A recycled header or empty-page view has no holder under tag_first, so it cannot be
            // reused for a post and a fresh post layout is inflated instead.
            if (convertView==null||convertView.getTag(R.id.tag_first)==null){
                convertView = View.inflate(mContext,R.layout.home_grow_item_new_layout,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_first,holder);
            }else {holder = (ViewHolder) convertView.getTag(R.id.tag_first);}
            // Subtracting one skips the header, so list position 1 is the first post.
            final GrowListModel.DataEntity model = dataList.get(position-1);

            // A non-empty author picture path becomes a server URL. Otherwise the default icon's
            // resource id is boxed as an Integer so that Glide loads it as a drawable resource.
            requestManager.load((model.getUser()!=null&&!TextUtils.isEmpty(model.getUser().getHeaderpic())?Api.getUrl(model.getUser().getHeaderpic()):Integer.valueOf(R.drawable.user_default_man_icon)))
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon)
                    .dontAnimate()
                    .into(holder.mUserpicImg);
            // A missing user or an empty nickname falls back to a fixed placeholder name.
            holder.mNameTv.setText(model.getUser()!=null&&!TextUtils.isEmpty(model.getUser().getNickname())?model.getUser().getNickname():"未知");
            // Every optional part sets its visibility in both branches because rows are recycled;
            // a view shown or hidden for an earlier post would otherwise keep that state.
            if (!TextUtils.isEmpty(model.getContent())){
                holder.mContentTv.setVisibility(View.VISIBLE);
                holder.mContentTv.setText(model.getContent());
            }else {holder.mContentTv.setVisibility(View.GONE);}
            holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-pressing the text opens the comment dialog with this post's content and
                    // the shared callback.
                    CommentNewDialog dialog = new CommentNewDialog(mContext,"",model.getContent(),callBack,false,0,0,1);
                    dialog.show();
                    // Returning true consumes the long press, so releasing the finger does not
                    // also fire the content click listener.
                    return true;
                }
            });
            // The music bar shows only when the post has a non-null, non-empty music URL.
            if (model.getMusic_url()!=null&&!model.getMusic_url().equals("")){
                holder.mBgMusicLin.setVisibility(View.VISIBLE);
                holder.mBgMusicName.setText(model.getMusic_name());
            }else {holder.mBgMusicLin.setVisibility(View.GONE);}
            holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button hands the post id, the post, true and its share URL to
                    // delCommunity, and the host decides what follows.
                    callBack.delCommunity(model.getId(),model,true,model.getShare_url());
                }
            });
            // The layout depends on the size of the picture list. Exactly one entry is a video if
            // its path ends in .mp4 and a single image otherwise. More than one entry fills the
            // grid, and zero hides both media containers.
            if (model.getPiclist().size()==1){
                if (model.getPiclist().get(0).getRes().endsWith(".mp4")){
                    holder.mImgsLin.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.VISIBLE);
                    // The thumbnail is expected beside the video with a .jpg ending, so v/12.mp4
                    // loads v/12.jpg. sizeMultiplier(0.6f) loads it at 60% of the target view's
                    // size.
                    requestManager.load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4",".jpg")))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mVideothumbImg);
                    holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())){
                                String mp4Path = model.getPiclist().get(0).getRes();
                                // Any path containing "http" is used as is. Other paths are keys
                                // on the server.
                                if (!mp4Path.contains("http")){
                                    mp4Path = Api.getUrl(mp4Path);
                                }
                                // The player receives the full video URL plus a name built from
                                // the post id; post 42 gives community42.
                                mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                        .putExtra("MP4path", mp4Path)
                                        .putExtra("videoFullname", "community" + model.getId())
                                );
                            }
                        }
                    });
                }else {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    // The single image and the grid share mImgsLin, so one is shown and the other
                    // hidden.
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    requestManager.load(Api.getUrl(model.getPiclist().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager gets a one-element list starting at index 0, with is_local
                            // false for a path that is not on the device.
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(model.getPiclist().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getPiclist().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local",false)
                            );
                        }
                    });
                }
            }else if (model.getPiclist().size()>1){
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                // This local list hides the field dataList inside this block; it holds only this
                // post's image paths for the grid.
                ArrayList<String> dataList = new ArrayList<>();
                for (int i=0;i<model.getPiclist().size();i++){
                    dataList.add(model.getPiclist().get(i).getRes());
                }
                // A new grid adapter is built and set on every bind, so a recycled row never shows
                // the previous post's images.
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity,dataList,holder.mImgsRecy);
                holder.mImgsRecy.setAdapter(adapter);
            }else {
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.GONE);
            }
            // The comment and praise counts are the sizes of the lists carried by the post.
            holder.mCommentTv.setText(model.getComment().size()+"");
            holder.mUpTv.setText(model.getPraise().size()+"");
            // add_time_i must be a numeric string; anything else makes Integer.parseInt throw
            // NumberFormatException during binding.
            holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));
            // Height and weight are hidden when absent or equal to "0"; a height of 98 shows as
            // the label followed by 98cm.
            if (model.getHeight()!=null&&!model.getHeight().equals("0")){
                holder.mHeight.setVisibility(View.VISIBLE);
                holder.mHeight.setText("身高:"+model.getHeight()+"cm");
            }else {holder.mHeight.setVisibility(View.GONE);}
            if (model.getWeight()!=null&&!model.getWeight().equals("0")){
                holder.mWight.setVisibility(View.VISIBLE);
                holder.mWight.setText("体重:"+model.getWeight()+"kg");
            }else {holder.mWight.setVisibility(View.GONE);}
            // Only the exact string "0" means not yet praised; any other value, including null,
            // shows the praised drawable.
            if ("0".equals(model.getIsPraise())){
                holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praise_btn);
            }else {holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praised);}
            // Tapping the comment bar asks the host to start a comment on the post itself. It
            // passes no target user or name, replyer type -1 and the data index.
            holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {callBack.onComment(model.getId(),"","","-1",position-1,"");}
            });
            // A copy of the holder for the listener below to capture.
            final ViewHolder finalHolder = holder;
            holder.mUpLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A post can be praised only once. When it has not been praised yet, the heart
                    // grows to twice its size about its centre over 500 ms and then snaps back,
                    // since fillAfter is false.
                    if ("0".equals(model.getIsPraise())){
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f);
                        scaleAnimation.setDuration(500);
                        scaleAnimation.setFillAfter(false);
                        finalHolder.mUpView.startAnimation(scaleAnimation);
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The praise request is sent only when the animation ends. It
                                // carries operation code 101 and the list position including the
                                // header, unlike the position - 1 passed to onComment.
                                callBack.onOper(model.getId(),position,101);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }else {
                        // When the post is already praised, only a short notice is shown and no
                        // callback is made.
                        Snackbar.make(v,"您已经点赞过了",Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both row and content clicks open the detail screen with request code 113,
                    // on which MainActivity reloads the list, and the list row position.
                    mActivity.startActivityForResult((new Intent(mContext,GrowDetailActivity.class)
                            .putExtra("gid",model.getId())
                            .putExtra("position",position)
                            .putExtra("model", model)),113);
                }
            });
            holder.mContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivityForResult((new Intent(mContext,GrowDetailActivity.class)
                            .putExtra("gid",model.getId())
                            .putExtra("position",position)
                            .putExtra("model", model)),113);
                }
            });
            // The praise line, the comment list and their shared container are filled last, after
            // the counts above.
            addComment(holder,model,position);
        }
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String text, final String phone) {
        if (null == text) {
            text = "";
        }
        SpannableString spanableInfo = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text appended right after this
        // span in the builder, such as the count suffix.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7152")), 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Builds the praise names line and binds the comment list for one post row. position is the
     * list position, and the dialogs and onComment get position - 1.
     */
    private void addComment(final ViewHolder holder, final GrowListModel.DataEntity model, final int position){
        if (model.getPraise()!=null&&model.getPraise().size()>0){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The line starts with the praised icon from setImageSpan.
            builder.append(setImageSpan());
            for (int j = 0; j < model.getPraise().size(); j++) {
                // At most 20 names are shown. With 25 praises, names 0–18 get a trailing comma,
                // name 19 is added with the total-count suffix, and the loop stops. With 5 praises, the
                // last name has no comma.
                if (j >= 19) {
                    builder.append(setClickableSpan(model.getPraise().get(j).getNickname(),model.getPraise().get(j).getEasemob_username()));
                    builder.append("等" + model.getPraise().size() + "人觉得很赞");
                    break;
                } else {
                    if (j < model.getPraise().size() - 1) {
                        builder.append(setClickableSpan(model.getPraise().get(j).getNickname() + ",",model.getPraise().get(j).getEasemob_username()));
                    } else {
                        builder.append(setClickableSpan( model.getPraise().get(j).getNickname(),model.getPraise().get(j).getEasemob_username()));
                    }
                }
            }
            holder.favortListTv.setText(builder);
            holder.favortListTv.setVisibility(View.VISIBLE);
        }else {holder.favortListTv.setVisibility(View.GONE);}
        if (model.getComment()!=null&&model.getComment().size()>0){
            // The listeners are replaced on every bind so that they capture the current post;
            // comPosition indexes model.getComment().
            holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int comPosition) {
                    HomeCommunityListModel.DataEntity.ComlistBean comlistBean = model.getComment().get(comPosition);
                    // A comment counts as the user's own when its non-empty account id equals the
                    // stored user's id.
                    boolean isSelf = comlistBean!=null&&!TextUtils.isEmpty(comlistBean.getAccount_id())&&comlistBean.getAccount_id().equals(user.getData().getId());
                    // Tapping one's own comment opens the dialog. Tapping anyone else's asks the
                    // host to reply to that author, with empty strings or a placeholder name for
                    // missing fields.
                    if (isSelf){
                        CommentNewDialog dialog = new CommentNewDialog(mContext,comlistBean.getId(),comlistBean.getContent(),callBack,isSelf,position-1,comPosition,0);
                        dialog.show();
                    }else {
                        callBack.onComment(model.getId()
                                ,comlistBean!=null&&!TextUtils.isEmpty(comlistBean.getAccount_id())?comlistBean.getAccount_id():""
                                ,comlistBean!=null&&!TextUtils.isEmpty(comlistBean.getNickname())?comlistBean.getNickname():"未知"
                                , comlistBean.getReplyer_type()
                                , position-1
                                ,comlistBean!=null&&!TextUtils.isEmpty(comlistBean.getEasemob_username())?comlistBean.getEasemob_username():"");
                    }
                }
            });
            holder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int comPosition) {
                    HomeCommunityListModel.DataEntity.ComlistBean comlistBean = model.getComment().get(comPosition);
                    boolean isSelf = comlistBean!=null&&!TextUtils.isEmpty(comlistBean.getAccount_id())&&comlistBean.getAccount_id().equals(user.getData().getId());
                    // A long press opens the dialog for any comment, passing isSelf and a last
                    // argument of 1, where a tap on one's own comment passes 0.
                    CommentNewDialog dialog = new CommentNewDialog(mContext,comlistBean.getId(),comlistBean.getContent(),callBack,isSelf,position-1,comPosition,1);
                    dialog.show();
                }
            });
            // The holder's single CommentAdapter is refilled with this post's comments rather than
            // replaced.
            holder.commentAdapter.setDatas(model.getComment());
            holder.commentAdapter.notifyDataSetChanged();
            holder.commentList.setVisibility(View.VISIBLE);
        }else {holder.commentList.setVisibility(View.GONE);}
        // There are three cases. When praises and comments are both present, the body and the
        // lin_dig divider show. When neither is present, both are hidden. When exactly one is
        // present, for example 3 praises and no comments, the body shows without the divider.
        if ( model.getPraise()!=null&&model.getPraise().size()>0&&model.getComment()!=null&&model.getComment().size()>0){
            holder.lin_dig.setVisibility(View.VISIBLE);
            holder.digCommentBody.setVisibility(View.VISIBLE);
        }else if ((model.getPraise()==null||model.getPraise().size()==0)&&(model.getComment()==null||model.getComment().size()==0)){
            holder.digCommentBody.setVisibility(View.GONE);
            holder.lin_dig.setVisibility(View.GONE);
        }else {
            holder.digCommentBody.setVisibility(View.VISIBLE);
            holder.lin_dig.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-space string whose first space is drawn as the praised icon, 14 dp square and
     * aligned to the baseline; the second space stays as a gap before the first name.
     */
    private SpannableString setImageSpan (){
        String text2 = "  ";
        SpannableString spanableInfo =null;
            spanableInfo = new SpannableString(text2);
            Drawable dd = mContext.getResources().getDrawable(R.drawable.jaltaria_praised);
            dd.setBounds(0, 0, Utils.dip2px(mContext, 14),Utils.dip2px(mContext, 14));
            spanableInfo.setSpan(new ImageSpan(dd,ImageSpan.ALIGN_BASELINE),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    /**
     * Actions the adapter hands to its host: onOper for a praise, delCommunity from the more
     * button, and onComment for new comments and replies. The dialogs created here also receive
     * this callback.
     */
    public interface  OperCallBack{
        void onOper(String id, int position, int vote);
        void delCommunity(String id,GrowListModel.DataEntity model,Boolean showDelete,String is_shop);
        void onComment(String aid, String toUserId, String toUserName,String replyerType, int targetPosition,String easemob);
        void delComment(String commentId,int targerPosition,int comPosition);
    }
    /**
     * Inner rather than static, so its constructor can read the adapter's mContext. Its view
     * fields are filled by GrowListAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_more_btn)
        LinearLayout mMoreBtn;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @InjectView(R.id.id_height)
        TextView mHeight;
        @InjectView(R.id.id_wight)
        TextView mWight;
        @InjectView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @InjectView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @InjectView(R.id.id_comment_tv)
        TextView mCommentTv;
        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_up_tv)
        TextView mUpTv;
        @InjectView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @InjectView(R.id.id_up_view)
        View mUpView;
        @InjectView(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @InjectView(R.id.lin_dig)
        View lin_dig;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        @InjectView(R.id.favortListTv)
        TextView favortListTv;
        /**
         * Created once per holder and kept across rebinds; addComment only swaps its data.
         */
        public CommentAdapter commentAdapter;
        ViewHolder(View view) {
            // This must run first, because commentList stays null until injection sets it and the
            // next lines call setAdapter on it.
            ButterKnife.inject(this, view);
            commentAdapter = new CommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }
}
