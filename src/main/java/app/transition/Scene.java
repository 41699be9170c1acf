package app.transition;

import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * Tracks the scene currently shown in each scene root.
 */
public class Scene {
    private static final WeakHashMap<ViewGroup, Scene> currentScenes = new WeakHashMap<>();

    /**
     * A null scene clears the root's current scene.
     */
    public static void enterScene(ViewGroup sceneRoot, Scene scene) {
        if (scene == null) {
            currentScenes.remove(sceneRoot);
        } else {
            currentScenes.put(sceneRoot, scene);
        }
    }

    public static Scene getCurrentScene(ViewGroup sceneRoot) {
        return currentScenes.get(sceneRoot);
    }

    public void exit() {
        currentScenes.values().remove(this);
    }
}
