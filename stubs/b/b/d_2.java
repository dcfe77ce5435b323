/*
 * Stand-in for the panorama engine (not served here; obfuscated names kept as the app calls them):
 * a spherical panorama, its image wrapped around the camera.
 */
package b.b;

public class d_2 extends w {
}
