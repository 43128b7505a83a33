/*
 * Sets up the start activity and clicks its start layout. It then checks that the next started
 * activity is BottomActivity and that the start screen is finishing; the printed line only reports
 * the result.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardStartActivityTest {

    @Test
    public void tapOnStartOpensMainScreenAndFinishes() {
        Keyboard_KeyboardStartActivity activity = Robolectric.setupActivity(Keyboard_KeyboardStartActivity.class);

        activity.findViewById(R.id.layout_start).performClick();

        // getNextStartedActivity pops the newest start request recorded by the shadow, or returns
        // null when there is none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        System.out.println("Started " + activity.getClass().getSimpleName() + ", which opened "
                + next.getComponent().getShortClassName());
    }
}
