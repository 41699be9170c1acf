package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Animates the direct children of a scene root from the state captured by runTransition(root,
 * true) to the state found by runTransition(root, false).
 */
public abstract class Transition implements Cloneable {
    private ArrayList<TransitionListener> listeners = new ArrayList<>();
    private HashMap<View, int[]> startValues = new HashMap<>();
    private ArrayList<Animator> animators = new ArrayList<>();
    private boolean setupDone;
    private boolean finished;

    /**
     * Values are {left, top, right, bottom, visibility}; start is null for a child that was not
     * there before. Returns null when nothing needs animating.
     */
    protected abstract Animator createAnimator(View view, int[] start, int[] end);

    /**
     * The clone keeps the listeners but none of the run state.
     */
    @Override
    public Transition clone() {
        try {
            Transition clone = (Transition) super.clone();
            clone.listeners = new ArrayList<>(listeners);
            clone.startValues = new HashMap<>();
            clone.animators = new ArrayList<>();
            clone.setupDone = false;
            clone.finished = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    private static int[] capture(View view) {
        return new int[]{view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), view.getVisibility()};
    }

    public void runTransition(ViewGroup root, boolean start) {
        if (start) {
            startValues.clear();
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                startValues.put(child, capture(child));
            }
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            Animator animator = createAnimator(child, startValues.get(child), capture(child));
            if (animator != null) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animators.remove(animation);
                        if (animators.isEmpty() && setupDone) {
                            finish();
                        }
                    }
                });
                animators.add(animator);
            }
        }
        startValues.clear();
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
        for (Animator animator : new ArrayList<>(animators)) {
            animator.start();
        }
    }

    public void pause(ViewGroup root) {
        for (Animator animator : animators) {
            animator.pause();
        }
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionPause(this);
        }
    }

    public void resume(ViewGroup root) {
        for (Animator animator : animators) {
            animator.resume();
        }
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionResume(this);
        }
    }

    /**
     * Marks the setup as complete: listeners hear onTransitionEnd once the last animator ends, or
     * now if none is running.
     */
    public void end(ViewGroup root) {
        setupDone = true;
        if (animators.isEmpty()) {
            finish();
        }
    }

    /**
     * Stops the running animators, which then snap to their end values.
     */
    public void cancelTransition(boolean notifyListeners) {
        boolean wasFinished = finished;
        // Set first so the animators' end callbacks do not report a normal end.
        finished = true;
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        if (notifyListeners && !wasFinished) {
            ArrayList<TransitionListener> copy = new ArrayList<>(listeners);
            for (TransitionListener listener : copy) {
                listener.onTransitionCancel(this);
            }
            for (TransitionListener listener : copy) {
                listener.onTransitionEnd(this);
            }
        }
    }

    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }
}
