// Stand-in for an unknown permission helper library's callback (not served here).
package permissions;

public interface PermissionCallback {
    /** All permissions granted. */
    void onGranted();

    /** A permission was denied. */
    void onDenied(String permission);
}
