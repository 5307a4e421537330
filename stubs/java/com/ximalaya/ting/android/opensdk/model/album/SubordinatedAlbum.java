/*
 * Stand-in for the Ximalaya open SDK's SubordinatedAlbum (the SDK is not served): the album a track
 * belongs to.
 */
package com.ximalaya.ting.android.opensdk.model.album;

public class SubordinatedAlbum {
    private long albumId;
    private String albumTitle;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private long uptoDateTime;

    public void setAlbumId(long albumId) { this.albumId = albumId; }
    public void setAlbumTitle(String albumTitle) { this.albumTitle = albumTitle; }
    public void setCoverUrlSmall(String coverUrlSmall) { this.coverUrlSmall = coverUrlSmall; }
    public void setCoverUrlMiddle(String coverUrlMiddle) { this.coverUrlMiddle = coverUrlMiddle; }
    public void setCoverUrlLarge(String coverUrlLarge) { this.coverUrlLarge = coverUrlLarge; }
    public void setUptoDateTime(long uptoDateTime) { this.uptoDateTime = uptoDateTime; }
}
