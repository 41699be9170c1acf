// Stand-in for an unknown permission helper library's callback (not served here).
package qb;

public interface a_2 {
    /** All permissions granted. */
    void b();

    /** A permission was denied. */
    void a(String permission);
}
