/*
 * Supplies the rows of a list for one notice's detail screen. Row 0 is a header with the notice's
 * author, badges, confirmation state, reader strip and body in a WebView. The remaining rows are
 * comments, or a single placeholder row when there are none. The owning screen passes in the
 * notice, comments, readers and an OperCallBack, then swaps data through the refreshData overloads
 * or setConfirm, each of which calls notifyDataSetChanged so getView redraws. The comment-owner
 * long-press and the confirm click hand their work back through OperCallBack instead of acting
 * here.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeNoticeDetailCommentAdapter extends BaseAdapter {

    /**
     * Current user, read once from the local store in the constructor; the long-press handler
     * compares its id with each comment's author id.
     */
    private UserInfoModel user;

    /**
     * Each of these two templates has a single "*" that initHeardView replaces, with the encoded
     * title and with the body text.
     */
    private String htmlTitle = "<div style='font-size:18px;color:#ff7152;font-weight:bold;width:100%'>*</div>";

    private String htmlContent = "<div style='font-size:16px;line-height:20px;color:#444 ;margin-top:5px;'>*</div>";

    /**
     * Appended after the body. It removes body padding and, on page load, shrinks any image wider
     * than 355 to that width with its height scaled by the same ratio, so a 710 by 400 image
     * becomes 355 by 200.
     */
    private String htmlStyle = "<style type=\\\"text/css\\\">" +
            "body{padding:0px;margin:15px ;word-break:break-all;}" +
            "</style>" +
            "<script>" +
            "window.onload=function(){" +
            "var myimg,oldwidth;" +
            "var maxwidth=355.000000;" +
            "for(i=0;i <document.images.length;i++)" +
            "{myimg = document.images[i];if(myimg.width > maxwidth){" +
            "oldwidth = myimg.width;" +
            "myimg.style.width = maxwidth;" +
            "myimg.style.height = myimg.height * (maxwidth/oldwidth);" +
            "} } setVedioWH();" +
            "}</script>";

    private HomeNoticeListModel.DataEntity mDataModel;

    private HomeNoticeDetailReadListModel mReadDataList;

    private List<HomeNoticeDetailCommentListModel.Data> mDataList = new ArrayList<>();

    private Context mContext;

    /**
     * Set by the owner through setConfirm; while it is true, clicks on the header's confirm button
     * are ignored.
     */
    private Boolean isConfirm = false;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private HomeNoticeDetailHorizontalAdapter homeNoticeDetailHorizontalAdapter;//横向读者列表

    private OperCallBack operCallBack;

    /**
     * The comment list is stored as given, not copied, and getCount calls size() on it, so it must
     * not be null.
     */
    public HomeNoticeDetailCommentAdapter(Context context, List<HomeNoticeDetailCommentListModel.Data> dataList, HomeNoticeListModel.DataEntity mDataModel, HomeNoticeDetailReadListModel readList, OperCallBack operBack) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mDataModel = mDataModel;
        this.mReadDataList = readList;
        this.operCallBack = operBack;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    public void refreshData(HomeNoticeListModel.DataEntity mDataModel) {
        this.mDataModel = mDataModel;
        this.notifyDataSetChanged();
    }

    /**
     * readList and its getData() must be non-null, since getList() is called on them without a
     * check. A null or empty reader list is replaced by a fresh model, and initHeardView hides the
     * reader row when that model's getData() is null. A null or empty comment list becomes an
     * empty list so the placeholder row shows.
     */
    public void refreshData(HomeNoticeDetailReadListModel readList, List<HomeNoticeDetailCommentListModel.Data> dataList) {
        if (readList.getData().getList() != null && readList.getData().getList().size() > 0) {
            this.mReadDataList = readList;
        } else {
            this.mReadDataList = new HomeNoticeDetailReadListModel();
        }
        if (dataList != null && dataList.size() > 0) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public void refreshData(HomeNoticeDetailReadListModel readList) {
        if (readList.getData().getList() != null && readList.getData().getList().size() > 0) {
            this.mReadDataList = readList;
        } else {
            this.mReadDataList = new HomeNoticeDetailReadListModel();
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list becomes a new empty list, so getCount keeps working and returns 2.
     */
    public void refreshData(List<HomeNoticeDetailCommentListModel.Data> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public Boolean getConfirm() {
        return isConfirm;
    }

    public void setConfirm(Boolean confirm) {
        isConfirm = confirm;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row holds the header. With no comments a second row holds the placeholder, so
        // 0 comments give 2 rows and 3 comments give 4.
        if (mDataList.size() == 0) {
            return 2;
        } else {
            return mDataList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HeardHolder heardHolder;
        // The header is inflated afresh on every call and never recycled, so no listener or
        // visibility from an earlier bind carries over.
        if (position == 0) {
            convertView = View.inflate(mContext, R.layout.home_notice_detail_heard_layout, null);
            heardHolder = new HeardHolder(convertView);
            initHeardView(heardHolder, mReadDataList);
        } else {
            if (mDataList.size() == 0) {
                convertView = View.inflate(mContext, R.layout.common_nocomment_item_layout, null);
            } else {
                ViewHolder holder;
                // Only comment rows carry a holder tag. A recycled header or placeholder has none,
                // so it is dropped and a comment layout is inflated instead.
                if (convertView != null && convertView.getTag() != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(mContext, R.layout.home_notice_comment_list_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }

                // Positions shift by one for the header: position 2 reads mDataList.get(1).
                final HomeNoticeDetailCommentListModel.Data model = mDataList.get(position - 1);

                holder.mAddName.setText(model.getAccount_name());
                holder.mTimeTv.setText(model.getAdd_time());
                holder.mContent.setText(model.getContent());

                Glide.with(mContext)
                        .load(model.getAccount_pic())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserIcon);

                // The listener is set on every bind, replacing the one left by the view's previous
                // comment.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only the author of a comment gets the dialog, which receives the comment
                        // id, its text, the callback and the comment's index in mDataList.
                        // Returning false leaves the long-press unconsumed.
                        if (user.getData().getId().equals(model.getAccount_id())) {
                            CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), operCallBack, true, position - 1, 1);
                            dialog.show();
                        }
                        return false;
                    }
                });
            }

        }
        return convertView;
    }

    /**
     * Fills the header from mDataModel; readModel drives only the reader count and strip. The
     * adder type, class id and content of mDataModel must be non-null, because equals and
     * replaceAll are called on them directly.
     */
    public void initHeardView(final HeardHolder heardHolder, HomeNoticeDetailReadListModel readModel) {
        Glide.with(mContext).load(mDataModel.getAdd_headerpic()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).into(heardHolder.mUserIcon);

        String addName;
        if (TextUtils.isEmpty(mDataModel.getAdd_user())) {
            addName = "";
        } else {
            addName = mDataModel.getAdd_user();
        }
        heardHolder.mAddName.setText(addName);
        // Since + evaluates left to right, a numeric getRead_num() gets the one added before the
        // text is appended, so a stored count of 4 shows as 5.
        heardHolder.mReadNum.setText(mDataModel.getRead_num() + 1 + "次阅读");
        heardHolder.mTimeTv.setText(mDataModel.getAdd_time());

        // Adder type "1" picks one logo and any other value picks the other; below, class id "0"
        // likewise picks the whole-garden badge over the class badge.
        if (mDataModel.getAdder_type().equals("1")) {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
        } else {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
        }


        if (mDataModel.getClass_id().equals("0")) {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
        } else {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
        }

        // The name is HTML-encoded before it goes into the markup, so characters like < in it
        // appear as text instead of being parsed by Html.fromHtml.
        String name = "<font color = '#9c9c9c'>发布者：</font><font color = '#4e9dfe'>" + TextUtils.htmlEncode(addName) + "</font>";
        heardHolder.mPublisher.setText(Html.fromHtml(name));

        // Confirmation applies only when is_confirm is 1. The button then shows the confirmed
        // image when if_confirm is 1. Otherwise it shows the waiting image plus a click handler
        // that passes the button to onConfirm unless isConfirm is already true.
        if (mDataModel.getIs_confirm() == 1) {
            heardHolder.mConfirmTv.setVisibility(View.VISIBLE);
            if (mDataModel.getIf_confirm() == 1) {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
            } else {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.wait_confirm);

                heardHolder.mConfirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isConfirm) {
                            operCallBack.onConfirm(heardHolder.mConfirmIv);
                        }
                    }
                });
            }
        } else {
            // Both confirm views are hidden when the notice needs no confirmation.
            heardHolder.mConfirmIv.setVisibility(View.GONE);
            heardHolder.mConfirmTv.setVisibility(View.GONE);
        }

        // With reader data, the label shows read over total, so 3 of 10 appears as (3/10), and a
        // new horizontal adapter is built on every bind.
        if (readModel.getData() != null) {
            heardHolder.mReadNumTv.setText("已阅读（" + readModel.getData().getRead_num() + "/" + readModel.getData().getTotal() + "）");
            homeNoticeDetailHorizontalAdapter = new HomeNoticeDetailHorizontalAdapter(mContext, readModel.getData().getList());
            heardHolder.mReadList.setAdapter(homeNoticeDetailHorizontalAdapter);
        } else {
            heardHolder.mReadLin.setVisibility(View.GONE);
        }

        //进行数据填充
        String htmlStr = htmlTitle.replace("*", TextUtils.htmlEncode(mDataModel.getTitle()));
        // The title is escaped but the body is not, so markup in the content renders. Newlines
        // become <br> because HTML would otherwise collapse them into spaces.
        String contentStr = mDataModel.getContent().replaceAll("\\n", "<br>");
        htmlStr = htmlStr + htmlContent.replace("*", contentStr);
        htmlStr = htmlStr + htmlStyle;
        // A notice with a link shows that page instead, and the built HTML goes unused.
        if (TextUtils.isEmpty(mDataModel.getLinks())) {
            heardHolder.mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        } else {
            heardHolder.mWebView.loadUrl(mDataModel.getLinks());
        }
        heardHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        // Links followed inside the page are loaded into this same WebView before the default
        // result is returned.
        heardHolder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    /**
     * Implemented by the owning screen. onConfirm receives the header's confirm button, and the
     * same callback object is passed on to CommentNewDialog.
     */
    public interface OperCallBack {

        void deleteComment(String commentId);

        void onConfirm(ImageView view);

    }

    /**
     * Header fields are filled by ButterKnife.inject in the constructor, so they are only usable
     * once the holder is built.
     */
    class HeardHolder {

        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;

        @InjectView(R.id.notice_logo)
        ImageView mNoticeLogo;

        @InjectView(R.id.id_add_name)
        TextView mAddName;

        @InjectView(R.id.id_notice_status)
        TextView mNoticeStatus;

        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;

        @InjectView(R.id.id_read_lin)
        LinearLayout mReadLin;

        @InjectView(R.id.id_read_num)
        TextView mReadNum;

        @InjectView(R.id.id_webview)
        WebView mWebView;

        @InjectView(R.id.id_publisher)
        TextView mPublisher;

        @InjectView(R.id.id_confirm_tv)
        TextView mConfirmTv;

        @InjectView(R.id.id_confirm_btn)
        ImageView mConfirmIv;

        @InjectView(R.id.id_read_num_tv)
        TextView mReadNumTv;

        @InjectView(R.id.id_read_list)
        HorizontalListView mReadList;

        HeardHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Views of one comment row; getView stores the holder as the row's tag so that recycled rows
     * skip the lookups.
     */
    class ViewHolder {

        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;

        @InjectView(R.id.id_add_name)
        TextView mAddName;

        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;

        @InjectView(R.id.id_comment_content)
        TextView mContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
