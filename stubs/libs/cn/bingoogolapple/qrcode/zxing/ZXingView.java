// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry here serves:
// the scanner view that decodes with ZXing; here it is the camera-less QRCodeView as it is.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
