// Stand-in for the ycj video player library (chuangyuan.ycj.videolibrary), which no registry here serves:
// builds the player for a VideoPlayerView.
package chuangyuan.ycj.videolibrary.video;

import com.google.android.exoplayer2.ui.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {

    private VideoPlayerManager() {
    }

    public static class Builder {
        /** The kind of player asked for; this stand-in has the one that plays on demand only. */
        private final int type;
        private final VideoPlayerView view;
        private final List<AnimUtils.UpdateProgressListener> progressListeners = new ArrayList<>();

        public Builder(int type, VideoPlayerView view) {
            this.type = type;
            this.view = view;
        }

        public Builder addUpdateProgressListener(AnimUtils.UpdateProgressListener listener) {
            progressListeners.add(listener);
            return this;
        }

        public ManualPlayer create() {
            return new ManualPlayer(view, progressListeners);
        }
    }
}
