package d.d.b.a.a.n;

/**
 * Stand-in for the ads SDK's UnifiedNativeAd (the ad service is not rebuilt). A null answer is an
 * absent asset.
 */
public abstract class j {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    /** Told of each loaded ad. */
    public interface b_2 {
        void a(j nativeAd);
    }
}
