/*
 * Foreground service that plays a ringtone for the pomodoro timer. onCreate fetches the pomodoro
 * controller and schedules its alarm, takes a wake lock, starts a background handler thread,
 * creates the notification channel and builds the player. onStartCommand then shows the foreground
 * notification and plays the ringtone named in the intent. Volume fades and audio focus changes
 * are handled as messages on PlaybackHandler's thread, and calls that start or stop playback are
 * posted back to the main thread. onDestroy tears this down in reverse: observer, wake locks,
 * player, handler thread, focus and notification.
 */
package com.calsavik.calendartime.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calsavik.calendartime.AudioPlayer;
import com.calsavik.calendartime.NotificationChannelFactory;
import com.calsavik.calendartime.PomodoroManager;
import com.calsavik.calendartime.PomodoroTask;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 番茄钟音乐播放服务
 */
public class MusicService extends Service {

    public static final String TAG = "MusicService";
    /**
     * Used both for startForeground and for cancelling the notification, so the two must agree.
     */
    public static int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "media_notification";

    // 消息定义
    public static final int MSG_PLAYER_SETUP = 2;
    public static final int MSG_RELEASE_WAKE_LOCK = 3;
    public static final int MSG_RESERVED_4 = 4;
    public static final int MSG_RESERVED_5 = 5;
    public static final int MSG_RESERVED_7 = 7;
    public static final int MSG_SET_ACTIVE = 8;
    /**
     * Carries the AudioManager focus change code in arg1; PlaybackHandler switches on it.
     */
    public static final int MSG_AUDIO_FOCUS_CHANGE = 12;
    public static final int MSG_FADE_OUT = 13;
    public static final int MSG_FADE_IN = 14;

    // 核心组件
    public PowerManager.WakeLock partialWakeLock;
    /**
     * Background thread whose looper runs PlaybackHandler, so fade steps do not run on the main
     * thread.
     */
    public HandlerThread handlerThread;
    public Handler mainHandler;
    public AudioFocusHelper audioFocusHelper;
    public PlaybackHandler playbackHandler;

    // 播放状态
    public AudioPlayer player = null;
    /**
     * Set when focus is lost during playback; cleared when playback resumes, either on focus gain
     * or when the app returns to the foreground.
     */
    public boolean pausedByFocus = false;
    public boolean playbackActive = false;
    /**
     * Last ringtone requested; asking again for the same value is ignored by playRingtone.
     */
    public String currentRingtone;

    // 生命周期观察者
    public ForegroundObserver lifecycleObserver = new ForegroundObserver();

    // 唤醒锁
    public PowerManager.WakeLock playbackWakeLock;

    // 番茄钟状态
    public PomodoroTask pomodoro;

    // 静态访问器
    public static Handler getMainHandler(MusicService instance) {
        // These static accessors let PlaybackHandler and the stop timer task read and set the
        // service's fields.
        return instance.mainHandler;
    }

    public static boolean isPausedByFocus(MusicService instance) {
        return instance.pausedByFocus;
    }

    public static AudioPlayer getPlayer(MusicService instance) {
        return instance.player;
    }

    public static void setPlaybackActive(MusicService instance, boolean active) {
        instance.playbackActive = active;
    }

    public static void setPausedByFocus(MusicService instance, boolean paused) {
        instance.pausedByFocus = paused;
    }

    // ==================== 生命周期回调 ====================

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered on the process lifecycle, so ForegroundObserver.onStart runs whenever the app
        // comes to the foreground; it is removed in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        pomodoro = PomodoroManager.INSTANCE.getPomodoroController();
        if (pomodoro != null) {
            pomodoro.updateContext(ZjzyApplication.Companion.getContext());
            // Uses the same 10000L delay as onStartCommand and PomodoroReceiver.
            pomodoro.scheduleAlarm(ZjzyApplication.Companion.getContext(),
                    10000L);
        } else {
            stopForeground(true);
        }
        // Must come after pomodoro is assigned, because the wake lock timeout comes from the
        // controller; with no controller the lock is created but not acquired.
        acquireWakeLock();

        // initComponents must run before initPlayer, because the player attaches to
        // playbackHandler, which is created there, as is the focus helper.
        initComponents();
        createNotificationChannel2();
        initPlayer();
    }

    public final void initComponents() {
        mainHandler = new Handler(Looper.getMainLooper());

        handlerThread = new HandlerThread("MusicPlayerThread");
        handlerThread.start();
        playbackHandler = new PlaybackHandler(this, handlerThread.getLooper());

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Created here without being acquired; a MSG_RELEASE_WAKE_LOCK message and onDestroy
        // release it.
        partialWakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());

        audioFocusHelper = new AudioFocusHelper(this, playbackHandler);
    }

    public final void createNotificationChannel2() {
        // Channels exist only from API 26. Sound, lights and vibration are all off, so the
        // notification itself is silent and only the player makes sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelFactory.createChannel(
                    CHANNEL_ID, "番茄闹钟", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("番茄钟音乐");
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager manager = (NotificationManager)
                    ZjzyApplication.Companion.getContext().getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    public final void initPlayer() {
        player = new AudioPlayer(this);
        player.attachHandler(playbackHandler);
    }

    public void acquireWakeLock() {
        // The lock is built once; while the field is non-null, later calls do nothing.
        if (playbackWakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            playbackWakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    getClass().getCanonicalName());

            if (playbackWakeLock != null && pomodoro != null) {
                // Acquired with a timeout taken from the controller, so the lock ends by itself
                // even if it is never released.
                playbackWakeLock.acquire(pomodoro.getLockTimeout());
            }
        }
    }

    public void releasePlaybackWakeLock() {
        // The field is cleared only when the lock was held; a lock that was never acquired or has
        // already timed out stays in the field.
        if (playbackWakeLock != null && playbackWakeLock.isHeld()) {
            playbackWakeLock.release();
            playbackWakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients start the service instead.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 番茄钟可能在服务运行期间尚未启动，尝试重新获取
        if (pomodoro == null) {
            pomodoro = PomodoroManager.INSTANCE.getPomodoroController();
            if (pomodoro != null) {
                pomodoro.updateContext(ZjzyApplication.Companion.getContext());
                pomodoro.scheduleAlarm(ZjzyApplication.Companion.getContext(),
                        10000L);
            }
        }
        // Without an intent, no notification is shown and nothing plays.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String ringtone = intent.getStringExtra("ringtone");
            // The notification goes up before playback starts; a null or empty ringtone extra
            // stops playback instead of starting it.
            startForegroundNotification(title, content);
            playRingtone(getApplicationContext(), ringtone);
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the foreground notification when the task is swiped away, but does not stop the
        // service.
        stopForeground(true);
    }

    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        // When the system signals a timeout, the service leaves the foreground, removes its
        // notification and stops this start request.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        // Removed first so that a foreground event cannot resume playback during teardown.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        if (pomodoro != null) {
            pomodoro.updateContext(ZjzyApplication.Companion.getContext());
        }

        releasePlaybackWakeLock();

        Intent sessionIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        // Must run before the player is released; once player is null, getAudioSessionId catches
        // the NullPointerException and returns 0.
        sessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        sessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(sessionIntent);

        if (player != null) {
            player.pause();
            playbackActive = false;
            player.release();
            // Clearing the field makes the null checks in the timer task and PlaybackHandler skip
            // the player.
            player = null;
        }

        if (playbackHandler != null) {
            // Passing null removes every pending fade and focus message.
            playbackHandler.removeCallbacksAndMessages(null);
            playbackHandler = null;
        }

        if (handlerThread != null && handlerThread.isAlive()) {
            // quitSafely lets messages already due finish before the looper stops.
            handlerThread.quitSafely();
            handlerThread.interrupt();
            handlerThread = null;
        }

        audioFocusHelper.abandonFocus();
        cancelNotification();

        if (partialWakeLock.isHeld()) {
            partialWakeLock.release();
        }

        super.onDestroy();
    }

    // ==================== 通知管理 ====================

    public final void startForegroundNotification(String title, String content) {
        // With no controller, an icon-only notification is posted through startForeground and then
        // removed at once, so the service does not stay in the foreground. From API 29 the data
        // sync type is declared.
        if (pomodoro == null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.time_icon);
            Notification notification = builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            stopForeground(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // With a controller, its own notification becomes the foreground notification
                // under NOTIFICATION_ID.
                startForeground(NOTIFICATION_ID, pomodoro.getNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, pomodoro.getNotification());
            }
        }
    }

    public final void cancelNotification() {
        // stopForeground(true) removes the foreground notification, and cancel also clears
        // NOTIFICATION_ID if it was posted another way.
        stopForeground(true);
        NotificationManager manager = (NotificationManager)
                ZjzyApplication.Companion.getContext().getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    // ==================== 播放控制 ====================

    public boolean isPlaybackActive() {
        return playbackActive;
    }

    /**
     * A null context does nothing. A null or empty ringtone clears currentRingtone and fades out,
     * and a value equal to currentRingtone returns early. For example, calling twice with "silent"
     * sets the source and plays on the first call, but returns at the equality check on the
     * second.
     */
    public void playRingtone(Context context, String ringtone) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(ringtone)) {
            currentRingtone = null;
            stopPlaybackAfterFade();
            return;
        }
        if (ringtone.equals(currentRingtone)) {
            return;
        }
        currentRingtone = ringtone;

        String uri = ringtone;
        if (ringtone.equals("silent")) {
            // "silent" is mapped to the URI of a bundled raw resource; any other value is passed
            // to the player unchanged as the source.
            uri = "android.resource://" + AppConstants.Companion.getPackageName() + "/" + R.raw.silent3s;
        }

        // player is set in onCreate, so this assumes onCreate has run.
        player.setSource(uri);
        resumePlayback();
    }

    public void resumePlayback() {
        // Nothing happens unless the player reports it is prepared.
        if (player.isPrepared()) {
            player.start();
            playbackActive = true;
            audioFocusHelper.requestFocus();

            if (playbackHandler != null) {
                // Any pending fade-out is removed first so the two fade loops do not fight over
                // the handler's volume.
                playbackHandler.removeMessages(MusicService.MSG_FADE_OUT);
                playbackHandler.sendEmptyMessage(MusicService.MSG_FADE_IN);
            }
        }
    }

    public void stopPlaybackAfterFade() {
        // Locks on the service, the same monitor used by getAudioSessionId.
        synchronized (this) {
            if (playbackHandler != null) {
                playbackHandler.removeMessages(MusicService.MSG_FADE_IN);
                playbackHandler.sendEmptyMessage(MusicService.MSG_FADE_OUT);
            }

            if (isPlaybackActive()) {
                // The flag is cleared at once, but the actual stop runs 200 ms later on a Timer
                // thread. That leaves the fade-out time to run: it drops 0.05 every 10 ms, so
                // going from 1.0 to 0.2 takes about 16 steps.
                playbackActive = false;
                TimerTask stopTask = new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                        sendBroadcast(intent);

                        // The player is read again inside the task because onDestroy may have
                        // released it and set the field to null during the delay.
                        if (getPlayer(MusicService.this) != null &&
                                getPlayer(MusicService.this).isPrepared()) {
                            getPlayer(MusicService.this).stop();
                        }
                    }
                };
                new Timer().schedule(stopTask, 200);
            }
        }
    }

    public void stopPlayback(boolean force) {
        // Pauses without a fade; only force also removes the notification and clears
        // playbackActive.
        if (player != null && player.isPrepared()) {
            player.pause();
        }
        if (force) {
            cancelNotification();
        }
        if (force) {
            playbackActive = false;
        }
    }

    public void resumeIfPausedByFocus() {
        // Only playback that was paused by a focus loss is resumed; the flag is cleared first.
        if (pausedByFocus) {
            pausedByFocus = false;
            resumePlayback();
        }
    }

    public int getAudioSessionId() {
        // Returns 0 if the player is null or getSessionId throws.
        synchronized (this) {
            try {
                return player.getSessionId();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    // ==================== 内部类 ====================

    public class ForegroundObserver implements DefaultLifecycleObserver {
        /**
         * When the app comes to the foreground, playback that a focus loss paused starts again;
         * onStop does nothing.
         */
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            resumeIfPausedByFocus();
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
        }
    }

    /**
     * Runs on handlerThread. The volume field is the handler's own record of the current volume,
     * shared by fade-in and fade-out, so each fade starts from wherever the last one stopped.
     */
    public class PlaybackHandler extends Handler {
        public final WeakReference<MusicService> serviceRef;
        public float volume = 1.0f;

        public PlaybackHandler(MusicService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MusicService service = serviceRef.get();

            // Fade, wake lock and focus messages are processed under a lock on serviceRef.
            synchronized (this.serviceRef) {
                switch (msg.what) {
                    case MSG_FADE_OUT:
                        // Fade-out steps down 0.05 every 10 ms and stops once the volume is at or
                        // below 0.2, where it is pinned; it never reaches silence.
                        volume -= 0.05f;
                        if (volume > 0.2f) {
                            sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                        } else {
                            volume = 0.2f;
                        }
                        if (MusicService.getPlayer(service) != null) {
                            MusicService.getPlayer(service).setVolume(volume);
                        }
                        break;

                    case MSG_RELEASE_WAKE_LOCK:
                        // Releases the partial wake lock created in initComponents.
                        service.partialWakeLock.release();
                        break;

                    case MSG_FADE_IN:
                        // Fade-in rises 0.01 every 10 ms and is capped at 1.0: from 0.2 that is
                        // about 80 steps, roughly 800 ms, and from 0.0 about 100 steps.
                        volume += 0.01f;
                        if (volume < 1.0f) {
                            sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                        } else {
                            volume = 1.0f;
                        }
                        if (MusicService.getPlayer(service) != null) {
                            MusicService.getPlayer(service).setVolume(volume);
                        }
                        break;

                    case MSG_SET_ACTIVE:
                        MusicService.setPlaybackActive(MusicService.this, true);
                        break;

                    case MSG_AUDIO_FOCUS_CHANGE:
                        switch (msg.arg1) {
                            // Ducking only fades down to 0.2 and leaves playback running.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(MSG_FADE_IN);
                                sendEmptyMessage(MSG_FADE_OUT);
                                break;

                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                // The pause is recorded only if playback was active, so a later
                                // gain knows to resume; the stop itself runs on the main thread.
                                if (service.isPlaybackActive()) {
                                    setPausedByFocus(MusicService.this, true);
                                }
                                getMainHandler(MusicService.this).post(() ->
                                        service.stopPlaybackAfterFade());
                                break;

                            case AudioManager.AUDIOFOCUS_GAIN:
                                // If playback is still active or was not paused by focus, the
                                // volume just fades back in. Otherwise the flag is cleared, the
                                // volume is set to 0 and resumePlayback is posted, which sends
                                // MSG_FADE_IN so the volume ramps up from silence.
                                if (service.isPlaybackActive() ||
                                        !isPausedByFocus(MusicService.this)) {
                                    removeMessages(MSG_FADE_OUT);
                                    sendEmptyMessage(MSG_FADE_IN);
                                } else {
                                    setPausedByFocus(MusicService.this, false);
                                    volume = 0.0f;
                                    getPlayer(service).setVolume(volume);
                                    getMainHandler(MusicService.this).post(() ->
                                            service.resumePlayback());
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }
}
