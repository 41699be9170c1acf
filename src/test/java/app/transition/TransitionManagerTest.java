/*
 * Robolectric tests check how TransitionManager.beginTransition animates changes to a root's
 * children. Before each test, a FrameLayout holding two 50x50 views, mover and fader, is laid out
 * in a bare Activity. Events turns listener callbacks into strings with uptime timestamps, so a
 * test can compare the exact sequence and the time from start to end. Each test calls
 * beginTransition, changes the layout, then advances the main looper with idle() so the transition
 * can start and finish.
 */
package app.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TransitionManagerTest {
    private Activity activity;
    private FrameLayout root;
    private View mover, fader;

    /**
     * Listener whose start entry records mover's translationX and fader's visibility at that
     * moment, which shows the starting values the animation applied.
     */
    class Events implements TransitionListener {
        final List<String> seen = new ArrayList<>();
        long startedAt, endedAt;

        public void onTransitionStart(Transition t) {
            seen.add("start tx=" + mover.getTranslationX() + " fader=" + fader.getVisibility());
            startedAt = SystemClock.uptimeMillis();
        }

        public void onTransitionEnd(Transition t) {
            seen.add("end");
            endedAt = SystemClock.uptimeMillis();
        }

        public void onTransitionCancel(Transition t) { seen.add("cancel"); }

        /**
         * A fresh AutoTransition per call with this instance attached, so each Events observes
         * exactly one transition.
         */
        Transition transition() { return new AutoTransition().addListener(this); }
    }

    private void idle() {
        // 500 ms of looper time covers the 300 ms run the first test expects, with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private FrameLayout rootWithChildren() {
        FrameLayout r = new FrameLayout(activity);
        mover = new View(activity);
        fader = new View(activity);
        r.addView(mover, new FrameLayout.LayoutParams(50, 50));
        r.addView(fader, new FrameLayout.LayoutParams(50, 50));
        return r;
    }

    /**
     * Adding 40 to leftMargin moves mover 40 px right on the next layout, so a transition starting
     * from the old place shows translationX -40.0.
     */
    private void move() {
        ((FrameLayout.LayoutParams) mover.getLayoutParams()).leftMargin += 40;
        mover.requestLayout();
    }

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume so root is attached, and
        // idle() lets it be laid out before any test begins a transition.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = rootWithChildren();
        activity.setContentView(root);
        idle();
    }

    @Test
    public void animatesChangedChildrenOnceAndReportsTheEnd() {
        Events first = new Events(), second = new Events();
        TransitionManager.beginTransition(root, first.transition());
        // A second begin on the same root while the first is still pending; the test expects it to
        // get no callbacks at all.
        TransitionManager.beginTransition(root, second.transition());
        move();
        // fader becomes INVISIBLE, yet at start its visibility reads 0 (View.VISIBLE), so the fade
        // runs while it is still shown.
        fader.setVisibility(View.INVISIBLE);
        idle();
        // Slid from its old place, faded while still shown, over after the 300 ms run.
        assertEquals(Arrays.asList("start tx=-40.0 fader=0", "end"), first.seen);
        assertTrue(first.endedAt - first.startedAt >= 300);
        assertTrue(second.seen.isEmpty());
        // After the end, mover's translation is back to 0 and fader's alpha is restored to 1,
        // while fader stays INVISIBLE.
        assertTrue(mover.getTranslationX() == 0 && fader.getAlpha() == 1 && fader.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void rootNotLaidOutGetsNone() {
        Events events = new Events();
        FrameLayout loose = rootWithChildren();
        // loose is neither attached nor laid out when the transition begins; it gets no callbacks
        // even though it becomes the content view right after.
        TransitionManager.beginTransition(loose, events.transition());
        activity.setContentView(loose);
        move();
        idle();
        assertTrue(events.seen.isEmpty());
    }

    @Test
    public void detachingCancelsAndFreesTheRoot() {
        Events cancelled = new Events(), later = new Events();
        TransitionManager.beginTransition(root, cancelled.transition());
        // Replacing the content view detaches root, and cancel then end arrive at once, before any
        // idle().
        activity.setContentView(new FrameLayout(activity));
        assertEquals(Arrays.asList("cancel", "end"), cancelled.seen);
        activity.setContentView(root);
        idle();
        // After root is reattached and laid out, a new transition runs normally, which shows the
        // cancelled one no longer holds the root.
        TransitionManager.beginTransition(root, later.transition());
        move();
        idle();
        assertEquals(Arrays.asList("start tx=-40.0 fader=0", "end"), later.seen);
    }
}
