/*
 * Stand-in for a library switch that isn't served here (obfuscated name kept as the app calls it):
 * it keeps the flag it is given.
 */
package e.a;

public final class b_2 {
    private static boolean enabled;

    public static void a(boolean value) {
        enabled = value;
    }
}
