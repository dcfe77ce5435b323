/*
 * Stand-in for the panorama engine (not served here): a panorama's camera; its look-at rotation
 * is live, pitch kept within -90 to 90 degrees.
 */
package com.panoramagl;

import com.panoramagl.structs.PLRotation;

public class PLCamera {
    private final PLRotation rotation = new PLRotation();

    public PLRotation getLookAtRotation() {
        return rotation;
    }

    void look(float pitch, float yaw) {
        rotation.pitch = Math.max(-90f, Math.min(90f, pitch));
        rotation.yaw = yaw;
    }

    void turn(float pitch, float yaw) {
        look(rotation.pitch + pitch, rotation.yaw + yaw);
    }
}
