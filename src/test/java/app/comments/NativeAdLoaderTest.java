/*
 * Tests NativeAdLoader under Robolectric, using the d3 and t12 classes as they stand. The first
 * test loads into an empty FrameLayout and checks that nothing appears until the recorded listener
 * is called with a d3. It then checks that every asset view of the resulting UnifiedNativeAdView
 * shows that d3's values. The second test calls populateAdView directly with only a headline and
 * checks how each missing asset is hidden.
 */
package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennenex.commentsforinstagram.R;

import d.d.b.a.h.a.d3;
import d.d.b.a.h.a.t12;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Native ads: a load that fails leaves the container empty; a delivered ad fills ad_unified. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    @Test
    public void deliveredAdFillsEveryViewAndTheContainerShowsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        new NativeAdLoader(activity, "unit", container).loadAd();
        // Drains the main looper so any work posted by loadAd has run before the container is
        // checked for emptiness.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());

        ColorDrawable icon = new ColorDrawable(0xFF1E88E5);
        d3 ad = new d3("Headline", "Body", "Install", icon, "Free", "Store", 4.5, "Advertiser");
        // Delivers the ad through the loaded listener reached from t12.j.b.last. The container
        // must then hold the ad view as its first child.
        t12.j.b.last.loadedListener.a.a(ad);
        UnifiedNativeAdView view = (UnifiedNativeAdView) container.getChildAt(0);
        assertSame(ad, view.nativeAd);
        // texts and ids are parallel arrays: texts[i] must appear, visible, in the view with
        // ids[i].
        String[] texts = {"Headline", "Body", "Install", "Free", "Store", "Advertiser"};
        int[] ids = {R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_price, R.id.ad_store, R.id.ad_advertiser};
        for (int i = 0; i < ids.length; i++) {
            TextView text = view.findViewById(ids[i]);
            assertEquals(texts[i], text.getText().toString());
            assertEquals(View.VISIBLE, text.getVisibility());
        }
        assertSame(icon, ((ImageView) view.getIconView()).getDrawable());
        // 4.5 converts from double to float exactly, so a zero tolerance holds.
        assertEquals(4.5f, ((RatingBar) view.getStarRatingView()).getRating(), 0f);
    }

    @Test
    public void absentAssetsHideTheirViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // A null container works here because only populateAdView is exercised, not loadAd.
        new NativeAdLoader(activity, "unit", null).populateAdView(new d3("Headline", null, null, null, null, null, null, null), view);
        for (View asset : new View[] {view.getBodyView(), view.getCallToActionView(), view.getPriceView(),
                view.getStoreView(), view.getStarRatingView(), view.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, asset.getVisibility());
        }
        // The icon is the one absent asset expected GONE rather than INVISIBLE, so it takes no
        // layout space while the others keep theirs.
        assertEquals(View.GONE, view.getIconView().getVisibility());
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
    }
}
