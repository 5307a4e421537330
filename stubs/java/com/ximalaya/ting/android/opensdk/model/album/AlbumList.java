/*
 * Stand-in for the Ximalaya open SDK's AlbumList (the SDK is not served): one page of a tag's albums.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {
    private List<Album> albums;
    private int totalPage;

    public List<Album> getAlbums() {
        return albums;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
