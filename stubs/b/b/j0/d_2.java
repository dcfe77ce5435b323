/*
 * Stand-in for the panorama engine (not served here; obfuscated names kept as the app calls them):
 * a camera's rotation in degrees, a: pitch, b: yaw.
 */
package b.b.j0;

public class d_2 implements Cloneable {
    public float a;
    public float b;

    @Override
    public d_2 clone() {
        d_2 copy = new d_2();
        copy.a = a;
        copy.b = b;
        return copy;
    }
}
