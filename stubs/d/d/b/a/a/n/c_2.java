package d.d.b.a.a.n;

import d.d.b.a.a.l;

/** Stand-in for the ads SDK's NativeAdOptions (the ad service is not rebuilt): e is the video options. */
public final class c_2 {
    public final l e;

    public c_2(a_2 builder) {
        e = builder.e;
    }

    public static final class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
