/*
 * Stand-in for the panorama engine (not served here): a spherical panorama, its image wrapped
 * around the camera.
 */
package com.panoramagl;

public class PLSphericalPanorama extends PLPanoramaBase {
}
