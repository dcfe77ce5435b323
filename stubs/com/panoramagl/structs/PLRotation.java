/*
 * Stand-in for the panorama engine (not served here): a camera's rotation in degrees.
 */
package com.panoramagl.structs;

public class PLRotation implements Cloneable {
    public float pitch;
    public float yaw;

    @Override
    public PLRotation clone() {
        PLRotation copy = new PLRotation();
        copy.pitch = pitch;
        copy.yaw = yaw;
        return copy;
    }
}
