package d.d.b.a.h.a;

import d.d.b.a.a.n.c_2;

/** Stand-in for the ads SDK's wrapper of native ad options (the ad service is not rebuilt). */
public final class w0 {
    public final c_2 a;

    public w0(c_2 options) {
        a = options;
    }
}
