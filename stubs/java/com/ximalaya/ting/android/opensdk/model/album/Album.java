/*
 * Stand-in for the Ximalaya open SDK's Album (the SDK is not served): an album as the stand-in server
 * answers it (snake_case names of these fields), handed to the album screen as a Parcel.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.util.BaseUtil;

public class Album implements Parcelable {
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return BaseUtil.GSON.fromJson(in.readString(), Album.class);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private long id;
    private String albumTitle;
    private String albumIntro;
    private long playCount;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    /** Epoch milliseconds. */
    private long updatedAt;
    private Announcer announcer;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BaseUtil.GSON.toJson(this));
    }
}
