/*
 * Shows a small centered popup with copy and delete actions for one comment, and hands a delete
 * back to the list screen that opened it. Each of the seven constructors stores the comment id,
 * its text, the flags and one callback of its own adapter type, leaving the other six callbacks
 * null. onCreate sizes the window and uses type and isShowdel to choose which actions are visible.
 * onClick then either copies the text to the clipboard or calls the stored callback, and dismisses
 * the dialog in both cases.
 */
package com.velneto.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velneto.R;
import com.velneto.ui.growing.GrowListAdapter;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.home.HomeHomeworkAdapter;
import com.velneto.ui.home.HomeMailAdapter;
import com.velneto.ui.home.HomeNoticeDetailCommentAdapter;
import com.velneto.ui.home.HomeSignAdapter;
import com.velneto.ui.home.HomeSignLeaveAdapter;

public class CommentNewDialog extends Dialog implements View.OnClickListener {
    /**
     * Passed unchanged to whichever delete callback is stored; nothing else in this class reads
     * it.
     */
    private String comment_id = "";
    private String content = "";
    /**
     * Each constructor sets only one of these seven callbacks. On delete, onClick checks them in
     * this order and calls the first non-null one.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private GrowListAdapter.OperCallBack callBack1;
    private HomeSignLeaveAdapter.OperCallBack callBack2;
    private HomeNoticeDetailCommentAdapter.OperCallBack callBack3;
    private HomeSignAdapter.OperCallBack callBack4;
    private HomeHomeworkAdapter.OperCallBack callBack5;
    private HomeMailAdapter.OperCallBack callBack6;
    /**
     * Used for the window service, the clipboard service and the toast, so it must stay valid
     * while the dialog is shown.
     */
    private Context mContext;
    /**
     * true为可删除
     */
    private boolean isShowdel = false;
    /**
     * 新鲜事中的组位置
     */
    private int group;
    /**
     * 新鲜事中评论在组中的位置
     */
    private int comment;
    /**
     * 是否可复制 0，不可复制
     */
    private int type = 0;

    /**
     * 新鲜事评论删除
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel
     * @param group
     * @param comment
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeCommunityNewAdapter.OperCallBack callBack, boolean isShowdel, int group, int comment, int type) {
        // group and comment are passed on with the id only for this callback type and the
        // GrowListAdapter one. The other constructors leave comment at 0.
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack = callBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.comment = comment;
        this.type = type;

    }

    /**
     * 成长评论删除
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel
     * @param group
     * @param comment
     */
    public CommentNewDialog(Context context, String comment_id, String content, GrowListAdapter.OperCallBack callBack, boolean isShowdel, int group, int comment, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack1 = callBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.comment = comment;
        this.type = type;

    }

    /**
     * 请假评论删除
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel
     * @param group
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeSignLeaveAdapter.OperCallBack callBack, boolean isShowdel, int group, int type) {
        // group is stored here, but only the first two callback types receive it on delete. This
        // path calls delete with the id alone.
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack2 = callBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;

    }

    /**
     * 通知
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel
     * @param group
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeNoticeDetailCommentAdapter.OperCallBack callBack, boolean isShowdel, int group, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack3 = callBack;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;

    }

    /**
     * 签到
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeSignAdapter.OperCallBack callBack, boolean isShowdel, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack4 = callBack;
        this.isShowdel = isShowdel;
        this.type = type;

    }

    /**
     * 作业评论删除
     *
     * @param context    上下文
     * @param comment_id 评论Id
     * @param content    内容
     * @param callBack   接口
     * @param isShowdel  是否删除
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeHomeworkAdapter.OperCallBack callBack, boolean isShowdel, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack5 = callBack;
        this.isShowdel = isShowdel;
        this.type = type;

    }

    /**
     * The delete path for this variant calls delComment with the id alone.
     */
    public CommentNewDialog(Context context, String comment_id, String content, HomeMailAdapter.OperCallBack callBack, boolean isShowdel, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack6 = callBack;
        this.isShowdel = isShowdel;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls would otherwise
        // return null and setOnClickListener would then throw.
        setContentView(R.layout.dialog_comment);
        initWindowParams();
        initView();
    }

    private void initWindowParams() {
        Window dialogWindow = getWindow();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值


        // The width is 65% of the display width, truncated to an int; a 1080 px wide display gives
        // 702 px. The height is left as the style and layout give it.
        p.width = (int) (d.getWidth() * 0.65); //宽度为屏幕宽度的0.65
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        TextView copyTv = (TextView) this.findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) this.findViewById(R.id.deleteTv);
        // Only type 0 hides the copy action; any other value, such as 1 or -1, shows it.
        if (type == 0) {
            copyTv.setVisibility(View.GONE);
        } else {
            copyTv.setVisibility(View.VISIBLE);
        }

        if (isShowdel) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // The listener is attached even when the view is hidden. A GONE view gets no clicks, so
        // delete only fires when isShowdel was true.
        deleteTv.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                // Null or empty content skips the clipboard write and the toast, but the dialog
                // still closes below.
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(content);
                    Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;

            case R.id.deleteTv:
                // Normally only one callback is non-null. If the caller passed null for it, no
                // callback runs and the dialog just closes.
                if (callBack != null) {//新鲜事评论
                    callBack.delComment(comment_id, group, comment);
                } else if (callBack1 != null) {//成长评论
                    callBack1.delComment(comment_id, group, comment);
                } else if (callBack2 != null) {//请假评论
                    callBack2.delete(comment_id);
                } else if (callBack3 != null) {//通知
                    callBack3.deleteComment(comment_id);
                } else if (callBack4 != null) {//签到
                    callBack4.delete(comment_id);
                } else if (callBack5 != null) {//作业
                    callBack5.delComment(comment_id);
                } else if (callBack6 != null) {//邮件
                    callBack6.delComment(comment_id);
                }
                dismiss();

                break;
        }
    }

}
