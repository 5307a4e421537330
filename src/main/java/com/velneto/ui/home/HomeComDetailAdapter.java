/*
 * Adapts one community post and its comments into a single list: position 0 draws the post as a
 * header, and each later position draws one comment taken from dataList at position minus one. The
 * header shows the author, the text, the media (one video, one image or an image grid), the praise
 * names, the background music and the like and comment controls; comment rows show avatar, reply
 * line, time and emoji text. User actions leave through the OperCallBack, as onComment or as
 * onOper with an operation code, or by starting other activities. The Player and playerState
 * outlive each rebind of the header, and refreshData swaps both the post and the comment list and
 * then redraws.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.velneto.common.JaltariaApplication;
import com.velneto.common.Player;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeComDetailAdapter extends BaseAdapter {
    /**
     * Holds comments only, never the header, which is why every position lookup subtracts one.
     */
    private List<HomeComCommentListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives every comment, praise and unpraise action raised from the rows; the same object is
     * also handed on to CommentNewDialog.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private HomeCommunityListModel.DataEntity mCommunityModel;
    private Activity mActivity;
    private UserInfoModel user;
    private AudioManager audioManager;//音乐管理器
    private Player player = null;//播放器
    /**
     * Counts header binds after the first one; while it is 0, binding the header may start the
     * music automatically, and once it is above 0 a rebind only updates the icon.
     */
    private int playerState = 0; // 播放状态
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

    public HomeComDetailAdapter(Context context, HomeCommunityListModel.DataEntity mCommunityModel, List<HomeComCommentListModel.DataEntity> data, HomeCommunityNewAdapter.OperCallBack callBack) {
        this.dataList = data;
        this.mContext = context;
        this.callBack = callBack;
        this.mCommunityModel = mCommunityModel;
        // The cast requires the context to be an Activity; the adapter uses it to start activities
        // and to render emoji text.
        mActivity = (Activity) context;
        // The logged-in user is loaded once here, and the click handlers compare each comment's
        // account id against it to decide whether the comment is the user's own.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    /**
     * A null or empty list becomes a new empty list, so getCount can always call size(). A
     * non-empty list is stored as given, so later changes the caller makes to it show up in the
     * adapter.
     */
    public void refreshData(HomeCommunityListModel.DataEntity mode, List<HomeComCommentListModel.DataEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.mCommunityModel = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the Player most recently created by a header bind or a music click, or null if none
     * has started, so the owner can stop playback.
     */
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // The extra row is the header. For example, with 3 comments the list has 4 rows, and
        // position 2 shows dataList.get(1).
        return dataList.size() + 1;
    }

    @Override
    public HomeComCommentListModel.DataEntity getItem(int position) {
        // The header row has no comment model, so position 0 yields null.
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A fresh view is inflated on every call and convertView is ignored, so each header bind
        // rebuilds the holder and runs the music logic again.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
            // With no post model the header stays as the bare inflated layout.
            if (mCommunityModel != null)
                addHeardView(view);
        } else {
            view = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
            ViewHolder holder = new ViewHolder(view);

            final HomeComCommentListModel.DataEntity model = dataList.get(position - 1);
            Glide.with(mContext)
                    .load(Api.getUrl(model.getHeaderpic()))
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon)
                    .into(holder.mPicImg);//拿到头像链接
            CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            // The reply line is built only when the post has an author; otherwise the name shows
            // the fixed fallback text.
            if (mCommunityModel.getUser() != null) {
                String partent_id = model.getNickname();
                String partent_name = "";
                // A reply target id of 0 means the comment answers the post directly, so only the
                // commenter's name is shown.
                if (model.getReply_to_account_id() != 0) {
                    partent_name = model.getReply_to_account_name();
                }
                // The result reads as "commenter: " or "commenter 回复 target: ", with both names
                // colored by setClickableSpan.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(setClickableSpan(partent_id, model.getEasemob_username()));
                if (!TextUtils.isEmpty(partent_name)) {
                    builder.append(" 回复 ");
                    builder.append(setClickableSpan(partent_name, "" + model.getReply_to_account_easename()));
                }
                builder.append(": ");
                holder.mNameTv.setText(builder);
            } else {
                holder.mNameTv.setText("未知");
            }
            holder.mNameTv.setMovementMethod(circleMovementMethod);

            // The time is set only when add_time_i is non-empty; it is parsed as an int and
            // formatted by TimeUtils.getCommunityTime.
            if (!TextUtils.isEmpty(model.getAdd_time_i()))
                holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.valueOf(model.getAdd_time_i())));//拿到时间

            try {
                EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);//拿到内容
            } catch (IOException e) {
                e.printStackTrace();
            }

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On the user's own comment, a tap opens CommentNewDialog with mode 0. On
                    // someone else's, it goes to onComment with position - 1, which is that
                    // comment's index in dataList. The dialog is given the raw row position, which
                    // includes the header.
                    boolean is_mine_comment = model.getAccount_id().equals(user.getData().getId());
                    if (is_mine_comment) {
                        new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, is_mine_comment, 0, position, 0).show();
                    } else {
                        callBack.onComment(model.getId(), model.getAccount_id(), model.getNickname(), model.getReplyer_type(), position - 1, model.getEasemob_username());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean is_mine_comment = model.getAccount_id().equals(user.getData().getId());
                    // A long press always opens the dialog, with mode 1, for anyone's comment, and
                    // returning true stops the tap listener from also firing.
                    new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, is_mine_comment, 0, position, 1).show();
                    return true;
                }
            });
        }
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String textStr, String id) {
        // Colors the whole string with one foreground color span from index 0 to its length; empty
        // text gives a span of zero length.
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e9dfe")), 0,
                subjectSpanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    private void addHeardView(final View view) {
        final HeardViewHolder holder = new HeardViewHolder(view);
        // The sex value 2 picks the woman default icon, and any other value or a missing author
        // picks the man icon. The icon's resource id is loaded instead of a URL when the author
        // has no header picture.
        int userSex = mCommunityModel.getUser() != null && mCommunityModel.getUser().getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
        Glide.with(mContext)
                .load(mCommunityModel.getUser() != null && !TextUtils.isEmpty(mCommunityModel.getUser().getHeaderpic()) ? Api.getUrl(mCommunityModel.getUser().getHeaderpic()) : Integer.valueOf(userSex))
                .error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.user_default_circular_icon)
                .into(holder.mUserpicImg);
        holder.mNameTv.setText(mCommunityModel.getUser() != null && !TextUtils.isEmpty(mCommunityModel.getUser().getNickname()) ? mCommunityModel.getUser().getNickname() : "未知");
        // A category of exactly "class" gets the class badge; every other value gets the school
        // badge.
        if (mCommunityModel.getCateg().equals("class"))
            holder.mCommunitySign.setBackgroundResource(R.drawable.jaltaria_class_community);
        else
            holder.mCommunitySign.setBackgroundResource(R.drawable.jaltaria_school_community);
        try {
            EmojiUtil.handlerEmojiText(holder.mContentTv, mCommunityModel.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Media layout depends on the number of items in piclist: one item is a video if its path
        // ends in ".mp4" and an image otherwise, more than one item is a grid, and none hides
        // every media container.
        if (mCommunityModel.getPiclist().size() == 1) {//单个文件
            holder.mCollectLin.setVisibility(View.VISIBLE);
            if (mCommunityModel.getPiclist().get(0).getRes().endsWith(".mp4")) {//视频
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);
                // The video thumbnail path comes from swapping ".mp4" for ".jpg". For example,
                // "v/a.mp4" becomes "v/a.jpg", which is requested at 160dp by 160dp.
                Glide.with(mContext)
                        .load(Api.getUrl(mCommunityModel.getPiclist().get(0).getRes().replace(".mp4", ".jpg"), Utils.dip2px(mContext, 160),
                                Utils.dip2px(mContext, 160)))
                        .placeholder(R.drawable.default_pic_icon)
                        .dontAnimate()
                        .into(holder.mVideothumbImg);
                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mCommunityModel.getPiclist().get(0).getRes())) {
                            String mp4Path = mCommunityModel.getPiclist().get(0).getRes();
                            // A path without "http" is treated as relative and turned into a full
                            // URL by Api.getUrl; a path that has it is used as given.
                            if (!mp4Path.contains("http")) {
                                mp4Path = Api.getUrl(mp4Path);
                            }
                            // videoFullname joins "community", the category and the post id. For
                            // example, category "class" and id "12" give "communityclass12".
                            mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                    .putExtra("MP4path", mp4Path)
                                    .putExtra(
                                            "videoFullname",
                                            "community" + mCommunityModel.getCateg()
                                                    + mCommunityModel.getId()));
                        }
                    }
                });
                holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mCommunityModel.getPiclist().get(0).getRes())) {
                            String mp4Path = mCommunityModel.getPiclist().get(0).getRes();
                            if (!mp4Path.contains("http")) {
                                mp4Path = Api.getUrl(mp4Path);
                            }
                            // The video is passed to GrowAddActivity as type "video" together with
                            // its full URL and the URL of its ".jpg" thumbnail.
                            mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "video").putExtra("videoPath", mp4Path).putExtra("videoThumbPath", Api.getUrl(mCommunityModel.getPiclist().get(0).getRes().replace(".mp4", ".jpg"))));
                        }
                    }
                });
            } else {//图片
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(Api.getUrl(mCommunityModel.getPiclist().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160)))
                        .placeholder(R.drawable.default_pic_icon)
                        .dontAnimate()
                        .into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> imgList = new ArrayList<>();
                        imgList.add(mCommunityModel.getPiclist().get(0).getRes());
                        // The viewer gets a one-item list at index 0, marked as not local, so it
                        // loads the image remotely.
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", mCommunityModel.getPiclist().get(0).getRes())
                                .putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0)
                                .putExtra("is_local", false));
                    }
                });
                holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(mCommunityModel.getPiclist().get(0).getRes());
                        mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "imgs").putStringArrayListExtra("imgList", imgList));
                    }
                });
            }
        } else if (mCommunityModel.getPiclist().size() > 1) {
            holder.mCollectLin.setVisibility(View.VISIBLE);
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);
            // This local list shadows the dataList field inside this block only; it is final so
            // the collect listener below can capture the image paths.
            final ArrayList<String> dataList = new ArrayList<>();
            for (int i = 0; i < mCommunityModel.getPiclist().size(); i++) {
                dataList.add(mCommunityModel.getPiclist().get(i).getRes());
            }
            AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(adapter);
            holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "imgs").putStringArrayListExtra("imgList", dataList));
                }
            });
        } else {
            holder.mCollectLin.setVisibility(View.GONE);
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }
        // Outside the block above, dataList means the field again, so this shows the number of
        // comments loaded.
        holder.mCommentTv.setText("" + dataList.size());
        holder.mUpTv.setText(mCommunityModel.getPraise());
        holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(mCommunityModel.getAdd_time_i())));//社区页
        if (mCommunityModel.getPraise_list() != null && mCommunityModel.getPraise_list().size() > 0) {
            holder.mParse_list_lin.setVisibility(View.VISIBLE);
            // Names are joined with commas and no trailing comma. For example, "Ann" and "Bo" give
            // "Ann,Bo", which is wrapped in orange font, and the fixed suffix follows in dark
            // grey.
            String str = "";
            for (int i = 0; i < mCommunityModel.getPraise_list().size(); i++) {
                // nicknames are escaped so they cannot inject markup into the HTML below
                str += TextUtils.htmlEncode(String.valueOf(mCommunityModel.getPraise_list().get(i).getNickname()));
                if (i != mCommunityModel.getPraise_list().size() - 1) {
                    str += ",";
                }
            }
            str = "<font color = '#ff7152'>" + str + "</font>" + "<font color = '#353535'> 觉得很赞</font>";
            holder.mPirse_list_tv.setText(Html.fromHtml(str));
        } else {
            holder.mParse_list_lin.setVisibility(View.GONE);
        }
        if ("0".equals(mCommunityModel.getIsPraise())) {//没有点赞则为空心
            holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praise_btn);
        } else {
            holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praised);
        }
        // Music controls appear only when music_url is non-null and non-empty.
        if (mCommunityModel.getMusic_url() != null && !mCommunityModel.getMusic_url().equals("")) {
            holder.mBgMusicLin.setVisibility(View.VISIBLE);
            holder.mBgMusicName.setText(mCommunityModel.getMusic_name());
            // The AudioManager is kept in a field so the click listener below can query it later.
            // isMusicActive reports any music playing on the device, not only this adapter's
            // player.
            audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Example: on the first bind with nothing playing, the playing icon is set,
            // playerState goes to 1 and a new Player starts the URL. If music is already playing,
            // only the music icon is set, and playerState stays 0 until a later bind finds the
            // device silent.
            if (playerState == 0) {//第一次状态时音乐关闭
                if (!audioManager.isMusicActive()) {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_playing_btn);
                    playerState++;
                    player = new Player(holder.mSeekbar);
                    player.playUrl(mCommunityModel.getMusic_url());
                } else {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_publish_music);
                }
            } else {
                // On later binds the icon follows whether any music is active, and playerState
                // keeps rising each time the device is silent.
                if (!audioManager.isMusicActive()) {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_publish_music);
                    playerState++;
                } else {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_playing_btn);
                }
            }
            holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles on device-wide activity: when silent, a new Player replaces
                    // the field and starts the URL; otherwise the current player, if any, is
                    // stopped.
                    if (!audioManager.isMusicActive()) {
                        player = new Player(holder.mSeekbar);
                        player.playUrl(mCommunityModel.getMusic_url());
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_playing_btn);
                    } else {
                        if (player != null) {
                            player.stop();
                        }
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.jaltaria_publish_music);
                    }
                }
            });
        } else {
            holder.mBgMusicLin.setVisibility(View.GONE);
        }
        // The comment button shares itemClickListener, which chooses its action by view id.
        holder.mCommentLin.setOnClickListener(itemClickListener);
        holder.mUpLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(mCommunityModel.getIsPraise())) {//点赞
                    // The heart scales from 1x to 2x about its own center for 500 ms. The praise
                    // request (code 101) is sent only when the animation ends, while unpraise
                    // (code 106) is sent at once.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(500);//设置动画持续时间
                    scaleAnimation.setFillAfter(false);//动画执行完毕后是否停留在执行完的状态
                    holder.mUpView.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(mCommunityModel.getId(), 1, 101);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {//取消点赞
                    callBack.onOper(mCommunityModel.getId(), 1, 106);
                }
            }
        });
    }

    /**
     * Comment-row holder; its constructor binds the four annotated fields through ButterKnife, so
     * each id must exist in home_comdetail_item_layout.
     */
    class ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Header holder; its constructor binds every annotated field through ButterKnife, so each id
     * must exist in the header layout or binding throws.
     */
    class HeardViewHolder {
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
        @InjectView(R.id.digCommentBody)
        LinearLayout mParse_list_lin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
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
        @InjectView(R.id.id_comment_tv)
        TextView mCommentTv;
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

        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Maps a clicked view's id to a post-level action: the comment button calls onComment with the
     * post id, empty strings, replyer type "-1" and position 0, and id_del_view sends operation
     * code 115.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_comment_lin:
                    callBack.onComment(mCommunityModel.getId(), "", "", "-1", 0, "");
                    break;
                case R.id.id_del_view://删除社区
                    callBack.onOper(mCommunityModel.getId(), 1, 115);
                    break;
            }
        }
    };
}
