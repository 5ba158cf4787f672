/*
 * Requests a native ad for the given ad unit and registers a callback that inflates
 * R.layout.ad_unified, fills it with populateAdView and puts it into the container in place of
 * whatever the container held. loadAd configures everything on the object named build: the ad
 * callback, a listener and an options object. Each registration sits in its own try block, so a
 * RemoteException is logged and the remaining steps still run. populateAdView binds the layout's
 * views to the ad, shows or hides each optional view, and attaches the ad last.
 */
package app.comments;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennenex.commentsforinstagram.R;

import d.d.b.a.a.b_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.l;
import d.d.b.a.a.n.c_2;
import d.d.b.a.a.n.j;
import d.d.b.a.d.n.p;
import d.d.b.a.h.a.a22;
import d.d.b.a.h.a.d3;
import d.d.b.a.h.a.i9;
import d.d.b.a.h.a.m3;
import d.d.b.a.h.a.t12;
import d.d.b.a.h.a.v02;
import d.d.b.a.h.a.w0;

/**
 * Loads a native ad and renders it into a given FrameLayout container.
 */
public class NativeAdLoader {
    /**
     * This must be an Activity by the time an ad arrives, because the callback casts it to get a
     * layout inflater.
     */
    public Context context;
    public String adUnitId;
    public FrameLayout container;

    public NativeAdLoader(Context context, String adUnitId, FrameLayout container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
    }

    public void loadAd() {
        p.a(context, "context cannot be null");
        a22 build = t12.j.b.a(context, adUnitId, new i9());
        j.b_2 unifiedNativeAdLoadedListener = new j.b_2() {
            public void a(j nativeAd) {
                // With a null parent the root's layout_ attributes are not applied, so addView
                // gives the view the container's default layout parameters.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) NativeAdLoader.this.context).getLayoutInflater().inflate(R.layout.ad_unified, null);
                NativeAdLoader.this.populateAdView(nativeAd, adView);
                // Removing all views before adding means the container holds only the newest ad
                // after repeated loads.
                NativeAdLoader.this.container.removeAllViews();
                NativeAdLoader.this.container.addView(adView);
            }
        };
        try {
            build.a(new m3(unifiedNativeAdLoadedListener));
        } catch (RemoteException e) {
            p.d("Failed to add google native ad listener", e);
        }
        // builder, with its a field set to true, yields options, which is stored in builder2's e
        // field before options2 is built and registered on build further down.
        l.a_2 builder = new l.a_2();
        builder.a = true;
        l options = new l(builder, null);
        c_2.a_2 builder2 = new c_2.a_2();
        builder2.e = options;
        c_2 options2 = builder2.a();
        b_2 adListener = new b_2() {
            public void a(int i) {
            }
        };
        try {
            build.a(new v02(adListener));
        } catch (RemoteException e2) {
            p.d("Failed to set AdListener.", e2);
        }
        // adLoader stays null when building it throws, and a null loader means no request is sent.
        d.d.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new d.d.b.a.a.c_2(context, build.z0());
        } catch (RemoteException e3) {
            p.c("Failed to build AdLoader.", e3);
        }
        try {
            build.a(new w0(options2));
        } catch (RemoteException e4) {
            p.d("Failed to specify native ad options", e4);
        }
        // The request goes out last, after every registration on build, and only once a loader
        // was built.
        if (adLoader != null) adLoader.a(new d_2.a_2().a());
    }

    public final void populateAdView(j nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        // Each ImageView that the MediaView adds gets adjustViewBounds, so its bounds follow the
        // image's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            public void onChildViewRemoved(View view, View view2) {
            }
        });
        // Every asset view is registered on the ad view before any of them is filled, and
        // setNativeAd comes only after all are set.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        if (nativeAd.b() == null) {
            // A missing value hides its view with INVISIBLE, which keeps the view's space so the
            // layout of the ad does not shift.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }

        // The icon comes from field c of the ad cast to d3. The cast throws ClassCastException for
        // any other object. A null c hides the icon with GONE, which, unlike the other fields,
        // also removes its space.
        d3 nativeAdImpl = (d3) nativeAd;
        if (nativeAdImpl.c == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(nativeAd);
    }
}
