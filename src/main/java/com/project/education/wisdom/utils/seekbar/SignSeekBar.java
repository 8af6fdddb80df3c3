package com.project.education.wisdom.utils.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A progress bar of days (signed days towards the next level). Its range and position are set
 * through getConfigBuilder()...build().
 */
public class SignSeekBar extends SeekBar {
    private final ConfigBuilder mConfigBuilder = new ConfigBuilder();

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigBuilder getConfigBuilder() {
        return mConfigBuilder;
    }

    public class ConfigBuilder {
        private int min;
        private int max = 100;
        private int progress;

        public ConfigBuilder min(int min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(int max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Applies the range and the position, the position kept inside [min, max].
         */
        public void build() {
            setMax(Math.max(0, max - min));
            setProgress(Math.max(0, Math.min(progress, max) - min));
        }
    }
}
