// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry here serves:
// the scanner view. There is no camera here: it keeps its delegate and whether the camera preview
// and the scan frame are on (shown as a plain frame), and reports nothing by itself.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    /** Told what a scan found, the light around the camera, and camera failures. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Starts the (absent) camera's preview. */
    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    /** Shows the scan frame and starts looking for codes. */
    public void startSpotAndShowRect() {
        cameraOn = true;
        spotting = true;
        invalidate();
    }

    /** Stops the preview and hides the scan frame. */
    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(cameraOn ? Color.DKGRAY : Color.BLACK);
        if (spotting) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
