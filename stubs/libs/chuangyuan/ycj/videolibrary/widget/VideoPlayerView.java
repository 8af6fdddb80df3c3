// Stand-in for the ycj video player library (chuangyuan.ycj.videolibrary), which no registry here serves:
// the player's view: a preview image (shown until playback starts) and a play mark drawn while
// nothing plays. A click on the view is the play button. No video is decoded here.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout {

    private final ImageView previewImage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The player keeps the screen on exactly while it plays; otherwise a play mark shows.
        if (!getKeepScreenOn()) {
            float r = 24 * getResources().getDisplayMetrics().density;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(Color.argb(0x99, 0, 0, 0));
            canvas.drawCircle(cx, cy, r, paint);
            Path triangle = new Path();
            triangle.moveTo(cx - r / 3, cy - r / 2);
            triangle.lineTo(cx + r / 2, cy);
            triangle.lineTo(cx - r / 3, cy + r / 2);
            triangle.close();
            paint.setColor(Color.WHITE);
            canvas.drawPath(triangle, paint);
        }
    }
}
