package d.d.b.a.h.a;

import android.content.Context;

/** Stand-in for the ads SDK's initialiser (the ad service is not rebuilt): there is nothing to set up. */
public final class z32 {
    private static final z32 INSTANCE = new z32();

    public static z32 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object listener) {}
}
