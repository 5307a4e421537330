/*
 * Supplies the home header entries: three static arrays of drawable and color resource ids are
 * read in step by getHead, which pairs the entries at each index into one model and returns them
 * in array order.
 */
package com.velneto.model.common;

import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model:主页头部图标、颜色及图标背景
 */

public class HomeHeadModel {

    /**
     * imgList.length drives getHead, so colorList and imgColorList need at least as many entries;
     * a shorter one throws ArrayIndexOutOfBoundsException, and extra trailing entries are never
     * read.
     */
    private static int[] imgList = {
            R.drawable.home_head1_icon,
            R.drawable.home_head2_icon,
            R.drawable.home_head3_icon,
            R.drawable.home_head4_icon,
            R.drawable.home_head5_icon,
            R.drawable.home_head6_icon,
            R.drawable.home_head7_icon

    };
    private static int[] colorList = {
            R.color.home_head_orange,
            R.color.home_head_zi,
            R.color.home_head_fen,
            R.color.home_head_red,
            R.color.home_head_yellow,
            R.color.home_head_ye,
            R.color.home_head_zi
    };

    private static int[] imgColorList = {
            R.drawable.home_head_img_shape1,
            R.drawable.home_head_img_shape2,
            R.drawable.home_head_img_shape3,
            R.drawable.home_head_img_shape4,
            R.drawable.home_head_img_shape5,
            R.drawable.home_head_img_shape6,
            R.drawable.home_head_img_shape7
    };


    private int img;
    private int color;
    private int imgColor;

    /**
     * The fields hold resource ids, not resolved values: getColor returns an R.color id that must
     * go through the app's resources before it can be used as a color.
     */
    public HomeHeadModel(int img,int color,int imgColor){
        this.img = img;
        this.color = color;
        this.imgColor = imgColor;
    }

    public int getImgColor() {
        return imgColor;
    }

    public void setImgColor(int imgColor) {
        this.imgColor = imgColor;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Builds a new list on each call; index 2, for example, yields home_head3_icon, home_head_fen
     * and home_head_img_shape3.
     */
    public static List<HomeHeadModel> getHead(){
        List<HomeHeadModel> list = new ArrayList<>();
        for (int i = 0;i<imgList.length;i++){
            list.add(new HomeHeadModel(imgList[i],colorList[i],imgColorList[i]));
        }
        return list;
    }
}
