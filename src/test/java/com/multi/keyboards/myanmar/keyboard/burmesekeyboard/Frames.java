package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Moves the main looper's clock frame by frame. With the choreographer paused (the switch screen's
 * flash animation never ends, so free-running frames would never let the looper go idle), layout,
 * animations and the messages queued behind a layout pass run only as the clock moves.
 */
final class Frames {
    private Frames() {
    }

    static void pause() {
        // Stays paused until set otherwise, so call this before driving any frames.
        ShadowChoreographer.setPaused(true);
    }

    static void run(long millis) {
        // Steps of 16 ms, about one frame at 60 Hz. A duration that is not a multiple rounds up:
        // 50 runs four steps, which is 64 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
