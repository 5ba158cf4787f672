package d.d.b.a.a;

/**
 * Stand-in for the ads SDK's AdListener (the ad service is not rebuilt). Every callback does
 * nothing unless overridden.
 */
public class b_2 {
    /** The ad was closed. */
    public void a() {}

    /** The load failed with this error code. */
    public void a(int errorCode) {}

    public void c() {}

    public void d() {}

    public void e() {}

    public void m() {}
}
