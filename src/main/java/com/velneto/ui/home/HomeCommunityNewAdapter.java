/*
 * Renders the home community feed as a BaseAdapter. Each row shows the author's avatar and name,
 * post type badges, emoji text, an optional background music bar, a video, one image or an image
 * grid, like and comment counts, a likes line and a comment list. getView reuses a ViewHolder
 * stored on the row under R.id.tag_first and binds the post at that position. Its click handlers
 * either start screens through the host activity or report to OperCallBack for likes, comments and
 * the more menu. addComment fills the likes and comments section, building the likes text from
 * setImageSpan and setClickableSpan.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 家园动态List的适配器
 */

public class HomeCommunityNewAdapter extends BaseAdapter {
	/**
	 * The posts being shown. refreshData replaces this reference as a whole; the adapter never
	 * edits the list's contents.
	 */
	private List<HomeCommunityListModel.DataEntity> dataList = new ArrayList<>();
	private OperCallBack callBack;
	/**
	 * The logged-in user, loaded once in the constructor. Its id decides delete rights on posts
	 * and comments, and a change to the stored user after construction is not seen here.
	 */
	private UserInfoModel user;
	private Context mContext;
	private Activity mActivity;
	private RequestManager requestManager;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

	/**
	 * mContext must be a HomeCommunityNewActivity, because it is cast at once and a
	 * ClassCastException is thrown otherwise. That activity starts the detail, player, picture and
	 * publish screens.
	 */
	public HomeCommunityNewAdapter(Context mContext, List<HomeCommunityListModel.DataEntity> dataList, OperCallBack callBack) {
		this.dataList = dataList;
		this.mContext = mContext;
		this.callBack = callBack;
		mActivity = (HomeCommunityNewActivity) mContext;
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		requestManager = Glide.with(mContext);
		requestManager.onLowMemory();
	}

	public void refreshData(List<HomeCommunityListModel.DataEntity> dataList) {
		// A null or empty list becomes a fresh empty list, so the other methods never see null.
		// Any other list is kept by reference, so later changes to it show after the next
		// notifyDataSetChanged.
		if (dataList != null && dataList.size() > 0) {
			this.dataList = dataList;
		} else {
			this.dataList = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list still reports one row, which is the no-data placeholder built in getView:
		// 0 posts give 1 row and 5 posts give 5 rows.
		return dataList.size() == 0 ? 1 : dataList.size();
	}

	@Override
	public HomeCommunityListModel.DataEntity getItem(int i) {
		// The placeholder row has no post behind it, so it yields null.
		return dataList.size() == 0 ? null : dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// The placeholder is inflated anew on each call and carries no holder tag.
		if (this.dataList.size() == 0) {
			view = View.inflate(mContext, R.layout.common_list_black_page, null);
			((TextView) view.findViewById(R.id.id_nodata_tv)).setText("暂无圈子数据");
		} else {
			// A recycled view that lacks a holder under R.id.tag_first, such as the placeholder
			// page, is not a post row, so a new row is inflated instead of reusing it.
			if (view == null || view.getTag(R.id.tag_first) == null) {
				view = View.inflate(mContext, R.layout.home_community_item_layout, null);
				holder = new ViewHolder(view);
				//然后通过setTag将内部布局类的对象存进去
				view.setTag(R.id.tag_first, holder);
			} else {
				//获取该布局
				holder = (ViewHolder) view.getTag(R.id.tag_first);
			}
			final HomeCommunityListModel.DataEntity model = dataList.get(position);

			// A missing user or an empty header picture loads the default avatar resource instead
			// of a URL. Glide crops the result to a circle and shows it without a transition
			// animation.
			requestManager
					.load(model.getUser() == null || TextUtils.isEmpty(model.getUser().getHeaderpic()) ? R.drawable.user_default_man_icon : Api.getUrl(model.getUser().getHeaderpic()))
					.error(R.drawable.user_default_circular_icon)
					.transform(new GlideCircleTransform(mContext))
					.placeholder(R.drawable.user_default_circular_icon)
					.dontAnimate()
					.into(holder.mUserpicImg);

			// Falls back to the text 未知 when the user or the nickname is missing.
			holder.mNameTv.setText(model.getUser() == null || TextUtils.isEmpty(model.getUser().getNickname()) ? "未知" : model.getUser().getNickname());
			//社区logo处理
			switch (model.getPost_type()) {
				// Only "parent", "teacher" and "director" set a logo. Any other post type leaves
				// whatever background the reused row already had.
				case "parent":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.jaltaria_parent_logo);
					break;
				case "teacher":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.teacher_logo);
					break;
				case "director":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
					break;
			}
			// A category of "class" picks the class badge and any other value picks the school
			// badge; getCateg is dereferenced, so it must not be null.
			if (model.getCateg().equals("class")) {
				holder.mCommunitySign.setBackgroundResource(R.drawable.jaltaria_class_community);
			} else {
				holder.mCommunitySign.setBackgroundResource(R.drawable.jaltaria_school_community);
			}
			if (!TextUtils.isEmpty(model.getContent())) {
				holder.mContentTv.setVisibility(View.VISIBLE);
				try {
					EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				holder.mContentTv.setVisibility(View.GONE);
			}
			//复制功能
			holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// Returning true consumes the long press, so the content's click listener
					// does not fire on release.
					CommentNewDialog dialog = new CommentNewDialog(mContext, "", model.getContent(), callBack, false, 0, 0, 1);
					dialog.show();
					return true;
				}
			});
			//背景音乐处理
			if (model.getMusic_url() != null && !model.getMusic_url().equals("")) {
				// The music bar is shown only when music_url is non-null and non-empty.
				holder.mBgMusicLin.setVisibility(View.VISIBLE);
				holder.mBgMusicName.setText(model.getMusic_name());
			} else {
				holder.mBgMusicLin.setVisibility(View.GONE);
			}
			//图片展示
			if (model.getPiclist().size() == 1) {
				// The media area is chosen by picture count. One entry ending in ".mp4" is a
				// video, one other entry is a single image, more than one entry fills the grid,
				// and none hides all media together with the publish row.
				holder.mCollectLin.setVisibility(View.VISIBLE);
				//视频或者图片
				if (model.getPiclist().get(0).getRes().endsWith(".mp4")) {
					//视频处理
					holder.mOneimgImg.setVisibility(View.GONE);
					holder.mImgsRecy.setVisibility(View.GONE);
					holder.mVideoLin.setVisibility(View.VISIBLE);
					// The thumbnail URL comes from the video path with ".mp4" replaced by ".jpg",
					// so "v/a.mp4" becomes "v/a.jpg". sizeMultiplier loads it at 0.6 of the view's
					// size.
					requestManager
							.load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg")))
							.placeholder(R.drawable.default_pic_icon)
							.error(R.drawable.default_pic_icon)
							.sizeMultiplier(0.6f)
							.into(holder.mVideothumbImg);

					//设置播放事件
					holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// A path that does not contain "http" is passed through Api.getUrl,
							// and one that does is used as given. The player receives
							// videoFullname as "community" + category + id, so "class" and "42"
							// give "communityclass42".
							if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())) {
								String mp4Path = model.getPiclist().get(0).getRes();
								if (!mp4Path.contains("http")){
									mp4Path = Api.getUrl(mp4Path);
								}
								mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
										.putExtra("MP4path", mp4Path)
										.putExtra("videoFullname", "community" + model.getCateg() + model.getId()));
							}
						}
					});
					// Sends the video to GrowAddActivity with the same path handling, plus the
					// ".jpg" thumbnail URL built as above.
					holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())) {
								//发布成长
								String mp4Path = model.getPiclist().get(0).getRes();
								if (!mp4Path.contains("http")){
									mp4Path = Api.getUrl(mp4Path);
								}
								mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
										.putExtra("from", "HomeCommunityNewAdapter")
										.putExtra("type", "video")
										.putExtra("videoPath", mp4Path)
										.putExtra("videoThumbPath", Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg"))));
							}
						}
					});
				} else {
					//图片处理
					holder.mVideoLin.setVisibility(View.GONE);
					holder.mOneimgImg.setVisibility(View.VISIBLE);
					holder.mImgsRecy.setVisibility(View.GONE);

					// The single image is loaded through Api.getUrl at 0.6 of the view's size,
					// with the same placeholder and error image as the video thumbnail.
					requestManager
							.load(Api.getUrl(model.getPiclist().get(0).getRes()))
							.placeholder(R.drawable.default_pic_icon)
							.error(R.drawable.default_pic_icon)
							.sizeMultiplier(0.6f)
							.into(holder.mOneimgImg);

					// Opens the picture pager on a one-item list at index 0. It passes the raw res
					// value rather than the Api.getUrl form that was used for loading.
					holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							List<String> imgList = new ArrayList<>();
							imgList.add(model.getPiclist().get(0).getRes());
							mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
									.putExtra("imgs", model.getPiclist().get(0).getRes())
									.putExtra("imgList", (Serializable) imgList)
									.putExtra("img_index", 0)
									.putExtra("is_local", false));
						}
					});

					// Publishes this one image to GrowAddActivity as an "imgs" list of one raw res
					// value.
					holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//发布成长
							ArrayList<String> imgList = new ArrayList<>();
							imgList.add(model.getPiclist().get(0).getRes());
							mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
									.putExtra("from", "HomeCommunityNewAdapter")
									.putExtra("type", "imgs")
									.putStringArrayListExtra("imgList", imgList));
						}
					});
				}
			} else if (model.getPiclist().size() > 1) {
				//多张图片处理
				holder.mCollectLin.setVisibility(View.VISIBLE);
				holder.mVideoLin.setVisibility(View.GONE);
				holder.mOneimgImg.setVisibility(View.GONE);
				holder.mImgsRecy.setVisibility(View.VISIBLE);
				// This local list hides the dataList field. The grid adapter and the publish
				// listener below both use it, and it holds the res values in piclist order.
				ArrayList<String> dataList = new ArrayList<>();
				for (int j = 0; j < model.getPiclist().size(); j++) {
					dataList.add(model.getPiclist().get(j).getRes());
				}
				//适配
				AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
				holder.mImgsRecy.setAdapter(adapter);

				holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//发布成长
						mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
								.putExtra("from", "HomeCommunityNewAdapter")
								.putExtra("type", "imgs")
								.putStringArrayListExtra("imgList", dataList));
					}
				});
			} else {
				//无图片
				holder.mCollectLin.setVisibility(View.GONE);
				holder.mOneimgImg.setVisibility(View.GONE);
				holder.mImgsRecy.setVisibility(View.GONE);
				holder.mVideoLin.setVisibility(View.GONE);
			}

			// Shows the comment and like counts as the model supplies them.
			holder.mCommentTv.setText(model.getComment());
			holder.mUpTv.setText(model.getPraise());
			// add_time_i goes through Integer.parseInt, so a non-numeric or out-of-range value
			// throws NumberFormatException while the row is bound.
			holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));

			//更多按钮
			holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//自己发的家长动态传true,否则传false
					if (user.getData().getId().equals(model.getUser() == null ? "" : model.getUser().getId()) && model.getPost_type().equals("parent")) {
						// isDel is true only when the logged-in user wrote the post and its type
						// is "parent". A post with no user is compared as "", which matches only
						// an empty user id.
						callBack.delCommunity(model.getId(), model, true, model.getShare_url());
					} else {
						callBack.delCommunity(model.getId(), model, false, model.getShare_url());
					}
				}
			});

			// An isPraise of "0" shows the not-yet-liked icon; any other value, null included,
			// shows the liked icon.
			if ("0".equals(model.getIsPraise())) {
				holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praise_btn);
			} else {
				holder.mUpView.setBackgroundResource(R.drawable.jaltaria_praised);
			}

			holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A comment on the post itself has no reply target, so the account, nickname
					// and easemob id are empty and the reply type is "-1". The position reported
					// is one less than the row position.
					callBack.onComment(model.getId(), "", "", "-1", position - 1, "");
				}
			});

			//点赞
			holder.mUpLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Liking scales the icon from 1x to 2x about its centre over 500 ms and calls
					// onOper with 101 only when the animation ends. fillAfter(false) snaps the
					// icon back to normal size. Unliking calls onOper with 106 at once, without
					// animation. The icon itself changes only when the row is bound again.
					if ("0".equals(model.getIsPraise())) {
						//点赞
						ScaleAnimation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
						animation.setDuration(500);
						animation.setFillAfter(false);
						holder.mUpView.startAnimation(animation);
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								callBack.onOper(model.getId(), position, 101);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
					} else {
						//取消点赞
						callBack.onOper(model.getId(), position, 106);
					}
				}
			});

			//点击进入详情
			holder.mContentTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text and the whole row both open the detail screen with request code
					// 1001, so its result returns to the host activity's onActivityResult along
					// with the row position.
					mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class)
							.putExtra("position", position)
							.putExtra("model", model), 1001);
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class)
							.putExtra("position", position)
							.putExtra("model", model), 1001);
				}
			});
			//对于点评/点赞的处理
			addComment(holder, model,position);
		}

		return view;
	}

	/**
	 * 设置昵称的文字颜色。
	 *
	 * @param textStr
	 */
	@NonNull
	private SpannableString setClickableSpan(String textStr, String id) {
		// Null text becomes an empty span. The color covers the whole string, so a name passed
		// with its trailing comma colors the comma too.
		SpannableString subjectSpanText = new SpannableString(textStr == null ? "" : textStr);
		subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e9dfe")),
				0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return subjectSpanText;
	}

	/**
	 * 添加点赞和评论
	 */
	private void addComment(final ViewHolder holder, final HomeCommunityListModel.DataEntity model,final int position) {
		// The likes line is an icon span followed by the names. For three likers A, B and C it
		// reads "[icon] A,B,C", with each name span colored.
		if (model.getPraise_list() != null && model.getPraise_list().size() > 0) {
			CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color,
					R.color.name_selector_color);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString text = setImageSpan();
			builder.append(text);
			for (int i = 0; i < model.getPraise_list().size(); i++) {
				// Index 19, the twentieth name, ends the list with a suffix giving the real count.
				// For example, 25 likers show 20 names and a count of 25.
				if (i >= 19) {
					builder.append(setClickableSpan(model.getPraise_list().get(i).getNickname(), model.getPraise_list().get(i).getEasemob_username()))
							.append("等" + model.getPraise_list().size() + "人觉得很赞");
					break;
				}
				// Each name except the last one shown gets a trailing comma.
				if (i < model.getPraise_list().size() - 1) {
					builder.append(setClickableSpan(model.getPraise_list().get(i).getNickname() + ",", model.getPraise_list().get(i).getEasemob_username()));
				} else {
					builder.append(setClickableSpan(model.getPraise_list().get(i).getNickname(), model.getPraise_list().get(i).getEasemob_username()));
				}

			}
			// CircleMovementMethod handles touches on the span text, using the given selector
			// color for both of its color arguments.
			holder.favortListTv.setMovementMethod(circleMovementMethod);
			holder.favortListTv.setText(builder);
			holder.favortListTv.setVisibility(View.VISIBLE);
		} else {
			holder.favortListTv.setVisibility(View.GONE);
		}
		if (model.getComment_list() != null && model.getComment_list().size() > 0) {
			// The listeners capture this bind's model. commentPosition indexes that model's
			// comment list, so it has to match the data handed to commentAdapter below.
			holder.commentList.setOnItemClick(new com.velneto.ui.widget.CommentListView.OnItemClickListener() {
				@Override
				public void onItemClick(int commentPosition) {
					final HomeCommunityListModel.DataEntity.ComlistBean comment = model.getComment_list().get(commentPosition);
					// A comment counts as the user's own when its account_id is non-empty and
					// equals the logged-in user's id. A tap on an own comment opens the dialog in
					// delete mode with a last argument of 0. A tap on anyone else's comment starts
					// a reply through onComment, falling back to "" and 未知 for missing fields.
					boolean del = false;
					//判断是不是自己的评论
					if (comment != null && !TextUtils.isEmpty(comment.getAccount_id()) && comment.getAccount_id().equals(user.getData().getId())) {
						del = true;
					}
					//判断是删除评论or回复评论
					if (del) {
						CommentNewDialog dialog = new CommentNewDialog(mContext, comment.getId(), comment.getContent(), callBack, true, position - 1, commentPosition, 0);
						dialog.show();
					} else {
						callBack.onComment(model.getId(), comment != null && !TextUtils.isEmpty(comment.getAccount_id()) ? comment.getAccount_id() : "", comment != null && !TextUtils.isEmpty(comment.getNickname()) ? comment.getNickname() : "未知", comment.getReplyer_type(), position - 1, comment != null && !TextUtils.isEmpty(comment.getEasemob_username()) ? comment.getEasemob_username() : "");
					}
				}
			});
			/**
			 * 长按复制评论
			 */
			holder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
				@Override
				public void onItemLongClick(int commentPosition) {
					final HomeCommunityListModel.DataEntity.ComlistBean comment = model.getComment_list().get(commentPosition);
					boolean del = false;
					//判断是不是自己的评论
					if (comment != null && !TextUtils.isEmpty(comment.getAccount_id()) && comment.getAccount_id().equals(user.getData().getId())) {
						del = true;
					}
					// A long press always opens the dialog with a last argument of 1, the same
					// mode as the content's long press, and passes del so that an own comment can
					// also be deleted from there.
					CommentNewDialog dialog = new CommentNewDialog(mContext, comment.getId(), comment.getContent(), callBack, del, position - 1, commentPosition, 1);
					dialog.show();

				}
			});
			// The holder keeps one CommentAdapter, so each bind only replaces its data and
			// notifies it.
			holder.commentAdapter.setDatas(model.getComment_list());
			holder.commentAdapter.notifyDataSetChanged();
			holder.commentList.setVisibility(View.VISIBLE);
		} else {
			holder.commentList.setVisibility(View.GONE);
		}

		//如果do和co都有数据，显示这条线
		if (model.getPraise_list() != null && model.getPraise_list().size() > 0 && model.getComment_list() != null && model.getComment_list().size() > 0) {
			// The divider lin_dig shows only when there are both likes and comments. The body
			// shows when at least one of them is present, and both are hidden when neither is.
			holder.lin_dig.setVisibility(View.VISIBLE);
			holder.digCommentBody.setVisibility(View.VISIBLE);
		} else if ((model.getPraise_list() == null || model.getPraise_list().size() == 0) &&
				(model.getComment_list() == null || model.getComment_list().size() == 0)) {
			//如果do和co都没数据，隐藏布局
			holder.digCommentBody.setVisibility(View.GONE);
			holder.lin_dig.setVisibility(View.GONE);
		} else {
			holder.lin_dig.setVisibility(View.GONE);
			holder.digCommentBody.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 设置img图片标签。
	 */
	private SpannableString setImageSpan() {
		// Two spaces are used: the image covers only the first character, and the second stays as
		// a gap before the first name.
		String text = "  ";
		SpannableString imgSpanText = new SpannableString(text);
		Drawable dd = mContext.getResources().getDrawable(
				R.drawable.jaltaria_praised);
		// Sizes the liked icon to 14dp square so that it sits on the text baseline at a fixed
		// size.
		dd.setBounds(0, 0, Utils.dip2px(mContext, 14), Utils.dip2px(mContext, 14));
		imgSpanText.setSpan(new ImageSpan(dd, ImageSpan.ALIGN_BASELINE),
				0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return imgSpanText;
	}

	/**
	 * The fields are filled by ButterKnife through the generated injector. The class is non-static
	 * so that its constructor can read mContext.
	 */
	class ViewHolder {
		@InjectView(R.id.id_userpic_img)
		ImageView mUserpicImg;
		@InjectView(R.id.id_name_tv)
		TextView mNameTv;
		@InjectView(R.id.id_community_sign)
		ImageView mCommunitySign;
		@InjectView(R.id.community_logo)
		ImageView mCommunityLogo;
		@InjectView(R.id.id_more_btn)
		LinearLayout mMoreBtn;
		@InjectView(R.id.id_time_tv)
		TextView mTimeTv;
		@InjectView(R.id.id_content_tv)
		TextView mContentTv;
		@InjectView(R.id.id_oneimg_img)
		ImageView mOneimgImg;
		@InjectView(R.id.id_imgs_recy)
		RecyclerView mImgsRecy;
		@InjectView(R.id.id_videothumb_img)
		ImageView mVideothumbImg;
		@InjectView(R.id.id_playvideo_img)
		ImageView mPlayvideoImg;
		@InjectView(R.id.id_video_lin)
		FrameLayout mVideoLin;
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
		@InjectView(R.id.id_collect_lin)
		LinearLayout mCollectLin;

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

		public CommentAdapter commentAdapter;

		/**
		 * inject must run before setAdapter, since commentList is null until it is injected. Each
		 * holder creates one CommentAdapter, which then serves every post bound to that row.
		 */
		ViewHolder(View view) {
			//在view上进行注解
			//重要，不要忘记这一步操作,否则会出现莫名其妙的错误
			ButterKnife.inject(this, view);
			commentAdapter = new CommentAdapter(mContext);
			commentList.setAdapter(commentAdapter);
		}

	}

	/**
	 * The host implements this interface. The adapter calls onOper from the like button, onComment
	 * from the comment row and from comment taps, and delCommunity from the more button. It also
	 * passes the callback to each CommentNewDialog it opens.
	 */
	public interface OperCallBack {
		/**
		 * 点赞相关监听事件
		 *
		 * @param id       文章id
		 * @param position 文章的条目
		 * @param status   101:点赞，106:取消点赞
		 */
		void onOper(String id, int position, int status);

		/**
		 * reType is "-1" for a comment on the post itself; otherwise it is the tapped comment's
		 * replyer type.
		 */
		void onComment(String commentId, String accountId, String nickname, String reType, int position, String easemobUserId);

		void delComment(String name, int position, int indexChildComm);

		void delCommunity(String name, HomeCommunityListModel.DataEntity tag, Boolean isDel, String shareUrl);
	}
}
