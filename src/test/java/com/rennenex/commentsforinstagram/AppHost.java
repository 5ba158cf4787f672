/*
 * Test helpers that share static state. A local HTTP server serves files under stubs/pages, or
 * bodies set in replaced, and counts every request in requests. The other methods drive
 * Robolectric activities the way the system or a user would. startPages must run before the app
 * fetches pages, and stopPages after each test; stopPages also clears replaced so overrides do not
 * leak into the next test. await polls the main looper so results posted back from background
 * threads get handled.
 */
package com.rennenex.commentsforinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.CommentsAdapter;
import model.Comment;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** What Android and the comment pages' server do around the app in tests. */
public final class AppHost {
    private static HttpServer server;
    /** Requests the pages' server has answered, and bodies served in place of a page. */
    public static final AtomicInteger requests = new AtomicInteger();
    /**
     * Keyed by request path, such as "/puns.html"; a replaced body wins over the file on disk.
     */
    public static final Map<String, String> replaced = new HashMap<>();

    /** Android creates the app's content providers at start; Robolectric leaves Picasso's to us. */
    public static void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Serves stubs/pages on the address R.array.urls names. */
    public static void startPages() throws IOException {
        // Binds a fixed loopback port. Calling this twice without stopPages fails, because the
        // port is already taken.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8642), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // The request path is appended to stubs/pages relative to the working directory, so
            // "/puns.html" reads stubs/pages/puns.html.
            Path page = Path.of("stubs/pages" + path);
            byte[] body = replaced.containsKey(path) ? replaced.get(path).getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(page) ? Files.readAllBytes(page) : new byte[0];
            // An empty body gives a 404 with length -1, which tells HttpServer that no body
            // follows.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static void stopPages() {
        // stop(0) closes at once without waiting for open exchanges. With no server running, only
        // replaced is cleared.
        if (server != null) server.stop(0);
        server = null;
        replaced.clear();
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent with only an action has none and fails here with
        // a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, letting background work answer, until done or 10 s have passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Returns quietly on timeout, so callers assert afterwards to catch a condition that never
        // held.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Advancing the looper clock by 50 ms runs posted and delayed messages. The real sleep
            // gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Pulls to refresh, as a user's swipe does. */
    public static void refresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener sits in SwipeRefreshLayout's private field mListener. It is called
        // directly, without any gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps the toolbar's navigation button. */
    public static void tapNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child, which relies on the navigation button being the only
            // one.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** The comments a list's adapter holds, one a row. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads the adapter's list rather than the bound views, so rows outside the screen count
        // too. It fails if the adapter is not a CommentsAdapter.
        for (Comment comment : ((CommentsAdapter) list.getAdapter()).comments) rows.add(comment.text);
        return rows;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty text views count. isShown also requires every ancestor to be
        // visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth first: a view's own text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
