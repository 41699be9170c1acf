/*
 * Schedules a view transition on a scene root and runs it on the root's next pre-draw.
 * beginTransition marks the root pending, pauses whatever is already running there, exits the
 * current scene, calls Scene.enterScene and registers a listener. On the next pre-draw that
 * listener moves the root from the pending list into a per-thread map of running transitions, runs
 * the transition and resumes the paused ones. If the root detaches first, the pending entry is
 * dropped and the transition is cancelled.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.collection.ArrayMap;

public class TransitionManager {

    /**
     * Used when no transition is passed in. beginTransition always works on a clone of it.
     */
    private static Transition defaultTransition = new AutoTransition();

    /**
     * Each thread gets its own map from scene root to that root's running transitions. The map is
     * held only weakly, so once nothing else references it, it can be collected and
     * getRunningTransitions starts a new empty one.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            runningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Holds roots whose transition has begun but whose pre-draw has not fired yet. An entry is
     * removed on pre-draw or on detach, and while it is present, further beginTransition calls for
     * that root are ignored.
     */
    static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();


    public static void beginDefaultTransition(ViewGroup sceneRoot) {
        beginTransition(sceneRoot, null);
    }

    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // A second call before the next pre-draw does nothing, and so does a call on a root that
        // is not yet laid out. The first transition passed in therefore wins.
        if (!pendingSceneRoots.contains(sceneRoot)
                && ViewCompat.isLaidOut(sceneRoot)) {
            pendingSceneRoots.add(sceneRoot);

            // Fall back to the default transition when none is given
            if (transition == null) {
                transition = defaultTransition;
            }
            // onPreDraw later adds its end listener to this clone, not to the passed-in or default
            // instance.
            Transition clonedTransition = transition.clone();

            //If some transition are running on this sceneRoot, manage them one way or another
            endExistingTransitions(sceneRoot, clonedTransition);

            Scene.enterScene(sceneRoot, null);

            //After setting up the StartScene for this sceneRoot, add the listeners that start the transition
            addListeners(sceneRoot, clonedTransition);
        }
    }

    /**
     * Creates and stores a new map when none was set or the weak reference was cleared. Calls on
     * the same thread share the map while it stays reachable.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitionsWeakRef
                = runningTransitions.get();
        if (runningTransitionsWeakRef != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitionsWeakRef.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitionsWeakRef =
                new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        runningTransitions.set(runningTransitionsWeakRef);
        return transitions;
    }

    /**
     * This private utility class is used to listen for both OnPreDrawListener and
     * OnAttachStateChangeListener. If the callback was handled by OnAttachStateChangeListener.
     * the TransitionListener is just removed from the list of listeners into OnPreDrawListener
     */
    private static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        Transition transition;
        ViewGroup sceneRoot;

        PreDrawListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Removing both listeners first makes this a one-shot callback, so later frames will
            // not rerun the transition.
            removeListeners();

            // Don't start the transition if it's no longer pending.
            if (!pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Copied before the new transition is added, so only the transitions already
                // running get resumed below. For example, with A running and B starting, the list
                // becomes [A, B] but only A is resumed.
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(transition);
            transition.addListener(new TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Uses the map captured during this pre-draw, so the entry added above must
                    // still exist when the transition ends.
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });
            transition.runTransition(sceneRoot,false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.end(sceneRoot);
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Runs only if detach comes before the pre-draw. It drops the pending entry, resumes
            // anything still running on the root and cancels the field's transition; the loop
            // variable below shadows that field.
            removeListeners();
            pendingSceneRoots.remove(sceneRoot);
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition transition : currentTransitions) {
                    transition.resume(sceneRoot);
                }
            }
            transition.cancelTransition(true);
        }

    }

    private static void addListeners(ViewGroup sceneRoot, Transition transition) {
        if(transition == null || sceneRoot == null){
            return;
        }

        // One object registers for both callbacks, so whichever of pre-draw or detach fires first
        // removes both.
        PreDrawListener listener = new PreDrawListener(transition,sceneRoot);
        sceneRoot.addOnAttachStateChangeListener(listener);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    private static void endExistingTransitions(ViewGroup sceneRoot, Transition transition) {
        // Paused transitions stay in this list, and either onPreDraw or the detach handler resumes
        // them later.
        ArrayList<Transition> runningTransitions = TransitionManager.getRunningTransitions().get(sceneRoot);
        // Pause the transitions currently running on this sceneRoot
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            // runTransition is called with true here, before the scene changes, and with false on
            // pre-draw.
            transition.runTransition(sceneRoot, true);
        }
        // Exit the current scene, if any
        Scene startScene = Scene.getCurrentScene(sceneRoot);
        if (startScene != null) {
            startScene.exit();
        }
    }
}
