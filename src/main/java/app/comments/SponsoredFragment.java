/*
 * Fills a tab with a single ad. onCreateView inflates the layout, reads the native ad unit id and
 * the placeholder, and loads an ad into it; onResume loads a fresh ad each time the fragment
 * resumes. loadAd depends on both fields, so it must not run before onCreateView.
 */
package app.comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.rennenex.commentsforinstagram.R;

public class SponsoredFragment extends Fragment {
    public View adView;

    public String adUnitId;

    public FrameLayout adContainer;

    @Override
    public void onResume(){
        super.onResume();
        loadAd();
    }

    public final void loadAd(){
        new NativeAdLoader(getActivity(), adUnitId, adContainer).loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adView = inflater.inflate(R.layout.fragment_sponsored, container, false);
        adUnitId = getResources().getString(R.string.native_advanced_ad);
        adContainer = (FrameLayout) adView.findViewById(R.id.fl_adplaceholder);
        loadAd();
        return adView;
    }

}
