/*
 * play first stops and releases any previous player, so at most one ring loops at a time. stop can
 * be called repeatedly because it does nothing once player is null.
 */
package com.galladex.product.tencentim.event;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.MediaPlayer;

import com.galladex.product.common.BaseApplication;

/**
 * The ring of a call, played on the phone's ringtone with Android's media player until stopped.
 */
public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        RING
    }

    private MediaPlayer player;

    public void play(RingerTypeEnum type) {
        stop();
        player = MediaPlayer.create(BaseApplication.getInstance(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // MediaPlayer.create returns null when the ringtone cannot be prepared, and play then
        // stays silent.
        if (player == null) return;
        player.setAudioStreamType(AudioManager.STREAM_RING);
        player.setLooping(true);
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
