// Stand-in for com.google.android.exoplayer2.ui.AnimUtils as shipped inside the ycj video player
// library (chuangyuan.ycj.videolibrary), which no registry here serves: only its progress listener.
package com.google.android.exoplayer2.ui;

public final class AnimUtils {

    private AnimUtils() {
    }

    /** Told the playing position while a video plays (all in milliseconds). */
    public interface UpdateProgressListener {
        void updateProgress(long position, long bufferedPosition, long duration);
    }
}
