/*
 * Shows a splash screen with a bouncing icon and a progress bar that fills over 4.5 seconds, then
 * swaps the bar for a start button. Meanwhile it creates an h_2 object in interstitialAd, passes
 * it a string resource and a d_2 request, and registers a callback. Pressing start calls
 * interstitialAd.a.c() when interstitialAd.a() returns true. Otherwise, and in that callback, it
 * opens MainActivity and finishes the splash.
 */
package com.rennenex.commentsforinstagram;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.tomer.fadingtextview.FadingTextView;

import d.d.b.a.a.d_2;
import d.d.b.a.a.h_2;
import d.d.b.a.h.a.z32;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SplashScreen extends AppCompatActivity {

    public h_2 interstitialAd;
    public Button startButton;
    public RoundCornerProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //Let the layout extend beyond the screen decorations
        if (Build.VERSION.SDK_INT >= 19) {
            // The flag is set only on API level 19 and above; older devices keep the default
            // window layout.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }

        //Load ads
        z32.a().a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null);
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.real_ad_comment_app));
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a.a(adRequest.a);

        // The callback's a() does the same hand-off as the start button's else branch: it opens
        // MainActivity and then calls finish(), so Back does not return to the splash.
        interstitialAd.a(new d.d.b.a.a.b_2() {
            @Override
            public void a() {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //Header Animation
        ImageView splashscreen = findViewById(R.id.splash_icon);

        RequestCreator request = Picasso.get().load(R.drawable.ic_home_screen);
        // fit() waits until the ImageView is laid out and resizes the image to its bounds;
        // centerCrop then trims any overflow evenly around the centre.
        request.fit();
        request.centerCrop(Gravity.CENTER);
        request.into(splashscreen, null);

        Animation myAnim = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.bounce);
        splashscreen.startAnimation(myAnim);


        //Textview Animation

        FadingTextView tw = findViewById(R.id.fadingTextView);

        //Progress bar
        progressBar = findViewById(R.id.progress);


        //Progress animation
        ObjectAnimator animation = ObjectAnimator.ofFloat(progressBar, "progress", 100);
        // Given only an end value, the animator takes its start value from the bar's current
        // progress and calls setProgress up to 100 over 4500 ms.
        animation.setDuration(4500);
        animation.start();
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // startButton is assigned further down in onCreate. This callback runs only after
                // the 4500 ms animation ends, by which time onCreate has returned and the field is
                // set.
                progressBar.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //Button click
        startButton = findViewById(R.id.start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    // This is the same hand-off the callback registered above performs.
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

}
