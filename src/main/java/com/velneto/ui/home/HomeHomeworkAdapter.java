/*
 * Fills a list of homework items, each built from a HomeWorkListModel.DataBean, and shows a single
 * placeholder row when there is no data. getView inflates a row, binds it through ViewHolder, and
 * fills the teacher header, the task images, the submitted reply with its video, audio or image
 * attachments, the teacher's score and remark, and the comment list. Clicks that change data are
 * passed to the OperCallBack owner, using action codes 107 and 108 and the comment arguments.
 * Clicks that only show media open ComonPicPagerActivity or MediaPlayerActivity. Audio playback
 * keeps shared state in the adapter (player, playBgUtil, playedPosition), so at most one reply
 * recording plays at a time across all rows.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseAdapter, so it feeds a ListView-style container through getCount and getView rather
 * than a RecyclerView.
 */
public class HomeHomeworkAdapter extends BaseAdapter {

    /**
     * Holds the list passed in, not a copy. refreshData replaces it with an empty list when given
     * null or an empty list, so getCount and getView never see null after a refresh.
     */
    private List<HomeWorkListModel.DataBean> dataList = new ArrayList<>();

    private Context mContext;

    private Activity mActivity;

    /**
     * Logged-in user, loaded once in the constructor. Comment clicks compare a comment's
     * account_id with this user's id to decide between replying and editing.
     */
    private UserInfoModel user;

    private RequestManager manager;

    private OperCallBack callBack;

    /**
     * Player for the recording now playing. A click in playAudio replaces it, and getPlayer and
     * setPlayer let the owner read or replace it.
     */
    private Player player;

    private AudioManager audioManager;

    /**
     * Row position whose recording was last started, or -1 when playback was stopped by a second
     * click on the same row. playAudio uses it to tell a click on the playing row from a click on
     * another row.
     */
    private int playedPosition = -1;
    private VoicePlayingBgUtil playBgUtil;

    /**
     * The context is cast to Activity, so it must be one. The cast activity starts the picture and
     * video screens, and the emoji helper needs it.
     */
    public HomeHomeworkAdapter(Context context, List<HomeWorkListModel.DataBean> mList, OperCallBack callBack) {
        this.dataList = mList;
        this.mContext = context;
        mActivity = (Activity) context;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        manager = Glide.with(context);
        manager.onLowMemory();
        this.callBack = callBack;
    }

    /**
     * A non-empty list is stored by reference. Null or empty becomes a new empty list, so getCount
     * returns 1 and the placeholder row shows.
     */
    public void refreshData(List<HomeWorkListModel.DataBean> list) {
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // Returns at least 1. With an empty list the single row is the no-data placeholder that
        // getView builds, so the list never renders blank. Example: 0 items gives 1 row, and 3
        // items give 3 rows.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeWorkListModel.DataBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh layout and a new holder.
        // Visibilities start from the layout's defaults, and every listener is attached anew for
        // this position.
        View view = null;
        if (dataList.size() == 0) {
            // Placeholder branch, used only when dataList is empty. Position is then always 0
            // because getCount returned 1.
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView textView = (TextView) view.findViewById(R.id.id_nodata_tv);
            textView.setText("老师还没有发布亲子任务呢！");
        } else {
            view = View.inflate(mContext, R.layout.home_homework_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeWorkListModel.DataBean model = dataList.get(position);
            Glide.with(mContext).load(Api.getUrl(model.getTeacher_pic())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).into(holder.mUserPic);
            // A from value of "1" selects the teacher badge. Any other value selects the principal
            // badge.
            holder.mAddType.setBackgroundResource(model.getFrom().equals("1") ? R.drawable.teacher_logo : R.drawable.yuanzhang_logo);
            holder.mTimeTv.setText(TextUtils.isEmpty(model.getAdd_time()) ? "未知" : model.getAdd_time());
            holder.mWorkTime.setText(model.getDate());
            holder.mTitleTv.setText("     " + model.getTitle());
            try {
                EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String name;
            if (TextUtils.isEmpty(model.getTeacher_name())){
                name="未知";
            }else {
                name=model.getTeacher_name();
            }
            holder.mTeacherTv.setText(name);
            // The task's own pictures: none hides the image strip, one uses the single ImageView,
            // and more than one uses a RecyclerView through AlbumImgsAdapter.
            if (model.getPiclist() == null || model.getPiclist().size() == 0) {
                holder.mImgsLin.setVisibility(View.GONE);
            } else {
                // The single image is requested at 100dp square through Api.getUrl. A click opens
                // the pager with a one-item list, index 0, and is_local false, so the pager treats
                // the path as remote.
                if (model.getPiclist().size() == 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    manager.load(Api.getUrl(model.getPiclist().get(0).getRes(), Utils.dip2px(mContext, 100), Utils.dip2px(mContext, 100)))
                            .placeholder(R.drawable.default_pic_icon)
                            .dontAnimate()
                            .into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(model.getPiclist().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getPiclist().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0).putExtra("is_local", false));
                        }
                    });

                } else if (model.getPiclist().size() > 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.VISIBLE);
                    List<String> imgList = new ArrayList<>();
                    // Collects every picture's res path in order so AlbumImgsAdapter can show the
                    // whole set in the RecyclerView.
                    for (int i = 0; i < model.getPiclist().size(); i++) {
                        imgList.add(model.getPiclist().get(i).getRes());
                    }
                    AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, imgList, holder.mImgsRecy);
                    holder.mImgsRecy.setAdapter(adapter);
                }
            }

            // A non-null replay means the homework was submitted. The reply block shows, and both
            // the deadline row and the submit button are hidden.
            if (model.getReplay() != null) {
                holder.mReplyLin.setVisibility(View.VISIBLE);
                holder.mWorkTimeLin.setVisibility(View.GONE);

                holder.mFinshTime.setText(model.getReplay().getAdd_time());
                try {
                    EmojiUtil.handlerEmojiText(holder.mReplyContentTv, model.getReplay().getHand_content(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.mOperTv.setVisibility(View.GONE);

                //删除评论
                holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Action code 108 is sent with the row position. The owner decides what
                        // deleting means. The button is hidden again further down once the reply
                        // has a positive score.
                        callBack.onOper(position, 108);
                    }
                });

                // Only a one-item list is sorted by file extension into video, audio or image. Two
                // or more items always go to the image grid. A non-null but empty list matches
                // neither branch and leaves these widgets as the layout defines them.
                if (model.getReplay().getPiclist() != null) {
                    if (model.getReplay().getPiclist().size() == 1) {
                        if (model.getReplay().getPiclist().get(0).getRes().endsWith(".mp4")) {
                            //视频
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.VISIBLE);
                            // The thumbnail URL is the video path with .mp4 replaced by .jpg, so
                            // the server is expected to keep a picture beside each video under the
                            // same name. Example: work/abc.mp4 loads work/abc.jpg.
                            manager.load(Api.getUrl(model.getReplay().getPiclist().get(0).getRes().replace(".mp4", ".jpg")))
                                    .placeholder(R.drawable.default_pic_icon)
                                    .error(R.drawable.default_pic_icon)
                                    .sizeMultiplier(0.6f)
                                    .into(holder.mVideothumbImg);
                            //点击视频
                            holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes())) {
                                        String mp4Path = model.getReplay().getPiclist().get(0).getRes();
                                        // Paths without "http" are treated as relative and
                                        // prefixed through Api.getUrl. Full URLs pass through
                                        // unchanged. The videoFullname extra is "homework" plus
                                        // the task id, for example homework42.
                                        if (!mp4Path.contains("http")) {
                                            mp4Path = Api.getUrl(mp4Path);
                                        }
                                        mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                                .putExtra("MP4path", mp4Path)
                                                .putExtra("videoFullname", "homework" + model.getId()));
                                    }

                                }
                            });
                        } else if (model.getReplay().getPiclist().get(0).getRes().endsWith(".wav")) {
                            //语音
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.VISIBLE);
                            // The duration label is set only when res_len is non-empty and above 1
                            // second. Fractions are truncated before formatting. Example: "12.7"
                            // gives secToTime(12), while "0.8" leaves the layout's default text.
                            if (!TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes_len()) && Double.parseDouble(model.getReplay().getPiclist().get(0).getRes_len()) > 1) {
                                holder.mAudioLong.setText(CommonUtil.secToTime((int) Double.parseDouble(model.getReplay().getPiclist().get(0).getRes_len())));
                            }
                            // Attaches the click handler that starts and stops this row's
                            // recording. It does not start playback itself.
                            playAudio(position, holder, model);
                        } else {
                            //图片
                            holder.mAudioLin.setVisibility(View.GONE);
                            // Any other single extension is shown as one picture, requested at
                            // 100dp square, and opens the pager exactly as the task image does.
                            holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mOneimgWorkImg.setVisibility(View.VISIBLE);
                            holder.mImgsWorkRecy.setVisibility(View.GONE);
                            manager.load(Api.getUrl(model.getReplay().getPiclist().get(0).getRes(), Utils.dip2px(mContext, 100), Utils.dip2px(mContext, 100)))
                                    .placeholder(R.drawable.default_pic_icon)
                                    .dontAnimate()
                                    .into(holder.mOneimgWorkImg);
                            holder.mOneimgWorkImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> imgList = new ArrayList<String>();
                                    imgList.add(model.getReplay().getPiclist().get(0).getRes());
                                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                            .putExtra("imgs", model.getReplay().getPiclist().get(0).getRes())
                                            .putExtra("imgList", (Serializable) imgList)
                                            .putExtra("img_index", 0).putExtra("is_local", false));
                                }
                            });
                        }


                    } else if (model.getReplay().getPiclist().size() > 1) {
                        // Multiple attachments are always shown as images, with all three
                        // single-media containers hidden and the grid shown.
                        holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                        holder.mVideoLin.setVisibility(View.GONE);
                        holder.mOneimgWorkImg.setVisibility(View.GONE);
                        holder.mImgsWorkRecy.setVisibility(View.VISIBLE);
                        holder.mAudioLin.setVisibility(View.GONE);
                        List<String> imgList = new ArrayList<>();
                        for (int i = 0; i < model.getReplay().getPiclist().size(); i++) {
                            imgList.add(model.getReplay().getPiclist().get(i).getRes());
                        }
                        AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, imgList, holder.mImgsWorkRecy);
                        holder.mImgsWorkRecy.setAdapter(adapter);
                    }

                } else {
                    // With no attachment list at all, every attachment container is hidden.
                    holder.mImgsWorkLin.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mAudioLin.setVisibility(View.GONE);
                }

                //有评分，说明老师点评过
                if (!TextUtils.isEmpty(model.getReplay().getScore()) && !model.getReplay().getScore().equals("null") && Integer.valueOf(model.getReplay().getScore()) > 0) {
                    // A score counts only when it is non-empty, is not the text "null", and parses
                    // to a number greater than 0. A scored reply shows the teacher block and hides
                    // the delete button, so graded work cannot be deleted from this row.
                    holder.mTeacherComment.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setVisibility(View.GONE);

                    //老师评论星级
                    holder.mScoreLin.setVisibility(View.VISIBLE);
                    // Integer division maps a 0–100 score to 0–5 stars, with the remainder
                    // dropped. Example: 90 gives 4, 100 gives 5, and 19 gives 0.
                    int score = Integer.valueOf(model.getReplay().getScore()) / 20;
                    holder.ratingBar.setRating(score, 0);
                    holder.ratingBar.setIndicator(true);
                } else {
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mTeacherComment.setVisibility(View.GONE);
                    holder.mScoreLin.setVisibility(View.GONE);
                }

                // The teacher's remark is shown, with emoji handling, only when the text is
                // non-empty. This is independent of the score check.
                if (!TextUtils.isEmpty(model.getReplay().getComment())) {
                    holder.mTeacherCommentTv.setVisibility(View.VISIBLE);
                    try {
                        EmojiUtil.handlerEmojiText(holder.mTeacherCommentTv, model.getReplay().getComment(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.mTeacherCommentTv.setVisibility(View.GONE);
                }
            } else {
                //尚未提交作业
                holder.mScoreLin.setVisibility(View.GONE);
                // Not yet submitted: the reply, score and teacher blocks are hidden and the submit
                // button is shown.
                holder.mReplyLin.setVisibility(View.GONE);
                holder.mTeacherComment.setVisibility(View.GONE);
                holder.mOperTv.setVisibility(View.VISIBLE);
            }

            // Attached in both cases, though the replied branch hides the button. A click sends
            // action code 107 with the row position.
            holder.mOperTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onOper(position, 107);
                }
            });
            //评论评论
            if (model.getComments() != null && model.getComments().size() > 0) {

                // cPosition indexes model.getComments(), the same list given to commentAdapter
                // below, so both must stay in the same order.
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cPosition) {
                        // Another user's comment starts a reply. The owner gets the task id, the
                        // replay id (or "" when there is no reply), the commenter's account and
                        // type, and their name, or "未知" when the name is empty. The user's own
                        // comment opens CommentNewDialog on that comment's id and content instead.
                        if (!model.getComments().get(cPosition).getAccount_id().equals(user.getData().getId())) {
                            HomeWorkListModel.DataBean.CommentList item = model.getComments().get(cPosition);
                            callBack.comment(position, model.getId(), model.getReplay() == null ? "" : model.getReplay().getId(), item.getAccount_id(), item.getReplyer_type(), item != null && !TextUtils.isEmpty(item.getReply_name()) ? item.getReply_name() : "未知");
                        } else {
                            new CommentNewDialog(mContext, model.getComments().get(cPosition).getId(), model.getComments().get(cPosition).getContent(), callBack, true, 1).show();
                        }
                    }
                });
                // The holder's comment adapter was created in the ViewHolder constructor, so this
                // only swaps in the row's comments and refreshes.
                holder.commentAdapter.setDatas(model.getComments());
                holder.commentAdapter.notifyDataSetChanged();

                holder.mCommentlistLin.setVisibility(View.VISIBLE);
            } else {
                holder.mCommentlistLin.setVisibility(View.GONE);
            }

            // Top-level comment on the task. The target account and reply name are empty and the
            // replyer type is fixed to "1", unlike the reply path above.
            holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.comment(position, model.getId(), model.getReplay() == null ? "" : model.getReplay().getId(), "", "1", "");
                }
            });

        }
        return view;
    }

    class ViewHolder {
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_work_title)
        TextView mTitleTv;
        @InjectView(R.id.id_userpic_img)
        ImageView mUserPic;
        @InjectView(R.id.id_add_type)
        ImageView mAddType;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_name_tv)
        TextView mTeacherTv;
        @InjectView(R.id.id_oper_tv)
        TextView mOperTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_reply_lin)
        LinearLayout mReplyLin;
        @InjectView(R.id.id_finsh_time)
        TextView mFinshTime;
        @InjectView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @InjectView(R.id.id_reply_content_tv)
        TextView mReplyContentTv;
        @InjectView(R.id.id_oneimg_work_img)
        ImageView mOneimgWorkImg;
        @InjectView(R.id.id_imgs_work_recy)
        RecyclerView mImgsWorkRecy;
        @InjectView(R.id.id_imgs_work_lin)
        LinearLayout mImgsWorkLin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @InjectView(R.id.id_audio_play)
        FrameLayout mAudioLin;
        @InjectView(R.id.id_audio_long)
        TextView mAudioLong;
        @InjectView(R.id.id_audio_play_am)
        ImageView mAudioPlayAm;
        @InjectView(R.id.id_seekbar)
        SeekBar mSeekBar;
        @InjectView(R.id.id_score_lin)
        LinearLayout mScoreLin;
        @InjectView(R.id.ratingBar)
        ColoredRatingBar ratingBar;
        @InjectView(R.id.id_teacher_comment)
        LinearLayout mTeacherComment;
        @InjectView(R.id.id_teacher_comment_tv)
        TextView mTeacherCommentTv;
        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_commentlist_lin)
        LinearLayout mCommentlistLin;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        @InjectView(R.id.id_work_time_lin)
        LinearLayout mWorkTimeLin;
        @InjectView(R.id.id_work_time)
        TextView mWorkTime;

        /**
         * Created per holder so each row's CommentListView shows only that row's comments.
         */
        public HomeWorkCommentAdapter commentAdapter;

        /**
         * inject must run first: commentList is null until ButterKnife assigns it, so setAdapter
         * needs this order.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            commentAdapter = new HomeWorkCommentAdapter(mContext);

            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Action codes sent through onOper by this adapter: 107 from the submit button and 108 from
     * the delete button. CommentNewDialog also receives this callback object.
     */
    public interface OperCallBack {
        void onOper(int position, int oper);

        void comment(int position, String workId, String replayId, String item, String replyerType, String replyName);

        void delComment(String id);

    }

    /**
     * Empty or null text gives 0. Otherwise the value is parsed and truncated. Example: "9.6"
     * gives 9.
     */
    private int audioLen(String len) {
        return TextUtils.isEmpty(len) ? 0 : (int) Double.parseDouble(len);
    }

    /**
     * 播放音频
     */
    private void playAudio(final int position, final ViewHolder holder, final HomeWorkListModel.DataBean model) {

        // The system audio service is looked up again each time a row with a recording is bound.
        // The click logic relies on isMusicActive, which reports any active music stream on the
        // device, not only this adapter's player.
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Created during getView on the calling thread, so the playback animation steps are posted
        // to that thread's looper.
        Handler handler = new Handler();
        holder.mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First branch: nothing is playing, so playback starts on this row. The row's seek
                // bar is given to the new Player, the row's position is recorded, and the icon
                // animation starts with the recording's length.
                if (!audioManager.isMusicActive()) {
                    playedPosition = position;
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getReplay().getPiclist().get(0).getRes());
                    /*播放背景切换*/
                    playBgUtil = new VoicePlayingBgUtil(handler, audioLen(model.getReplay().getPiclist().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();//播放前先停止动画
                    playBgUtil.voicePlay();//播放动画
                } else {
                    // Second branch: music is playing and the click came from a different row. The
                    // previous player and animation stop, the calling thread sleeps 500 ms, and
                    // then this row's recording starts the same way as above.
                    if (audioManager.isMusicActive() && position != playedPosition) {
                        if (player != null) {
                            player.stop();
                        }
                        if (playBgUtil != null) {
                            playBgUtil.stopPlay();//播放前先停止动画
                        }
                        SystemClock.sleep(500);
                        playedPosition = position;
                        player = new Player(holder.mSeekBar);
                        player.playUrl(model.getReplay().getPiclist().get(0).getRes());
                        //播放动画
                        playBgUtil = new VoicePlayingBgUtil(handler, audioLen(model.getReplay().getPiclist().get(0).getRes_len()));
                        playBgUtil.setImageView(holder.mAudioPlayAm);
                        playBgUtil.stopPlay();//播放前先停止动画
                        playBgUtil.voicePlay();//播放动画
                    } else {
                        // Third branch: music is playing and this row is the one playing, so the
                        // click acts as stop. playedPosition goes back to -1 and both the
                        // animation and the player stop.
                        playedPosition = -1;
                        playBgUtil.stopPlay();//停止动画
                        player.stop();
                    }
                }
            }
        });
    }

}
