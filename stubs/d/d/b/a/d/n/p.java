package d.d.b.a.d.n;

import android.util.Log;

/** Stand-in for the ads SDK's null check and logging helpers (the ad service is not rebuilt). */
public final class p {
    private static final String TAG = "Ads";

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
