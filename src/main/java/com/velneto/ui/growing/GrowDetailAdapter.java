/*
 * Feeds a list that shows one growth-record entry followed by its comments. Row 0 is always a
 * header that addHeardView builds from growModel: text, one video, one picture or a picture grid,
 * praise names and optional background music. Each later row shows dataList[position - 1]. Comment
 * rows also read growModel, so refreshData should pass a non-null entry whenever it passes
 * comments. Clicks go back to the owner through callBack, and the owner can reach the music Player
 * through getPlayer.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.Player;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长记详情
 */
public class GrowDetailAdapter extends BaseAdapter {
    /**
     * Comments in display order, one behind adapter positions because of the header. refreshData
     * replaces the whole list, and the field is never null.
     */
    private List<GrowDetailModel.DataEntity.CommentEntity> dataList =new ArrayList<GrowDetailModel.DataEntity.CommentEntity>();
    private Context mContext;
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private Activity mActivity;

    private GrowDetailModel.DataEntity growModel;

    /**
     * Background music player. The header replaces it with a new instance each time it starts
     * playback, so only the latest one is reachable here.
     */
    private Player player;
    private AudioManager audioManager;
    private UserInfoModel user;
    /**
     * 0 until the header has auto-started the music once. It then becomes 1 and stays there, so
     * later rebuilds of the header do not autoplay again.
     */
    private int  playerState=0;


    /**
     * context must be an Activity, since it is cast to one here and later used to start activities
     * and convert emoji. The signed-in user is loaded once, and the row click handlers compare
     * each comment's account_id with this user's id.
     */
    public GrowDetailAdapter(Context context, HomeCommunityNewAdapter.OperCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
        mActivity= (Activity) context;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    /**
     * A null or empty list becomes a fresh empty list, and a non-empty list is kept as the same
     * object rather than copied. The entry is replaced even when it is null, and then the header
     * is drawn with no content.
     */
    public void refreshData(GrowDetailModel.DataEntity growModel,List<GrowDetailModel.DataEntity.CommentEntity> datas) {
        if (datas != null&& datas.size()>0) {
            dataList = datas;
        } else {
            dataList = new ArrayList<GrowDetailModel.DataEntity.CommentEntity>();
        }
        this.growModel=growModel;
        notifyDataSetChanged();
    }

    /**
     * Returns the player the header last created or the one given to setPlayer. It is null if
     * neither has happened.
     */
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * The header row is always counted, so both branches come to size + 1. For example, three
     * comments give 4 rows and no comments give 1.
     */
    @Override
    public int getCount() {
        if (dataList.size() != 0) {
            return dataList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public GrowDetailModel.DataEntity.CommentEntity getItem(int i) {
        // Position 0 gives null because the header carries no comment. Position 3 gives
        // dataList[2].
        if (i == 0) {
            return null;
        } else {
            // position 0 is the header row
            return dataList.get(i - 1);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new view and ignores the recycled view argument, so every row is
        // bound from scratch. The header also re-runs addHeardView each time it is drawn.
        View itemView = null;
        if (position == 0) {
            itemView = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
            if (growModel!=null){
                addHeardView(itemView);
            }
        } else {
            itemView = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
            final ViewHolder holder = new ViewHolder(itemView);

            final GrowDetailModel.DataEntity.CommentEntity model = dataList.get(position - 1);

            // Loads the commenter's avatar cropped to a circle, with the default icon shown while
            // it loads and if it fails.
            Glide.with(mContext).load(Api.getUrl(model.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mPicImg);

            CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            String operator = "";
            // The check is on the entry's user, not the comment's. When that user is present, the
            // name line reads "A: " for a plain comment, or "A 回复 B: " when the comment replies to
            // B.
            if (growModel.getUser()!=null){
                operator=model.getNickname();
                String oper_id =model.getId();
                String to_name = "";
                // A reply_to_account_id of "0" marks a comment that replies to no one, so to_name
                // stays empty and the " 回复 " part is skipped. This field must not be null.
                if (!model.getReply_to_account_id().equals("0")) {
                    to_name = model.getReply_to_account_name();
                }

                SpannableStringBuilder sp = new SpannableStringBuilder();

                sp.append(CommonUtil.setClickableSpan(operator, "#4e9dfe"));
                if (!TextUtils.isEmpty(to_name)) {
                    sp.append(" 回复 ");
                    sp.append(CommonUtil.setClickableSpan(to_name, "#4e9dfe"));
                }
                sp.append(": ");

                holder.mNameTv.setText(sp);
            }else{
                holder.mNameTv.setText("未知");
            }

            holder.mNameTv.setMovementMethod(circleMovementMethod);
            // add_time_i is parsed as an int before formatting. An empty value leaves the time
            // view as the layout defines it.
            if (!TextUtils.isEmpty(model.getAdd_time_i())){
                String time = TimeUtils.getCommunityTime(Integer.valueOf(model.getAdd_time_i()));
                holder.mTimeTv.setText(time);}
            SpannableStringBuilder sp = new SpannableStringBuilder();
            // If emoji conversion throws, nothing is appended and the content view is set to empty
            // text.
            try {
                sp.append(EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.mContentTv.setText(sp);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the user's own comment opens CommentNewDialog with final argument
                    // 0, and a tap on anyone else's starts a reply through onComment. The dialog
                    // gets the adapter position, while onComment gets position - 1, the index into
                    // dataList. For example, the second comment row passes 2 to the dialog and 1
                    // to onComment.
                    boolean is_mine = model.getAccount_id().equals(user.getData().getId());
                    if (is_mine) {
                        new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, is_mine, 0, position, 0).show();
                    } else {
                        callBack.onComment(model.getId(), model.getAccount_id(), model.getNickname(), model.getReplyer_type(), position - 1, model.getEasemob_username());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press opens the dialog for every comment, with final argument 1.
                    // is_mine tells the dialog whether the comment is the user's own.
                    boolean is_mine = model.getAccount_id().equals(user.getData().getId());
                    new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, is_mine, 0, position, 1).show();
                    // Returning true consumes the long press, so the click listener above does not
                    // also run when the finger lifts.
                    return true;
                }
            });

        }
        return itemView;
    }

    /**
     * Fills a freshly inflated header from growModel and wires up its clicks. getView calls it
     * only when growModel is non-null.
     */
    private void addHeardView(View rootView){

        final HeardViewHolder holder=new HeardViewHolder(rootView);
        Glide.with(mContext).load(Api.getUrl(growModel.getUser().getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mUserpicImg);

        holder.mNameTv.setText(growModel.getUser()!=null&&!TextUtils.isEmpty(growModel.getUser().getNickname())?growModel.getUser().getNickname():"未知");

        SpannableStringBuilder sp = new SpannableStringBuilder();
        try {
            sp.append(EmojiUtil.handlerEmojiText(growModel.getContent(), mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.mContentTv.setText(sp);

        // The media area depends on the picture count. One entry ending in .mp4 shows a video
        // thumbnail, one other entry shows a single image, two or more fill a grid, and none hides
        // both areas.
        if (growModel.getPiclist().size() == 1) {
            if (growModel.getPiclist().get(0).getRes().endsWith(".mp4")) {
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);
                // The thumbnail comes from the same path with .mp4 swapped for .jpg, so clip/a.mp4
                // loads clip/a.jpg. It is requested at a 160 dp square converted to pixels.
                Glide.with(mContext).load(Api.getUrl(growModel.getPiclist().get(0).getRes().replace(".mp4",".jpg"), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mVideothumbImg);

                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(growModel.getPiclist().get(0).getRes())) {
                            String MP4path = growModel.getPiclist().get(0).getRes();
                            // A res without "http" is a key on the server.
                            if (!MP4path.contains("http")) {
                                MP4path = Api.getUrl(MP4path);
                            }
                            // videoFullname is "community" followed by the entry id, for example
                            // community42 for id 42.
                            mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path", MP4path).putExtra("videoFullname", "community" + growModel.getId()));
                        }
                    }
                });
            } else {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                Glide.with(mContext).load(Api.getUrl(growModel.getPiclist().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager gets a one-item list and index 0, so only this picture is
                        // shown.
                        List<String> imgList = new ArrayList<String>();
                        imgList.add(growModel.getPiclist().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", growModel.getPiclist().get(0).getRes()).putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0).putExtra("is_local", false));
                    }
                });
            }
        } else if (growModel.getPiclist().size() > 1) {
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);
            // The raw res strings are collected in list order and handed to AlbumImgsAdapter
            // without conversion.
            ArrayList<String> dList = new ArrayList<String>();

            for (int i = 0; i < growModel.getPiclist().size(); i++) {
                dList.add(growModel.getPiclist().get(i).getRes());
            }

            AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dList, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(adapter);
        } else {
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }

        //暂无收藏信息
        holder.mCollectLin.setVisibility(View.GONE);

        holder.mUpTv.setText(growModel.getPraise().size()+"");

        // add_time_i must hold an integer string here, since parseInt throws on anything else,
        // including empty text.
        holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(growModel.getAdd_time_i())));
        // Names are joined with commas and followed by " 觉得很赞". For example, praise from A and B
        // gives "A,B 觉得很赞". With no praise, the list row is hidden.
        if (growModel.getPraise()!=null&&growModel.getPraise().size()>0){
            holder.mParse_list_lin.setVisibility(View.VISIBLE);
            String gret="";
            for (int i=0;i<growModel.getPraise().size();i++){
                gret+=growModel.getPraise().get(i).getNickname();
                if (i!=growModel.getPraise().size()-1){
                    gret+=",";
                }
            }
            gret+=" 觉得很赞";
            holder.mPirse_list_tv.setText(gret);
        }else{
            holder.mParse_list_lin.setVisibility(View.GONE);
        }
        // An isPraise of "0" means the user has not praised the entry yet. Any other value, null
        // included, shows the praised icon.
        if ("0".equals(growModel.getIsPraise())) {
            holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praise_btn);
        } else {
            holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praised);
        }

        // The music row appears only for a non-null, non-empty music_url. When music_name is null,
        // the name view keeps its layout text.
        if (growModel.getMusic_url()!=null&&!growModel.getMusic_url().equals("")){
            holder.mBgMusicLin.setVisibility(View.VISIBLE);
            if (growModel.getMusic_name()!=null){
                holder.mBgMusicName.setText(growModel.getMusic_name());
            }
            // isMusicActive reports any music playing on the device, not only from this adapter,
            // so autoplay is skipped while other audio is playing.
            audioManager=(AudioManager)mContext.getApplicationContext().getSystemService( Context.AUDIO_SERVICE);

            // autoplay the background music once, unless something else is already playing
            if (playerState==0&&!audioManager.isMusicActive()){
                playerState++;
                player=new Player(holder.mSeekbar);
                player.playUrl(growModel.getMusic_url());
            }
            holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle. With no player or no active music, a new Player starts the
                    // URL and the icon shows playing. Otherwise the current player is stopped. The
                    // check uses device-wide music state, so audio from another source also sends
                    // a tap to the stop branch.
                    if (player == null || !audioManager.isMusicActive()) {
                        player=new Player(holder.mSeekbar);
                        player.playUrl(growModel.getMusic_url());
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_playing_btn);
                    } else {
                        player.stop();
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_publish_music);
                    }
                }
            });

        }else{
            holder.mBgMusicLin.setVisibility(View.GONE);
        }

        holder.mCommentLin.setVisibility(View.GONE);

        holder.mUpLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an entry the user has not praised animates. The icon scales from 1x to 2x
                // around its centre over 800 ms and snaps back because fillAfter is false.
                // onOper(id, 1, 101) is sent only when the animation ends.
                if ("0".equals(growModel.getIsPraise())) {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(800);
                    scaleAnimation.setFillAfter(false);
                    holder.mUpView.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(growModel.getId(), 1, 101);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    // The entry is already praised, so only a short message is shown and no
                    // callback fires.
                    Snackbar.make(view,"您已经点过赞了",Snackbar.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Routes clicks by view id. The comment row calls onComment for a top-level comment, with an
     * empty reply target, replyer type "-1" and position 0. The delete view sends onOper(id, 1,
     * 115). Any other id is ignored.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.id_comment_lin:
                {
                    callBack.onComment(growModel.getId(), "", "", "-1", 0, "");
                    break;
                }
                case R.id.id_del_view: {
                    callBack.onOper(growModel.getId(), 1, 115);
                    break;
                }
                default:
                    break;
            }
        }
    };

    class ViewHolder {

        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Views of the header row, bound the same way. A missing or wrongly typed view in the header
     * layout makes the constructor throw.
     */
    class HeardViewHolder{
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.favortListTv)
        TextView mPirse_list_tv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        /**
         * 点赞 列表
         */
        @InjectView(R.id.digCommentBody)
        LinearLayout mParse_list_lin;

        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        @InjectView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @InjectView(R.id.id_bg_music_status)
        ImageView mBgMusicStatus;
        @InjectView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @InjectView(R.id.id_seekbar)
        SeekBar mSeekbar;

        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_up_tv)
        TextView mUpTv;
        @InjectView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @InjectView(R.id.id_collect_lin)
        LinearLayout mCollectLin;
        @InjectView(R.id.id_up_view)
        View mUpView;

        public HeardViewHolder(View v){
            ButterKnife.inject(this,v);
        }
    }

    /**
     * Callbacks for comment and operation events, with onOper overloaded to take either an id or a
     * pair of user names. The adapter's callBack field is typed as
     * HomeCommunityNewAdapter.OperCallBack, so whatever is passed in must implement that type.
     */
    public interface OperCallBack {
        void onComment(String id, String to_account_id, String to_account_name, String replyer_type, int position, String easemob_username);

        void onOper(String id, int type, int function);

        void onOper(String username, String easemob_username, int type, int function);

        void delComment(String id, int type, int position);

        void delCommunity(String operId, HomeCommunityListModel.DataEntity data, Boolean isDefault);
    }
}
