/*
 * Stand-in for the panorama engine (not served here): a panorama, its image and its camera.
 */
package com.panoramagl;

public abstract class PLPanoramaBase {
    private final PLCamera camera = new PLCamera();
    PLImage image;

    public void setImage(PLImage image) {
        this.image = image;
    }

    public PLCamera getCamera() {
        return camera;
    }
}
