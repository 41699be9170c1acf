/*
 * Declares the five callbacks Transition sends on start, pause, resume, cancel and end; each is
 * empty by default.
 */
package app.transition;

/**
 * Callbacks of a Transition; override only those needed.
 */
public interface TransitionListener {
    default void onTransitionStart(Transition transition) {
    }

    default void onTransitionEnd(Transition transition) {
    }

    default void onTransitionCancel(Transition transition) {
    }

    default void onTransitionPause(Transition transition) {
    }

    default void onTransitionResume(Transition transition) {
    }
}
