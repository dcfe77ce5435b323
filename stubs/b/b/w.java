/*
 * Stand-in for the panorama engine (not served here; obfuscated names kept as the app calls them):
 * a panorama, a(q) its image, l() its camera.
 */
package b.b;

public abstract class w {
    private final Camera camera = new Camera();
    q image;

    public void a(q image) {
        this.image = image;
    }

    public Camera l() {
        return camera;
    }
}
