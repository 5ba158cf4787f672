package d.d.b.a.a;

/** Stand-in for the ads SDK's VideoOptions (the ad service is not rebuilt): a is start muted. */
public final class l {
    public final boolean a;

    public l(a_2 builder, Object unused) {
        a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
