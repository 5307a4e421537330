/*
 * Stand-in for the Ximalaya open SDK's Announcer (the SDK is not served): who reads an album or track.
 */
package com.ximalaya.ting.android.opensdk.model.album;

public class Announcer {
    private long announcerId;
    private String nickname;
    private String avatarUrl;
    private String kind;
    private String vsignature;
    private String vdesc;
    private String announcerPosition;
    private boolean verified;
    private long vCategoryId;
    private int followingCount;
    private long followerCount;
    private int releasedTrackCount;
    private long releasedAlbumCount;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAnnouncerId(long announcerId) { this.announcerId = announcerId; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public void setKind(String kind) { this.kind = kind; }
    public void setVsignature(String vsignature) { this.vsignature = vsignature; }
    public void setVdesc(String vdesc) { this.vdesc = vdesc; }
    public void setAnnouncerPosition(String announcerPosition) { this.announcerPosition = announcerPosition; }
    public void setVerified(boolean verified) { this.verified = verified; }
    public void setvCategoryId(long vCategoryId) { this.vCategoryId = vCategoryId; }
    public void setFollowingCount(int followingCount) { this.followingCount = followingCount; }
    public void setFollowerCount(long followerCount) { this.followerCount = followerCount; }
    public void setReleasedTrackCount(int releasedTrackCount) { this.releasedTrackCount = releasedTrackCount; }
    public void setReleasedAlbumCount(long releasedAlbumCount) { this.releasedAlbumCount = releasedAlbumCount; }
}
