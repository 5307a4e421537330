/*
 * Builds one picture-viewer page: the constructor inflates a layout, keeps its frame, PhotoView
 * and progress bar in public fields, and leaves no, id, url and des for the caller to fill.
 */
package com.velneto.model.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bm.library.PhotoView;
import com.velneto.R;

/**
 * 图片精简查看模式：图片放大缩小初始化
 */
public class DynaImgObject {

    public PhotoView mPicImg;
    public FrameLayout mRootLin;
    public ProgressBar mProgressView;
    public String no;
    public String id;
    public String url;
    public String des;
    public DynaImgObject(Activity box){

        // Inflating with a null parent returns a view attached to nothing, so the caller must add
        // mRootLin to a container itself before anything shows.
        View view = LayoutInflater.from(box).inflate(R.layout.common_picpage_item_layout,null);
        mRootLin = (FrameLayout) view.findViewById(R.id.id_root_lin);
        mPicImg = (PhotoView) view.findViewById(R.id.id_pic_img);

        mPicImg.enable();

        mProgressView = (ProgressBar) view.findViewById(R.id.id_progress_view);

    }

}
