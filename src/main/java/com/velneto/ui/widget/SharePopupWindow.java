/*
 * Bottom popup that lets the user pick a share target from a grid and sends a fixed message
 * through ShareSDK, with a link when one is set. initShareParams keeps the link from a ShareModel,
 * and showShareWindow builds and configures the popup and dims the host window. A grid tap routes
 * by position to one platform method and then closes the popup. Each platform method builds a
 * fresh ShareParams and attaches the listener given to setPlatformActionListener, so share results
 * arrive there. dismiss restores full opacity, and both dimming and restoring need the context to
 * be an Activity.
 */
package com.velneto.ui.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velneto.R;
import com.velneto.model.common.ShareModel;
import com.velneto.ui.common.ShareAdapter;

/**
 * 分享模块
 */
public class SharePopupWindow extends PopupWindow {


    /**
     * Must be an Activity, because backgroundAlpha casts it to read and write the host window's
     * attributes.
     */
    private Context context;
    // 自定义监听器对象
    private PlatformActionListener platformActionListener;

    /**
     * Holds only the link from the last non-null ShareModel. It stays null until initShareParams
     * is called with one.
     */
    private Platform.ShareParams shareParams;

    /**
     * Nothing is built here; content and size are set in showShareWindow. That method does not
     * display the popup, so the caller shows it afterwards.
     */
    public SharePopupWindow(Context cx) {
        this.context = cx;

    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public void showShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.jaltaria_share_dialog, null);
        //分享平台网格
        GridView gridView = (GridView) view.findViewById(R.id.share_gridView);
        //分享适配器
        ShareAdapter adapter = new ShareAdapter(context);
        gridView.setAdapter(adapter);
        TextView btn_cancel = (TextView) view.findViewById(R.id.share_cancel);
        //点击"取消"按钮，使当前窗口消失
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        //把view添加进去
        setContentView(view);
        //设置窗口的宽度
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        //窗口弹出时有焦点
        setFocusable(true);
        //设置窗口的动画
        setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0FF9800);
        //设置窗口的背景
        setBackgroundDrawable(dw);
        //设置网格单项的点击监听器
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        // The host window is dimmed here, before the caller shows the popup; dismiss undoes it.
        backgroundAlpha(0.5f);
    }


     public void initShareParams(ShareModel shareModel){
        // A null model leaves any earlier link in place. Only the URL is copied, so the platform
        // methods still use their own title and text.
        if(shareModel!=null){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setUrl(shareModel.getUrl());
            this.shareParams=sp;
        }
     }




    /**
     * 各分享平台自定义的分享参数实例
     *
     * @param position
     */
    private void share(int position) {
        // Positions must match the grid's item order: 0 WeChat friends, 1 Moments, 2 QQ, 3 SMS, 4
        // Weibo. Any other position shares nothing, though the popup still closes.
        switch (position) {
            case 0:
                wechat();
                break;
            case 1:
                wechatMoments();
                break;
            case 2:
                qq();
                break;
            case 3:
                message();
                break;
            case 4:
                weibo();
                break;
        }
    }
    /**
     * QQ分享
     */
    private void qq(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("童趣看看");
        // QQ takes the link as the title link. Without a stored URL the fixed fallback link is
        // used, as in the other methods that carry a link.
        if(shareParams!=null&&shareParams.getUrl()!=null){
            sp.setTitleUrl(shareParams.getUrl());
        }else {
            sp.setTitleUrl("http://www.sample-app.example/down.php"); // 标题的超链接
        }
        sp.setText("我正在使用童趣看看，可以看到孩子实时在干嘛偶，推荐给你!");
        sp.setComment("我对此分享内容的评论");
        sp.setSite("童趣看看");
        sp.setSiteUrl("http://www.sample-app.example/down.php");

        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * 微信好友分享
     */
    private void wechat(){
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_WEBPAGE sends the share as a web page, so a URL is always set below, either the
        // stored one or the fallback.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("童趣看看");
        sp.setText("我正在使用童趣看看，可以看到孩子实时在干嘛偶，推荐给你!");
        if(shareParams!=null&&shareParams.getUrl()!=null){
            sp.setUrl(shareParams.getUrl());
        }else {
            sp.setUrl("http://www.sample-app.example/down.php");
        }

        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * 微信朋友圈分享
     */
    private void wechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("童趣看看");
        sp.setText("我正在使用童趣看看，可以看到孩子实时在干嘛偶，推荐给你!");
        if(shareParams!=null&&shareParams.getUrl()!=null){
            sp.setUrl(shareParams.getUrl());
        }else {
            sp.setUrl("http://www.sample-app.example/down.php");
        }


        Platform wechatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        wechatMoments.share(sp);
    }

    /**
     * 短信分享
     */
    private void message() {
        Platform.ShareParams sp = new Platform.ShareParams();

        // The SMS share carries only the title and the text, with an empty address; the stored
        // link is not used.
        sp.setAddress("");
        sp.setTitle("童趣看看");
        sp.setText("我正在使用童趣看看，可以看到孩子实时在干嘛偶，推荐给你!");


        Platform shortMessage = ShareSDK.getPlatform(context,
                ShortMessage.NAME);

        shortMessage.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        shortMessage.share(sp);
    }
    /**
     * 微博客户端分享
     */
    private void weibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets no title, only the text and a link.
        sp.setText("我正在使用童趣看看，可以看到孩子实时在干嘛偶，推荐给你!");//分享文本


        if(shareParams!=null&&shareParams.getUrl()!=null){
            sp.setUrl(shareParams.getUrl());
        }else {
            sp.setUrl("http://www.sample-app.example/down.php");
        }





        Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weibo.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        weibo.share(sp);
    }

    /**
     * 分享GridView的Item点击设置
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {


        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {

            // pop is the enclosing SharePopupWindow, so pop.dismiss() runs the overridden dismiss
            // and restores the background.
            this.pop = pop;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The share is started before the popup closes, and its result arrives later through
            // platformActionListener.
            share(position);
            pop.dismiss();


        }

    }
    @Override
       public void dismiss() {
           super.dismiss();
           // Restores full opacity on every close that goes through this method, including the
           // cancel button and grid taps.
           backgroundAlpha(1f);
       }

    /**
       * 设置添加屏幕的背景透明度
        * @param bgAlpha
         */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole host window: 0.5 dims it and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }


}
