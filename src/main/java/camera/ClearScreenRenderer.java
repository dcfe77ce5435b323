/*
 * Renderer that fills the color buffer with a fixed color on each draw and reports one render pass
 * and one clear pass. The color is black and is created in initialize, so onDraw needs initialize
 * to have run first. Its alpha is not used, because glClearColor always receives 1.0.
 */
package camera;

import javax.microedition.khronos.opengles.GL10;

import math.ColorF;

public class ClearScreenRenderer extends BaseRenderer {
    protected static final int[] ZERO_INDEX = {0};
    private ColorF clearColor;

    public ClearScreenRenderer() {
        super.setAutoClear(true);
    }

    @Override
    public int getRenderPasses() {
        return 1;
    }

    @Override
    protected void onDraw(GL10 gl10, RenderContext renderContext) {
        gl10.glClearColor(this.clearColor.r, this.clearColor.g, this.clearColor.b, 1.0f);
        // Only the color buffer is cleared, depth is left as is.
        gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public int getClearPasses() {
        return 1;
    }

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        this.clearColor = null;
        super.finalize();
    }

    @Override
    protected void initialize() {
        super.initialize();
        this.clearColor = ColorF.of(0.0f, 0.0f, 0.0f, 1.0f);
    }
}
