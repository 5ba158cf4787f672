/*
 * Shows the comment categories with their background images, opens the category screen for a
 * tapped category, and loads an ad into a placeholder. onCreateView wires click handlers on seven
 * category views to onClick. It collects every view tagged "back_image" with findTaggedViews and
 * pairs them by position with imageResIds. It also sets the ad unit id and container that loadAd
 * reads, so it must run before any loadAd call. onResume calls loadAd again on each resume.
 */
package app.comments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.rennenex.commentsforinstagram.CategoryCommentsActivity;
import com.rennenex.commentsforinstagram.R;

import d.d.b.a.a.d_2;
import d.d.b.a.a.h_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * A {@link Fragment} with the comment categories & listener on each category
 */

public class CategoryFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    /**
     * Image resources paired by index with the views returned by findTaggedViews: entry 0 goes to
     * the first tagged view in traversal order, entry 1 to the second, and so on.
     */
    public int[] imageResIds = new int[]{
            R.drawable.boy, R.drawable.wahmen, R.drawable.bestie,
            R.drawable.friends, R.drawable.sister,  R.drawable.family,
            R.drawable.couple, R.drawable.ic_add_black_24dp};

    /**
     * Views tagged "back_image" in traversal order, rebuilt on each onCreateView.
     */
    public ArrayList<View> imageViews;
    public h_2 adLoader;

    public String adUnitId;

    public FrameLayout adContainer;

    /**
     * Loads an ad each time the fragment resumes, using adUnitId and adContainer; the lifecycle
     * runs onCreateView first, so both are set by then.
     */
    @Override
    public void onResume(){
        super.onResume();
        loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Each of these seven views routes to onClick, which picks the category number from the
        // clicked view's id.
        rootView.findViewById(R.id.men).setOnClickListener(this);
        rootView.findViewById(R.id.wahmen).setOnClickListener(this);
        rootView.findViewById(R.id.family).setOnClickListener(this);
        rootView.findViewById(R.id.friends).setOnClickListener(this);
        rootView.findViewById(R.id.group).setOnClickListener(this);
        rootView.findViewById(R.id.birthday).setOnClickListener(this);
        rootView.findViewById(R.id.couple).setOnClickListener(this);


        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.root_linear_layout);
        imageViews = CategoryFragment.findTaggedViews(rootLayout, "back_image");
        adLoader = new h_2(getActivity());
        adLoader.a(getString(R.string.real_ad_comment_app));

        d_2 adRequest = new d_2.a_2().a();
        adLoader.a.a(adRequest.a);

        // Every tagged view except the last gets imageResIds[idx], so the layout can hold at most
        // nine tagged views for the array's eight entries. fit() scales each image to its
        // ImageView's bounds, and the thumb drawable shows until loading finishes.
        for (int idx = 0; idx < imageViews.size()-1; idx++) {
            RequestCreator creator = Picasso.get().load(imageResIds[idx]);
            creator.fit();
            // use the thumbnail as placeholder image
            creator.placeholder(R.drawable.thumb);

            // With a null callback, load success or failure is not reported back here.
            creator.into((ImageView) imageViews.get(idx), null);
        }

        //For Native Advanced Ad
        adUnitId = getResources().getString(R.string.native_advanced_ad);
        adContainer = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        loadAd();


        return rootView;
    }



    /**
     * Walks the tree depth first and returns each descendant of root whose tag equals the given
     * string; root itself is never checked. A tagged ViewGroup is added after the matches inside
     * it, so a tagged layout holding one tagged image yields [image, layout]. A root with no
     * children yields an empty list.
     */
    public static ArrayList<View> findTaggedViews(ViewGroup root, String tag){
        ArrayList<View> viewArray = new ArrayList<View>();

        int childCount = root.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++){
            child = root.getChildAt(i);
            if (child instanceof ViewGroup){
                // Process the tags in this subtree
                viewArray.addAll(findTaggedViews((ViewGroup) child, tag));
            }

            // Process the child itself
            Object tagObj = child.getTag();
            // Views with a null tag are skipped; a String tag matches only on equal text.
            if  ((tagObj != null) && (tagObj.equals(tag))){
                viewArray.add(child);
            }
        }
        return (viewArray);
    }

    public final void loadAd(){
        new NativeAdLoader(getActivity(), adUnitId, adContainer).loadAd();
    }

    @Override
    public void onClick(View v) {
        // Each known category id sets "key" to its number, from 1 for men through 7 for couple.
        // Any other id starts the activity with no key extra.
        Intent i = new Intent(getActivity(), CategoryCommentsActivity.class );
        switch (v.getId()) {
            case R.id.men: {
                i.putExtra("key", 1);
                break;
            }
            case R.id.wahmen:{
                i.putExtra("key", 2);
                break;
            }
            case R.id.family:{
                i.putExtra("key", 3);
                break;
            }
            case R.id.friends:{
                i.putExtra("key", 4);
                break;
            }
            case R.id.group:{
                i.putExtra("key", 5);
                break;
            }
            case R.id.birthday:{
                i.putExtra("key", 6);
                break;
            }
            case R.id.couple:{
                i.putExtra("key", 7);
                break;
            }
            default:
                break;
        }
        getActivity().startActivity(i);
    }



}
