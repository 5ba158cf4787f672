package d.d.b.a.h.a;

import d.d.b.a.a.b_2;

/** Stand-in for the ads SDK's wrapper of an AdListener (the ad service is not rebuilt). */
public final class v02 {
    public final b_2 a;

    public v02(b_2 listener) {
        a = listener;
    }
}
