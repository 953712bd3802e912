/*
 * Exercises the app's custom views on a plain Robolectric Activity, each inflated from a layout or
 * built in code with attributes from Robolectric.buildAttributeSet. The tests drive the views by
 * hand: explicit measure, layout and draw calls, synthetic MotionEvents, and main-looper idling,
 * because scrolls, dialogs and long presses advance only when the looper is moved on. Drawing
 * assertions read real pixels under native graphics mode, or catch draw calls through a Canvas
 * subclass. setUp turns dragging back on in the shared PageManager.INSTANCE, which the drawer test
 * leaves disabled while the drawer is open.
 */
package com.sydevia.thinker.sa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.page.PageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageManager.INSTANCE.setCanDrag(true);
    }

    private void show(View view) {
        // -1 is MATCH_PARENT in both directions; the idle runs the layout work posted by
        // setContentView.
        activity.setContentView(view, new FrameLayout.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the settle animation frame by frame (Robolectric draws no frames by itself). */
    private static void settle(DragLayout drawer) {
        // Sixty 16 ms steps give the settle animation about 960 ms of clock. computeScroll is
        // called after each step because no draw pass would call it here.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensAndClosesWithListenerCalls() {
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
        show(root);
        DragLayout drawer = (DragLayout) root;
        final List<String> events = new ArrayList<String>();
        drawer.setDragListener(new DragListener() {
            public void onDrag(float fraction) { }
            public void onClosed(int page) { events.add("closed " + page); }
            public void onOpened(int page) { events.add("opened " + page); }
            public void onSwipe(int direction) { }
        });
        // After settling, the drawer is Open with the main content shifted right, and dragging
        // elsewhere is disabled. The listener reports the open as page -1 and the later close as
        // the page passed to closeToPage.
        drawer.open();
        settle(drawer);
        assertEquals(DragStatus.Open, drawer.getStatus());
        assertTrue(drawer.getVg_main().getLeft() > 0);
        assertTrue(PageManager.INSTANCE.isDragDisabled());
        drawer.open();   // already open: reported once
        drawer.closeToPage(2);
        settle(drawer);
        assertEquals(DragStatus.Close, drawer.getStatus());
        assertEquals("[opened -1, closed 2]", events.toString());
    }

    @Test
    public void listAsksForMoreAtItsEndOnly() {
        JtListView list = (JtListView) activity.getLayoutInflater().inflate(R.layout.scroll_listview, null);
        final int[] loads = {0};
        list.setOnDataLoadListener(new LoadMoreListener() {
            public void onLoadMore() { loads[0]++; }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        // Sixty rows reach past the screen, so the list does not ask for more until it is scrolled
        // to its end.
        for (int i = 0; i < 60; i++) {
            adapter.add("row " + i);
        }
        list.setAdapter(adapter);
        show(list);
        assertEquals(0, loads[0]);
        // Jumping to the last row and idling lets the scroll callback see the end of the list,
        // which asks for exactly one load.
        list.setSelection(59);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        // an empty page: the footer goes, the count is unchanged, nothing is asked again
        list.hideLoadingFooter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        // a new page at the end asks for the next one
        adapter.add("row 60");
        list.setSelection(60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads[0]);
        // After setLoadFinish, reaching a new end asks for nothing, so the count stays 2.
        list.setLoadFinish();
        adapter.add("row 61");
        list.setSelection(61);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads[0]);
    }

    @Test
    public void dotSelectorMarksOneDot() {
        DotSelectorView dots = new DotSelectorView(activity);
        // Three dots with index 1 selected. Each selectDot moves the single selection, and a
        // one-dot set hides the whole selector.
        dots.initDots(3, 1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        dots.selectDot(2);
        dots.selectDot(7);   // out of range: ignored
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
        dots.initDots(1, 0);
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewsShowNewImagesAndSizes() {
        // a rounded rectangle scales a 200x50 source to its 100x100 size and rounds every corner
        CircleImageView rounded = new CircleImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ci0, "20px").addAttribute(R.attr.ci1, "1").build());
        Bitmap source = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        rounded.setImageBitmap(source);
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        rounded.measure(exactly, exactly);
        rounded.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        rounded.draw(new Canvas(drawn));
        // The pixel at (50, 75) is red, so the 200x50 source fills the 100x100 view. Fitted whole,
        // the image would only span y 37.5 to 62.5 and leave that point empty. The corner pixel
        // (99, 0) is cut away by the rounding.
        assertEquals(Color.RED, drawn.getPixel(50, 75));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(99, 0));
        // wrap content without an image measures; a new image is drawn and sized at once
        CircleImageView circle = new CircleImageView(activity);
        FrameLayout frame = new FrameLayout(activity);
        // -2 is WRAP_CONTENT, so the view has no image to measure against when first shown.
        frame.addView(circle, -2, -2);
        show(frame);
        // Clearing the flag after show means only the setImageBitmap call below can set it again.
        shadowOf(circle).clearWasInvalidated();
        circle.setImageBitmap(source);
        assertTrue(shadowOf(circle).wasInvalidated());
        shadowOf(Looper.getMainLooper()).idle();
        // After the layout pass, the wrap-content view takes the bitmap's 200 px width.
        assertEquals(200, circle.getWidth());
        DefaultImageView placeholder = new DefaultImageView(activity);
        placeholder.setImageBitmap(source);
        assertTrue(shadowOf(placeholder).wasInvalidated());
        JtImageView image = new JtImageView(activity);
        image.setImageBitmap(source);
        assertTrue(shadowOf(image).wasInvalidated());
        shadowOf(image).clearWasInvalidated();
        // A resource image invalidates the view just as a bitmap does.
        image.setImageResource(R.drawable.check_select);
        assertTrue(shadowOf(image).wasInvalidated());
        // a view made in code draws its red dot at the top right corner
        JtImageView dot = new JtImageView(activity);
        dot.setReddotShow(true);
        dot.layout(0, 0, 40, 40);
        Bitmap dotDrawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        dot.draw(new Canvas(dotDrawn));
        assertEquals(Color.RED, dotDrawn.getPixel(35, 5));
    }

    @Test
    public void homeIndicatorRebuildsTabsForNewTitles() {
        JtHomePageIndicator indicator = new JtHomePageIndicator(activity);
        indicator.setTitles(new String[] {"a", "b"});
        indicator.layout(0, 0, 300, 50);
        // Each setTitles is followed by a draw before the child count is read; the test relies on
        // that order.
        indicator.draw(new Canvas(Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888)));
        assertEquals(2, indicator.getChildCount());
        indicator.setTitles(new String[] {"a", "b", "c"});
        indicator.draw(new Canvas(Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888)));
        indicator.setCurrentItem(2);
        assertEquals(3, indicator.getChildCount());
        assertEquals("c", ((JtTextView) indicator.getChildAt(2)).getText().toString());
    }

    @Test
    public void scrollPagerTakesScreenZeroRequestedBeforeLayout() {
        ScrollPageView pager = new ScrollPageView(activity, null);
        pager.addView(new View(activity));
        pager.addView(new View(activity));
        pager.setToScreen(1);
        // At this point the pager has no width, so the request is held. After the 100x100 layout
        // the pager is on screen 0, so this later request wins over setToScreen(1).
        pager.scrollToScreen(0);   // no width yet: kept for the layout
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        pager.measure(exactly, exactly);
        pager.layout(0, 0, 100, 100);
        assertEquals(0, pager.getCurScreen());
    }

    @Test
    public void smImageViewTakesEarlyImagesAndMeasuresSix() {
        SmImageView grid = new SmImageView(activity);
        grid.setImageCount(6);
        grid.setImages(0, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));   // before any measure
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 289 * 1.8988 is 548.75; the height keeps only the whole 548.
        assertEquals(548, grid.getMeasuredHeight());   // the tall left cell: 289 * 1.8988
    }

    /**
     * Sends a down at x 100, a move to 110, then a move to toX, and returns the pager's answer to
     * the last event only. With toX 200 that is a rightward drag of 100 px in all.
     */
    private static boolean intercepts(FixedViewPager pager, float toX) {
        long t = SystemClock.uptimeMillis();
        pager.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, 100, 0));
        return pager.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
    }

    @Test
    public void firstPageLeavesRightSwipeToParent() {
        FixedViewPager pager = new FixedViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        show(pager);
        // No setIsFirstPage call has been made yet, and the pager already leaves the right swipe
        // to its parent. After setIsFirstPage(false) the same drag is intercepted.
        assertFalse(intercepts(pager, 200));
        pager.setIsFirstPage(false);
        assertTrue(intercepts(pager, 200));
    }

    @Test
    public void jtAttrIndexesAndHighlightOnPress() {
        JtLinearLayout layout = new JtLinearLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.jt16, "#ff112233").addAttribute(R.attr.jt17, "#ff445566").build());
        // The background follows the pressed state: the jt16 colour at rest, the jt17 colour while
        // pressed, then jt16 again.
        assertEquals(0xff112233, ((ColorDrawable) layout.getBackground()).getColor());
        layout.setPressed(true);
        assertEquals(0xff445566, ((ColorDrawable) layout.getBackground()).getColor());
        layout.setPressed(false);
        assertEquals(0xff112233, ((ColorDrawable) layout.getBackground()).getColor());
        // a pressed bottom border takes its highlight colour (jt06), in each bordered layout
        AttributeSet bottom = Robolectric.buildAttributeSet().addAttribute(R.attr.jt02, "#ff000002")
                .addAttribute(R.attr.jt06, "#ff000006").addAttribute(R.attr.jt33, "2px").build();
        View[] views = {new JtLinearLayout(activity, bottom), new JtFrameLayout(activity, bottom),
                new JtRadioGroup(activity, bottom), new JtRelativeLayout(activity, bottom)};
        for (View view : views) {
            view.setPressed(true);
            // The class's simple name is the assertion message, so a failure names the layout that
            // drew the wrong colour.
            assertEquals(view.getClass().getSimpleName(), 0xff000006, lastRectColour(view));
        }
    }

    /** Colour of the last rectangle the view draws: the bottom border, drawn after the others. */
    private static int lastRectColour(View view) {
        // Only the drawRect(Rect, Paint) overload is caught, and each call overwrites the last, so
        // the final call's colour remains; a view that never calls that overload gives 0.
        final int[] colour = {0};
        view.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) { colour[0] = paint.getColor(); }
        });
        return colour[0];
    }

    @Test
    public void popupCancelReachesListener() {
        PopupDialog dialog = new PopupDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        final int[] cancels = {0};
        dialog.setCancelListener(new PopupCancelListener() {
            public void onCancel() { cancels[0]++; }
        });
        dialog.show();
        dialog.cancel();
        // The cancel reaches the listener only after the looper runs, and it arrives exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels[0]);
    }

    @Test
    public void overClickIconKeepsCheckedAndIgnoresMissingImage() {
        new JtOverClickView(activity).setImageRsId(R.drawable.refresh_normal);   // no image view: nothing
        JtOverClickView icon = new JtOverClickView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.jt53, "@drawable/refresh_normal")
                .addAttribute(R.attr.jt67, "@drawable/refresh_pressed")
                .addAttribute(R.attr.jt68, "@drawable/check_select")
                .addAttribute(R.attr.jt51, "true").build());
        icon.setChecked(true);
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // After a tap on a checked icon, the image comes from check_select rather than the normal
        // or pressed drawable; getCreatedFromResId shows which resource made it.
        assertEquals(R.drawable.check_select, shadowOf(icon.imageView.getDrawable()).getCreatedFromResId());
        // a long press restores the checked icon too
        icon.setOnLongPressListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) { return true; }
        });
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The 600 ms idle passes the platform's long-press timeout, so the long press fires. The
        // consuming listener still leaves the checked image in place.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.check_select, shadowOf(icon.imageView.getDrawable()).getCreatedFromResId());
    }
}
