/*
 * Renderable that draws one textured shape of size planeSize. It prefers the secondary texture
 * over the primary whenever the secondary reports a non-zero texture id. initialize sets size 3,
 * 60 primary and secondary slices, zero offset and single-sided drawing.
 */
package camera;

import com.panoramagl.opengl.GLUES;

import javax.microedition.khronos.opengles.GL10;

public class TexturedPlane extends RenderableObject {
    private float halfPlaneSize;
    private float planeSize;

    @Override
    public void setImageSource(ImageSource imageSource) {
        if (imageSource != null) {
            setTexture(new ImageTexture(imageSource));
        }
    }

    @Override
    protected void onDraw(GL10 gl10, RenderContext renderContext) {
        Texture texture = getTextures()[0];
        Texture secondaryTexture = getSecondaryTextures()[0];
        // Nothing is drawn and GL state is left unchanged unless at least one texture reports a
        // non-zero id. The slice count follows whichever texture is bound.
        boolean useSecondary = secondaryTexture != null && secondaryTexture.getTextureId(gl10) != 0;
        if (useSecondary || (texture != null && texture.getTextureId(gl10) != 0)) {
            // Enabled only for this draw and disabled again below.
            gl10.glEnable(GL10.GL_TEXTURE_2D);
            int primarySlices;
            if (useSecondary) {
                primarySlices = getSecondarySlices();
                gl10.glBindTexture(GL10.GL_TEXTURE_2D, secondaryTexture.getTextureId(gl10));
                if (texture != null) {
                    setTextureActive(0, true);
                }
            } else {
                primarySlices = getPrimarySlices();
                gl10.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureId(gl10));
            }
            // Shifting by -halfPlaneSize and then back by +halfPlaneSize restores the current
            // matrix; at size 3 each shift is 1.5.
            gl10.glTranslatef(0.0f, 0.0f, -this.halfPlaneSize);
            GLUES.a(gl10, getQuadric(), 1.0f, 1.0f, this.planeSize, primarySlices, primarySlices);
            gl10.glTranslatef(0.0f, 0.0f, this.halfPlaneSize);
            gl10.glDisable(GL10.GL_TEXTURE_2D);
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
        setPlaneSize(3.0f);
        setPrimarySlices(60);
        setSecondarySlices(60);
        setOffset(0.0f, 0.0f);
        setDoubleSided(false);
    }

    public void setPlaneSize(float size) {
        // Zero or negative sizes are ignored; updatePlaneSize itself does no check.
        if (size > 0.0f) {
            updatePlaneSize(size);
        }
    }

    protected void updatePlaneSize(float size) {
        this.planeSize = size;
        this.halfPlaneSize = size * 0.5f;
    }

    public void setTexture(Texture texture) {
        setTextures(texture, 0);
    }
}
