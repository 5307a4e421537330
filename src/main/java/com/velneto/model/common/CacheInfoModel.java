/*
 * Keeps cached selections as a serializable bean: three String ids that start at "0" rather than
 * null, and an int album page counter that starts at 0, each read and replaced through plain
 * getters and setters.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * [功能说明]家校圈及相册缓存信息 <br/>
 * [功能说明]校园圈所选条件也记录在里面
 */
public class CacheInfoModel implements Serializable{

    /**
     * The "0" default means these getters return a non-null id until a setter stores null, which
     * the setters allow.
     */
    private String communityClassId="0";
    private String communitySchoolId="0";
    private String growId = "0";


    // 相册用到的
    private int moreAlbumPage;


    public String getCommunityClassId() {
        return communityClassId;
    }

    public void setCommunityClassId(String communityClassId) {
        this.communityClassId = communityClassId;
    }

    public String getCommunitySchoolId() {
        return communitySchoolId;
    }

    public void setCommunitySchoolId(String communitySchoolId) {
        this.communitySchoolId = communitySchoolId;
    }

    public String getGrowId() {
        return growId;
    }

    public void setGrowId(String growId) {
        this.growId = growId;
    }


    public int getMoreAlbumPage() {
        return moreAlbumPage;
    }

    public void setMoreAlbumPage(int moreAlbumPage) {
        this.moreAlbumPage = moreAlbumPage;
    }
}
