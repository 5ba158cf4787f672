/*
 * Displays the activity_about layout and adds no state or behaviour beyond AppCompatActivity's
 * setup.
 */
package com.rennenex.commentsforinstagram;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: what the app is.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
