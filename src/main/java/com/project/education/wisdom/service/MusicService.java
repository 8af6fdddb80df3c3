/*
 * Plays one audio URL at a time with MediaPlayer, controlled either by intent actions in
 * onStartCommand or by direct calls on the instance a bound client gets from MusicBinder. The
 * release flag tells whether mMediaPlayer may be used. play builds and prepares a new player when
 * there is none or the flag is true, and otherwise resumes the current one. onPrepared starts
 * playback and a ProgressThread that reports the position every second. Both progress and
 * completion are posted to the single listener on the main thread. stop and release free the
 * player, so the next play starts from a new one.
 */
package com.project.education.wisdom.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mMediaPlayer;
    /**
     * pause, stop and release only touch mMediaPlayer while this is false. It starts true so the
     * first play creates a player.
     */
    private boolean release = true;
    private MusicBinder mMusicBinder = new MusicBinder();
    /**
     * Bound to the main looper so listener calls from the progress thread land on the UI thread.
     */
    private Handler mUI = new Handler(Looper.getMainLooper());
    private MusicListener mListener;
    /**
     * At most one exists at a time. Null means none is running, and interruptThread clears it.
     */
    private ProgressThread mProgressThread;

    @Override
    public IBinder onBind(Intent intent) {
        return mMusicBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a restarted service may receive a null intent or one without an action
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String control = intent.getAction();
        // last and next both stop first, so play then builds a fresh player for the new url
        // instead of resuming the old one.
        switch (control) {
            case "com.example.aloong.localmusicplayerplay":
                Log.e("服务获得的URL: = ", "=============" + intent.getStringExtra("url"));
                play(intent.getStringExtra("url"));
                break;
            case "com.example.aloong.localmusicplayerpause":
                pause();
                break;
            case "com.example.aloong.localmusicplayerlast":
                stop();
                play(intent.getStringExtra("url"));
                break;
            case "com.example.aloong.localmusicplayernext":
                stop();
                play(intent.getStringExtra("url"));
                break;
            case "com.example.aloong.localmusicplayerstop":
                stop();
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        interruptThread();
        return super.onUnbind(intent);
    }

    public void release() {
        if (!release) {
            interruptThread();
            // Only this path releases the player; onDestroy calls it, onUnbind just stops the
            // progress thread.
            mMediaPlayer.release();
            release = true;
        }
    }

    public void stop() {
        Log.e("Service stop", "=============stop");
        interruptThread();
        if (!release) {
            mMediaPlayer.stop();
            // Released, so the next play builds a new player for its url.
            release();
        }
    }

    public void pause() {
        Log.d("AL", "Service pause");
        if (!release) {
            mMediaPlayer.pause();
        }
    }


    /**
     * If a player is already live, the url is ignored and the existing stream resumes. For
     * example, after pause, a play action with another url continues the old audio.
     */
    public void play(String url) {
        Log.e("Service play", "=============" + " play, url: " + url);
        if (mMediaPlayer == null || release) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            release = false;
            try {
                mMediaPlayer.setDataSource(url);
                // Playback does not start here; onPrepared starts it along with the progress
                // thread.
                mMediaPlayer.prepare();
                Log.e("Service play", "=============" + " play");
            } catch (IOException e) {
                Log.d("AL", "错误： " + e);
                Log.e(MusicService.class.getSimpleName(), "play exception", e);
                // Resets the flag so the next play tries again with a new player.
                release();
            }
        } else {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        Log.d("AL", "Service onDestroy");
        super.onDestroy();
        interruptThread();
        release();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d("AL", "Service onCompletion");
        if (mListener != null) {
            mUI.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCompletion();
                }
            });
        }
    }

    public void setListener(MusicListener listener) {
        mListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mProgressThread == null) {
            mProgressThread = new ProgressThread();
            mProgressThread.start();
        }
        mediaPlayer.start();
    }

    private void interruptThread() {
        if (mProgressThread != null) {
            mProgressThread.interrupt();
            mProgressThread = null;
        }
    }

    public interface MusicListener {
        void onProgressChanged(int duration, int position);

        void onCompletion();
    }

    private class ProgressThread extends Thread {

        @Override
        public void run() {
            if (mMediaPlayer == null) {
                return;
            }
            // Read once. getDuration returns -1 when the length is unavailable, in which case the
            // loop never runs and nothing is reported.
            final int duration = mMediaPlayer.getDuration();
            int position = 0;
            while (position <= duration && !isInterrupted()) {
                try {
                    position = mMediaPlayer.getCurrentPosition();
                    Log.d(MusicService.class.getSimpleName(), "progress duration: " + duration + ", position: " + position);
                } catch (IllegalStateException e) {
                    // If the player has been stopped or released, the duration is reported as the
                    // position. The loop then keeps going until interrupted.
                    position = duration;
                    Log.w(MusicService.class.getSimpleName(), e);
                }
                if (mListener != null) {
                    final int time = position;
                    mUI.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onProgressChanged(duration, time);
                        }
                    });
                }
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // sleep clears the interrupt flag when it throws, so it is set again for
                    // isInterrupted to end the loop.
                    interrupt();
                }
            }
        }
    }

    /**
     * Lets a bound client reach the service itself and call play, pause, stop or setListener
     * directly.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

}
