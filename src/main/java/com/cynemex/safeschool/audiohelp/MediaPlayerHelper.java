package com.cynemex.safeschool.audiohelp;

import android.media.MediaPlayer;

import com.cynemex.base.utils.LogUtil;

/**
 * Plays one voice clip (a local file or a URL) at a time.
 */
public class MediaPlayerHelper {
    private MediaPlayer mediaPlayer;

    public void startPlayAudio(String filePath) {
        stopAudio();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopAudio());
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
