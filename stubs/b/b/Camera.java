/*
 * Stand-in for the panorama engine (not served here): a panorama's camera; e() is its live
 * rotation, pitch kept within -90 to 90 degrees.
 */
package b.b;

import b.b.j0.d_2;

public class Camera {
    private final d_2 rotation = new d_2();

    public d_2 e() {
        return rotation;
    }

    void look(float pitch, float yaw) {
        rotation.a = Math.max(-90f, Math.min(90f, pitch));
        rotation.b = yaw;
    }

    void turn(float pitch, float yaw) {
        look(rotation.a + pitch, rotation.b + yaw);
    }
}
