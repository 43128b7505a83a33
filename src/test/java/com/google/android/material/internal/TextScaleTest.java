/*
 * Checks the TextScale transition under Robolectric. capture sets a view's X scale and records
 * start or end values through the transition. The tests then inspect the recorded map and the
 * animator that createAnimator returns. One test drives the animator by fraction and reads the end
 * view's scales; the other collects the cases that yield no animator.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.transition.TransitionValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextScaleTest {

    /**
     * Key under which the transition stores a TextView's scale in TransitionValues.values.
     */
    private static final String KEY = "android:textscale:scale";
    private final TextScale transition = new TextScale();
    private final FrameLayout scene = new FrameLayout(RuntimeEnvironment.getApplication());

    private TransitionValues capture(View view, float scale, boolean start) {
        // Only the X scale is set, and the assertions show that this value is the one recorded for
        // a TextView.
        view.setScaleX(scale);
        TransitionValues values = new TransitionValues();
        values.view = view;
        if (start) {
            transition.captureStartValues(values);
        } else {
            transition.captureEndValues(values);
        }
        return values;
    }

    @Test
    public void animatesBothScalesOfTheEndTextView() {
        TextView start = new TextView(scene.getContext());
        TextView end = new TextView(scene.getContext());
        TransitionValues endValues = capture(end, 2f, false);
        assertEquals(2f, endValues.values.get(KEY));

        ValueAnimator animator = (ValueAnimator) transition.createAnimator(scene, capture(start, 0.5f, true), endValues);
        // At fraction 0 the end view carries the start scale 0.5 on Y, although only X was set on
        // either view; at fraction 1 both axes reach the end scale of 2.
        animator.setCurrentFraction(0f);
        assertEquals(0.5f, end.getScaleY(), 0f);
        animator.setCurrentFraction(1f);
        assertEquals(2f, end.getScaleX(), 0f);
        assertEquals(2f, end.getScaleY(), 0f);
    }

    @Test
    public void noAnimatorForEqualScalesMissingEndsOrOtherViews() {
        TextView text = new TextView(scene.getContext());
        View plain = new View(scene.getContext());
        TransitionValues plainValues = capture(plain, 2f, true);
        assertFalse(plainValues.values.containsKey(KEY));

        // Three null cases: equal scales of 1.5 and 1.5, a missing end, and a start captured from
        // a plain View, which records no key.
        assertNull(transition.createAnimator(scene, capture(text, 1.5f, true), capture(new TextView(scene.getContext()), 1.5f, false)));
        assertNull(transition.createAnimator(scene, capture(text, 1.5f, true), null));
        assertNull(transition.createAnimator(scene, plainValues, capture(text, 2f, false)));

        // A start with no recorded scale counts as 1: against an end of 1 there is nothing to animate.
        TransitionValues unrecorded = new TransitionValues();
        unrecorded.view = new TextView(scene.getContext());
        assertNull(transition.createAnimator(scene, unrecorded, capture(text, 1f, false)));
    }
}
