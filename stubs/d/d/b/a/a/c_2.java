package d.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.a.h.a.v02;

/**
 * Stand-in for the ads SDK's AdLoader (the ad service is not rebuilt): a load answers through
 * the ad listener's failure callback, "no fill" (3).
 */
public final class c_2 {
    public final v02 listener;

    public c_2(Context context, v02 listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request, which the SDK sends.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a.a(3);
        });
    }
}
