/*
 * Starts MainActivity under Robolectric against a stub server, waits for each home tab's feed to
 * settle, saves a PNG of the whole window and prints the texts on screen. launch reads the home
 * page's pages array and current index by reflection through get, settles the start tab, then taps
 * each tab title in turn. settle waits on the page's refresh state, adapter and tips; shot draws
 * the decor view and calls printTexts. The server is stopped in finally, so a failed wait does not
 * leave it running.
 */
package com.sydevia.thinker.sa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.sa.g.feed.ArticleListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command: runs the app against the stub server under Robolectric, writes
 * target/screen-*.png (the start screen, then each home tab) and prints the visible texts.
 * Run with `mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * Names for the screenshots of tabs 0, 1 and 2. The loop stops at the shorter of this array
     * and pages.
     */
    private static final String[] TAB_FILES = {"follow", "hot", "new"};

    @Test
    public void launch() throws Exception {
        StubServer server = TestUtil.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Object[] pages = (Object[]) get(activity.homePage, "pages");
            int current = (Integer) get(activity.homePage, "currentPage");
            settle(pages, current);
            shot(activity, "home");
            View indicator = activity.findViewById(R.id.page_home_indicator);
            for (int tab = 0; tab < pages.length && tab < TAB_FILES.length; tab++) {
                // A tap on the tab title, as a user switches tabs.
                ((ViewGroup) indicator).getChildAt(tab).performClick();
                settle(pages, tab);
                shot(activity, TAB_FILES[tab]);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Waits until the page exists, its list has rows (or it shows the follow tips) and no refresh
     * runs, gives answers still on the way a moment, then lets the animations end.
     */
    private static void settle(Object[] pages, int index) throws Exception {
        // Advancing the looper clock first lets delayed main-thread work posted during the switch
        // run before the condition is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TestUtil.waitFor(() -> pages[index] != null
                && !((PullToRefreshListView) get(pages[index], "pullToRefreshList")).isRefreshing()
                && (((ArticleListAdapter) get(pages[index], "adapter")).getLoadedCount() > 0
                        || ((View) get(pages[index], "followTipsLayout")).isShown()));
        // idleFor only moves the looper clock. Ten real 50 ms sleeps with idles between give
        // answers arriving on other threads time to post and run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private static void shot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The tab titles are built on the first draw and laid out after it: draw, lay out, draw.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the first drawing to transparent, so the second draw does not land on top of it.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + name + ".png");
        // Creates the target directory if it is missing. The path is relative to the directory the
        // test runs in.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + file.getPath() + " ==");
        printTexts(root);
    }

    /** Every shown text that lies (at least partly) on the screen, in view-tree order. */
    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // getGlobalVisibleRect is false when no part of the view lies on screen. Trimming and
            // joining the lines keeps one printed line per text.
            if (text != null && text.toString().trim().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Reads a field of target by name, private ones included, for state the tests cannot reach
     * through methods.
     */
    static Object get(Object target, String name) {
        // getDeclaredField only sees fields the class itself declares, so the search walks up the
        // superclasses until one has the name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // A missing field fails the test with its name instead of returning null.
        throw new AssertionError("no field " + name);
    }
}
