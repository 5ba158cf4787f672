package d.d.b.a.h.a;

/** Stand-in for the ads SDK's mediation adapter creator (the ad service is not rebuilt); it has none. */
public final class i9 {
}
