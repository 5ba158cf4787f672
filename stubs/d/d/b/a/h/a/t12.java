package d.d.b.a.h.a;

import android.content.Context;

/**
 * Stand-in for the ads SDK's client factory (the ad service is not rebuilt): j.b makes ad loader
 * builders, and keeps the last one so that a test can hand its listener an ad.
 */
public final class t12 {
    public static final t12 j = new t12();
    public final Factory b = new Factory();

    public static final class Factory {
        public a22 last;

        public a22 a(Context context, String adUnitId, i9 adapterCreator) {
            return last = new a22();
        }

    }
}
