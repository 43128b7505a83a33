/*
 * Animates a TextView's scale between two scene states as an androidx Transition.
 * captureStartValues and captureEndValues both record the view's horizontal scale under one shared
 * key. createAnimator later reads that key from each side and builds one float animator that
 * applies each value to both axes.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public class TextScale extends Transition {
    /**
     * Stores scaleX for TextViews only; other views get no entry, and createAnimator treats a
     * missing entry as a scale of 1.0.
     */
    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            transitionValues.values.put("android:textscale:scale", textView.getScaleX());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup scene, TransitionValues startValues, TransitionValues endValues) {
        ValueAnimator valueAnimator = null;
        // Returns null, meaning no animation, when either side is absent or either view is not a
        // TextView.
        if (!(startValues == null || endValues == null || !(startValues.view instanceof TextView) || !(endValues.view instanceof TextView))) {
            TextView view = (TextView) endValues.view;
            Map<String, Object> startVals = startValues.values;
            Map<String, Object> endVals = endValues.values;
            float startSize = startVals.get("android:textscale:scale") == null ? 1.0f : (Float) startVals.get("android:textscale:scale");
            float endSize = endVals.get("android:textscale:scale") == null ? 1.0f : (Float) endVals.get("android:textscale:scale");
            // Equal scales also yield null. For example, a start of 1.0 and an end of 0.5 give an
            // animator from 1.0 to 0.5, and an animated value of 0.75 sets both scaleX and scaleY
            // to 0.75.
            if (startSize != endSize) {
                valueAnimator = ValueAnimator.ofFloat(startSize, endSize);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        view.setScaleX(value);
                        view.setScaleY(value);
                    }
                });
            }
        }
        return valueAnimator;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }
}
