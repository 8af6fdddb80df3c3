// Stand-in for Toasty (es.dmoral.toasty), which no registry here serves: its error and success
// toasts hand on to a plain android.widget.Toast (no icon or tint).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
