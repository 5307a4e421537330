/*
 * Stand-in for the Ximalaya open SDK's player (the SDK is not served): plays a list of tracks, one at a
 * time, through Android's MediaPlayer, in this process, and reports to its listeners on the main thread:
 * the sound switched, buffering, prepared, started, progress every second, paused, completed (then the
 * next track plays; after the last, stopped) and errors. Before each sound it asks for ads and, with no
 * ad service, finds none. While a sound plays, the notification made at init names it.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmPlayerManager {
    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IXmAdsStatusListener> adsListeners = new CopyOnWriteArrayList<>();
    private List<Track> playList = new ArrayList<>();
    private int index = -1;
    private MediaPlayer player;
    private boolean prepared;
    private int notificationId;
    private Notification notification;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (IXmPlayerStatusListener l : listeners) {
                    l.onPlayProgress(player.getCurrentPosition(), player.getDuration());
                }
                main.postDelayed(this, 1000);
            }
        }
    };

    private XmPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager(context);
        }
        return instance;
    }

    /**
     * Only stores the id and the notification; nothing is shown here. Each start() later posts a
     * fresh notification from XmNotificationCreater under this id, and the notification passed in
     * is only checked for null. The SDK differs: its player service shows the given notification.
     */
    public void init(int id, Notification notification) {
        this.notificationId = id;
        this.notification = notification;
    }

    /** The player runs in this process and is connected from the start: there is nothing to wait for. */
    public void setOnConnectedListerner(IConnectListener listener) {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public void addAdsStatusListener(IXmAdsStatusListener listener) {
        adsListeners.add(listener);
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
        adsListeners.remove(listener);
    }

    /** Plays the list from the given track; the track already playing at that place plays on. */
    public void playList(List<Track> list, int startIndex) {
        if (list == null || startIndex < 0 || startIndex >= list.size()) {
            return;
        }
        Track cur = current();
        boolean same = cur != null && startIndex == index && list.size() == playList.size()
                && list.get(startIndex).getDataId() == cur.getDataId();
        playList = new ArrayList<>(list);
        if (!same) {
            playIndex(startIndex);
        }
    }

    public void play() {
        if (player == null && index >= 0) {
            playIndex(index);
        } else if (player != null && prepared && !player.isPlaying()) {
            start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            main.removeCallbacks(progress);
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayPause();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void playPre() {
        if (index > 0) {
            playIndex(index - 1);
        }
    }

    public void playNext() {
        if (index + 1 < playList.size()) {
            playIndex(index + 1);
        }
    }

    public void seekToByPercent(float percent) {
        if (player != null && prepared) {
            player.seekTo((int) (percent * player.getDuration()));
        }
    }

    public PlayableModel getCurrSound() {
        return current();
    }

    public List<Track> getPlayList() {
        return playList;
    }

    public int getCurrentIndex() {
        return index;
    }

    private Track current() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    private void playIndex(int i) {
        Track last = current();
        if (player != null) {
            player.release();
            main.removeCallbacks(progress);
        }
        prepared = false;
        index = i;
        Track cur = playList.get(i);
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundSwitch(last, cur);
        }
        for (IXmAdsStatusListener a : adsListeners) {
            a.onStartGetAdsInfo();
            a.onGetAdsInfo(new AdvertisList());
            a.onCompletePlayAds();
        }
        for (IXmPlayerStatusListener l : listeners) {
            l.onBufferingStart();
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            for (IXmPlayerStatusListener l : listeners) {
                l.onBufferingStop();
                l.onSoundPrepared();
            }
            start();
        });
        mp.setOnCompletionListener(p -> {
            main.removeCallbacks(progress);
            for (IXmPlayerStatusListener l : listeners) {
                l.onSoundPlayComplete();
            }
            if (index + 1 < playList.size()) {
                playIndex(index + 1);
            } else {
                for (IXmPlayerStatusListener l : listeners) {
                    l.onPlayStop();
                }
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            error(what, extra);
            return true;
        });
        try {
            mp.setDataSource(cur.getPlayUrl32());
            mp.prepareAsync();
        } catch (Exception e) {
            error(-1, 0);
        }
    }

    private void start() {
        player.start();
        Track cur = current();
        if (notification != null && cur != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(notificationId, XmNotificationCreater.getInstanse(context).create(cur.getTrackTitle(),
                    cur.getAnnouncer() == null ? "" : cur.getAnnouncer().getNickname()));
        }
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        main.removeCallbacks(progress);
        progress.run();
    }

    private void error(int what, int extra) {
        for (IXmPlayerStatusListener l : listeners) {
            l.onBufferingStop();
            l.onError(new XmPlayerException(what, extra));
        }
    }
}
