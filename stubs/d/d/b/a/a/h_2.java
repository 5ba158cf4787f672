package d.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's InterstitialAd (the ad service is not rebuilt). It never has an ad:
 * a load answers through the listener's failure callback, and a() is always false.
 */
public final class h_2 {
    public final Loader a = new Loader();
    public String adUnitId;
    public b_2 listener;

    public h_2(Context context) {}

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return false;
    }

    public final class Loader {
        /** Loads an ad for the request; here the load fails with "no fill" (3). */
        public void a(android.os.Bundle request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.a(3);
            });
        }

        /** Shows the loaded ad; there never is one. */
        public void c() {}
    }
}
