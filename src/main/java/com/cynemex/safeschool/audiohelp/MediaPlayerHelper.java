/*
 * Keeps at most one MediaPlayer: each start releases the previous one, prepares the new source
 * asynchronously and starts it once ready, and completion or an exception during setup releases it
 * again.
 */
package com.cynemex.safeschool.audiohelp;

import android.media.MediaPlayer;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.entity.EventBusData;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays one voice clip (a local file or a URL) at a time; when it ends, posts EventBusData "ResetBtnPlayRecord".
 */
public class MediaPlayerHelper {
    private MediaPlayer mediaPlayer;

    public void startPlayAudio(String filePath) {
        // Releasing first means a new call cuts off any clip still playing.
        stopAudio();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // Playback starts only in this callback, since prepareAsync returns before the source
            // is ready.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> {
                stopAudio();
                EventBus.getDefault().post(new EventBusData("ResetBtnPlayRecord", null));
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("播放音频失败:" + e.getMessage());
            stopAudio();
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
