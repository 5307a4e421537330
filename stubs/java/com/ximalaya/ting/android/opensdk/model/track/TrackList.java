/*
 * Stand-in for the Ximalaya open SDK's TrackList (the SDK is not served): one page of an album's tracks.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private List<Track> tracks;
    private int totalPage;

    public List<Track> getTracks() {
        return tracks;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
