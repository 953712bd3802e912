/*
 * Shared helpers for the Robolectric tests. startServer starts the stub server and points the app
 * at it. waitFor turns the paused main looper plus real time into a bounded wait. ask sends a
 * single request and returns its answer, and login sets a session from the server's seed users.
 * swipeRight and tap feed touch events, then draw frames so animations finish. startServer records
 * the server in current, which login reads, so login uses seed data only after a server has been
 * started.
 */
package com.sydevia.thinker.sa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helpers shared by every area: the stub server, waiting on results, a logged-in session. */
public final class TestUtil {

    /**
     * The server from the last startServer call. It stays set after stop.
     */
    private static StubServer current;

    private TestUtil() {
    }

    /**
     * Starts a server with fresh seed state on a free loopback port and points the app's server and
     * file-server settings at it. Call after Robolectric has started the application; stop it in
     * an @After.
     */
    public static StubServer startServer() {
        try {
            // Port 0 lets the system pick a free port, read back with getPort, so tests never
            // clash over a fixed one.
            StubServer server = new StubServer(0);
            server.start();
            PrefsStore.instance.saveServer("127.0.0.1", server.getPort());
            PrefsStore.instance.saveFileServer("127.0.0.1", server.getPort());
            current = server;
            return server;
        } catch (Exception e) {
            // Any start failure fails the test with the cause attached.
            throw new AssertionError("stub server did not start", e);
        }
    }

    /** Idles the main looper and sleeps briefly until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so callbacks posted from other threads have
            // run when cond is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // The deadline is real time. idle() only runs tasks already due and does not move this
            // clock.
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // A short real sleep lets network and database threads make progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The answer to one request sent as the session's user (null unless it succeeded). */
    public static DynamicMessage ask(FeedRequestType type, Object... fieldValues) {
        // Index 0 holds the error code and index 1 the result. It is an array because the callback
        // can only change the contents of an effectively final local. errCode is boxed, so index 0
        // is non-null as soon as the callback ran, whatever its value.
        Object[] answer = new Object[2];
        ServerRequest request = new ServerRequest(type, new FeedResultCallback() {
            @Override
            public void onRequestResult(long id, int errCode, FeedRequestType t, Object result) {
                answer[0] = errCode;
                answer[1] = result;
            }

            @Override
            public void onProgress(int percent, int total) {
            }
        });
        // fieldValues alternate name and value: ask(type, "a", 1, "b", 2) sets a to 1 and b to 2.
        // An odd count throws on the last name.
        for (int i = 0; i < fieldValues.length; i += 2) {
            request.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        request.send(0);
        // Waits for the callback, so a request that never answers fails after 10 s.
        waitFor(() -> answer[0] != null);
        return (DynamicMessage) answer[1];
    }

    /**
     * Sets the session to the seed user uid as a finished LOGIN would (name, header, active and
     * followed, comment count as the last started server knows them).
     */
    public static void login(long uid) {
        String nick = "user" + uid;
        String header = "";
        boolean followed = false;
        int comments = 0;
        // Without a started server or a seed entry for uid, the defaults above stand: name "user"
        // plus uid, empty header, not followed, no comments.
        if (current != null && current.user(uid) != null) {
            String[] u = current.user(uid);
            nick = u[0];
            header = u[1];
            // The seed entry is an array of strings: name, header, "true" or "false" for followed,
            // and the comment count as a decimal number that parseInt must accept.
            followed = Boolean.parseBoolean(u[2]);
            comments = Integer.parseInt(u[3]);
        }
        UserSession.current.setUser(uid, nick, header, followed, followed);
        UserSession.current.setCommentCount(comments);
    }

    /** A quick right swipe across the middle of the screen, then a second of drawn frames to settle. */
    public static void swipeRight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        decor.draw(canvas);
        long down = android.os.SystemClock.uptimeMillis();
        // Eleven events: a down at x 20, nine moves 25 px apart, and an up at x 270. Each comes 16
        // ms later in event time, all at half the screen height.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent without running the looper in between, as one quick swipe (no long press).
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, action, 20 + 25 * i, decor.getHeight() / 2f, 0));
        }
        settle(decor, canvas);
    }

    /** A tap at (x, y) of the screen, then a second of drawn frames to settle. */
    public static void tap(Activity activity, float x, float y) {
        View decor = activity.getWindow().getDecorView();
        long down = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same point.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(decor, new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void settle(View decor, Canvas canvas) {
        // 60 frames of 16 ms, about one second. Each step advances the looper clock and draws, so
        // animations driven by the clock or by drawing move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }
}
