package d.d.b.a.h.a;

import android.graphics.drawable.Drawable;

import d.d.b.a.a.n.j;

/**
 * Stand-in for the ads SDK's native ad (the ad service is not rebuilt; nothing loads one). It holds
 * the assets it is made with; c is its icon, or null.
 */
public final class d3 extends j {
    public final String headline, body, callToAction, price, store, advertiser;
    public final Double stars;
    public final Image c;

    public d3(String headline, String body, String callToAction, Drawable icon, String price,
              String store, Double stars, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon == null ? null : new Image(icon);
        this.price = price;
        this.store = store;
        this.stars = stars;
        this.advertiser = advertiser;
    }

    @Override public String a() { return advertiser; }
    @Override public String b() { return body; }
    @Override public String c() { return callToAction; }
    @Override public String d() { return headline; }
    @Override public String e() { return price; }
    @Override public Double f() { return stars; }
    @Override public String g() { return store; }

    /** An image asset: b is its drawable. */
    public static final class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            b = drawable;
        }
    }
}
