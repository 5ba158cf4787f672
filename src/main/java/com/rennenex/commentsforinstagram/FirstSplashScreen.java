/*
 * Shows a full-screen layout for one second, then opens SplashScreen and closes itself.
 */
package com.rennenex.commentsforinstagram;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class FirstSplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash_screen);

        //This will make it full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend behind the system bars; the check
            // limits it to API 19 and up.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        /*****Showing the First Splash Screen*****/

        final Handler handler = new Handler();
        // The no-argument Handler binds to this thread's Looper, the main one in onCreate, so
        // run() executes on the UI thread after 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FirstSplashScreen.this, SplashScreen.class);
                FirstSplashScreen.this.startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from SplashScreen
                // does not return here.
                FirstSplashScreen.this.finish();
            }
        }, 1000);


    }
}
