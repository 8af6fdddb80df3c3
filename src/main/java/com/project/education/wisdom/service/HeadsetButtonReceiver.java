package com.project.education.wisdom.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.KeyEvent;

/**
 * 耳机按键监听: registers itself for media-button broadcasts while the player screen is open and
 * turns the headset keys into play/pause, next and previous for its listener. Registered in code,
 * declared in the manifest without a filter, so only that registration delivers to it; the screen
 * unregisters it when it closes.
 */
public class HeadsetButtonReceiver extends BroadcastReceiver {

    public interface onHeadsetListener {
        void playOrPause();

        void playNext();

        void playPrevious();
    }

    private Context mContext;
    private onHeadsetListener mListener;

    public HeadsetButtonReceiver(Context context) {
        mContext = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void setOnHeadsetListener(onHeadsetListener listener) {
        mListener = listener;
    }

    public void unregisterHeadsetReceiver() {
        mContext.unregisterReceiver(this);
        mListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Acts once per press, on the key going up.
        if (mListener == null || event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                mListener.playOrPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                mListener.playNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                mListener.playPrevious();
                break;
            default:
                break;
        }
    }
}
