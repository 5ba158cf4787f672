package d.d.b.a.h.a;

import d.d.b.a.a.n.j;

/** Stand-in for the ads SDK's wrapper of a native ad listener (the ad service is not rebuilt). */
public final class m3 {
    public final j.b_2 a;

    public m3(j.b_2 listener) {
        a = listener;
    }
}
