/*
 * Sets up a MediaSession and an AudioManager, and takes and drops audio focus. The constructor
 * runs setupMediaButton, which builds the session, gives it a media-button PendingIntent and
 * registers MediaButtonIntentReceiver with AudioManager. Focus changes are not handled here: each
 * one is posted to the PlaybackHandler passed in. audioManager is assigned only inside
 * setupMediaButton, so requestFocus and abandonFocus rely on the constructor having finished.
 */
package com.calsavik.calendartime.player;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.MediaSession;

import androidx.core.os.BuildCompat;

import com.calsavik.calendartime.ErrorLogger;
import com.calsavik.calendartime.HarmonyOsUtils;

public class AudioFocusHelper {

    public MusicService.PlaybackHandler callback;
    public AudioManager audioManager;
    public MediaSession mediaSession;
    public PendingIntent mediaButtonIntent;
    public ComponentName mediaButtonComponent;
    /**
     * Each focus change becomes a handler message with what 12 and the AudioManager focus constant
     * as arg1. A gain or loss is therefore handled on the handler's own thread rather than inside
     * this callback.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            ErrorLogger.INSTANCE.log();
            callback.obtainMessage(12, focusChange, 0).sendToTarget();
        }
    };

    public AudioFocusHelper(Context context, MusicService.PlaybackHandler callback) {

        this.callback = callback;
        setupMediaButton(context);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void setupMediaButton(Context context) {
        mediaSession = new MediaSession(context, "AudioAndFocusManager");
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(mediaButtonComponent);
        // From Android 12 a PendingIntent has to state its mutability, so the immutable flag is
        // added there. FLAG_UPDATE_CURRENT lets a repeated setup reuse request code 0 and replace
        // the earlier intent's extras.
        if (BuildCompat.isAtLeastS()) {
            mediaButtonIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mediaButtonIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mediaSession.setMediaButtonReceiver(mediaButtonIntent);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaButtonComponent = new ComponentName(context.getPackageName(), MediaButtonIntentReceiver.class.getName());
        // The receiver component is enabled at runtime. DONT_KILL_APP keeps the running process
        // alive through the state change.
        context.getPackageManager().setComponentEnabledSetting(mediaButtonComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
    }

    public void requestFocus() {
            // On HarmonyOS the request is built with AudioFocusRequest. Other devices use the
            // older listener-and-stream request on the music stream. Only the HarmonyOS path
            // checks the grant result before it logs.
            if (HarmonyOsUtils.INSTANCE.isHarmonyOs()) {
                AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(focusListener)
                        .build();
                int result = audioManager.requestAudioFocus(focusRequest);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    ErrorLogger.INSTANCE.log();
                }
            } else {
                if (focusListener != null) {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    ErrorLogger.INSTANCE.log();
                }
            }
    }

    public void abandonFocus() {
            if (focusListener != null) {
                audioManager.abandonAudioFocus(focusListener);
                ErrorLogger.INSTANCE.log();
            }
    }
}
