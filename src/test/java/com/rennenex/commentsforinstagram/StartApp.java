/*
 * Walks the app from its launcher intent through every activity it starts in turn, printing each
 * one's class name, title and window texts, and clicking its start button where it has one. The
 * walk ends at the first activity that starts nothing.
 */
package com.rennenex.commentsforinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the app as Android's launcher would and follows each
 * activity it starts, printing each screen's title and texts. The comment pages are to be served.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.createProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = AppHost.start(intent);
            View start = activity.findViewById(R.id.start_button);
            // && binds tighter than ||, so a screen without a start button is read only once it is
            // finishing.
            AppHost.await(() -> activity.isFinishing() || start != null && start.isShown());
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            AppHost.texts(activity.getWindow().getDecorView()).forEach(text -> System.out.println("  " + text));
            if (start != null) start.performClick();
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
