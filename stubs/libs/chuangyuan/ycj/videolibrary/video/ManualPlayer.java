// Stand-in for the ycj video player library (chuangyuan.ycj.videolibrary), which no registry here serves:
// a player that starts on demand. No video is decoded here: it keeps the address, whether it
// plays and the position, which advances with the clock while it plays; every second (a main
// looper tick) it tells the progress listeners the position (duration unknown: -1). A click on the
// view starts playing (through the on-play click listener when one is set) or pauses.
package chuangyuan.ycj.videolibrary.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.exoplayer2.ui.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ManualPlayer {

    private static final long TICK_MILLIS = 1000;
    private static final long DURATION_UNKNOWN = -1;

    private final VideoPlayerView view;
    private final List<AnimUtils.UpdateProgressListener> progressListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View.OnClickListener onPlayClickListener;
    private String uri;
    private boolean playing;
    /** Set when onPause stopped the playing, so that onResume plays on. */
    private boolean resumeOnResume;
    private long position;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            advance();
            for (AnimUtils.UpdateProgressListener listener : new ArrayList<>(progressListeners)) {
                listener.updateProgress(position, position, DURATION_UNKNOWN);
            }
            if (playing) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    ManualPlayer(VideoPlayerView view, List<AnimUtils.UpdateProgressListener> progressListeners) {
        this.view = view;
        this.progressListeners = new ArrayList<>(progressListeners);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    pause();
                    resumeOnResume = false;
                } else if (onPlayClickListener != null) {
                    onPlayClickListener.onClick(v);
                } else {
                    startPlayer();
                }
            }
        });
    }

    /** A new video: it starts from the beginning and shows its preview until it plays. */
    public void setPlayUri(String uri) {
        pause();
        resumeOnResume = false;
        this.uri = uri;
        position = 0;
        view.getPreviewImage().setVisibility(View.VISIBLE);
    }

    /** Called instead of playing at once when the play button is clicked. */
    public void setOnPlayClickListener(View.OnClickListener listener) {
        onPlayClickListener = listener;
    }

    public void startPlayer() {
        if (uri == null || playing) {
            return;
        }
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        view.getPreviewImage().setVisibility(View.GONE);
        view.setKeepScreenOn(true);
        view.invalidate();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void seekTo(long positionMillis) {
        if (playing) {
            advance();
        }
        position = Math.max(0, positionMillis);
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            startPlayer();
        }
    }

    public void onPause() {
        if (playing) {
            pause();
            resumeOnResume = true;
        }
    }

    public void onStop() {
        pause();
        resumeOnResume = false;
    }

    public void onDestroy() {
        onStop();
    }

    /** True: there is no full screen mode to leave first, so the screen may close. */
    public boolean onBackPressed() {
        return true;
    }

    private void pause() {
        if (!playing) {
            return;
        }
        advance();
        playing = false;
        handler.removeCallbacks(tick);
        view.setKeepScreenOn(false);
        view.invalidate();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position += now - lastTick;
        lastTick = now;
    }
}
