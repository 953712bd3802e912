/*
 * Keeps two values per style key, a normal one and a highlighted one, and writes the matching side
 * onto a view. The setters only record pairs in the shared map. apply reads the view's pressed,
 * selected or checked state, remembers it in highlighted, and on a change sets the background,
 * text colour, compound drawables and image from the stored pairs. get then returns the side
 * chosen by the last change that apply saw.
 */
package com.sydevia.thinker.sa.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Normal/highlight pairs of a Jt view, by key: background colour or drawable, text colour,
 * compound drawables ("left_drawable"...), image ("src") and border colours ("left_border"...).
 * The owning view calls apply() when its drawable state changes; the highlight side is used while
 * the view is pressed, selected or checked.
 */
public class StyleHelper {
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String BACKGROUND = "background";
    private static final String TEXT_COLOR = "text_color";
    private static final String[] DRAWABLES = {"left_drawable", "top_drawable", "right_drawable", "bottom_drawable"};

    /**
     * Each array holds index 0 for the normal value and index 1 for the highlight value. A later
     * call with the same key replaces the earlier pair.
     */
    private final HashMap<String, int[]> styles = new HashMap<String, int[]>();
    /**
     * Starts false. On a view that is not pressed, selected or checked, the first apply therefore
     * returns false and sets nothing, and normal values are first written when a highlight ends.
     */
    private boolean highlighted = false;

    public void setBackgroundColors(int normal, int highlight) {
        addStyle(BACKGROUND_COLOR, normal, highlight);
    }

    public void setBackgroundResources(int normalResId, int highlightResId) {
        addStyle(BACKGROUND, normalResId, highlightResId);
    }

    public void setTextColors(int normalResId, int highlightResId) {
        addStyle(TEXT_COLOR, normalResId, highlightResId);
    }

    public void addStyle(String key, int normal, int highlight) {
        styles.put(key, new int[] {normal, highlight});
    }

    /**
     * Same as addStyle: the selected value becomes the highlight side.
     */
    public void addState(String key, int normal, int selected) {
        addStyle(key, normal, selected);
    }

    /**
     * The value of key for the current state, or fallback when no pair has that key.
     */
    int get(String key, int fallback) {
        int[] pair = styles.get(key);
        // Reads the remembered state, not the view's. After apply has seen a press,
        // get("text_color", 5) returns the highlight value until apply sees the press end, and 5
        // only when no "text_color" pair exists.
        return pair == null ? fallback : pair[highlighted ? 1 : 0];
    }

    /**
     * Applies the side of every pair that matches the view's state. Only a change of state applies
     * anything, so values the code sets in between stay until the state flips.
     *
     * @return true when the state changed
     */
    boolean apply(View view) {
        boolean on = view.isPressed() || view.isSelected()
                || (view instanceof Checkable && ((Checkable) view).isChecked());
        if (on == highlighted) {
            return false;
        }
        highlighted = on;
        int side = on ? 1 : 0;
        int[] pair = styles.get(BACKGROUND_COLOR);
        if (pair != null) {
            view.setBackgroundColor(pair[side]);
        }
        pair = styles.get(BACKGROUND);
        // Resource ids of 0 or below are skipped. With a pair of (id, 0), the background changes
        // only on highlight and is left in place when the highlight ends.
        if (pair != null && pair[side] > 0) {
            view.setBackgroundResource(pair[side]);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            pair = styles.get(TEXT_COLOR);
            // The stored value is a colour state list resource id, not a colour. A value of 0
            // leaves the text colour as it is.
            if (pair != null && pair[side] != 0) {
                textView.setTextColor(textView.getResources().getColorStateList(pair[side]));
            }
            Drawable[] drawables = textView.getCompoundDrawables();
            boolean changed = false;
            // DRAWABLES follows the left, top, right, bottom order of getCompoundDrawables, so
            // index i of one matches index i of the other. Sides without a pair keep their current
            // drawable.
            for (int i = 0; i < DRAWABLES.length; i++) {
                pair = styles.get(DRAWABLES[i]);
                if (pair != null) {
                    drawables[i] = textView.getResources().getDrawable(pair[side]);
                    changed = true;
                }
            }
            if (changed) {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
        // A "src" pair applies only to an ImageView; other views ignore it.
        pair = styles.get("src");
        if (pair != null && view instanceof ImageView) {
            ((ImageView) view).setImageResource(pair[side]);
        }
        return true;
    }
}
