/*
 * Camera that keeps yaw and pitch rotation, a zoom clamped to a field-of-view range, touch and
 * animation flags, and two listeners. It applies itself by calling applyRotation and then
 * applyFieldOfView with the GL context. Most mutators return early unless enabled is true and
 * delegate to rotateInternal, setZoomInternal or setFieldOfViewInternal, which clamp values and,
 * when asked, notify the primary listener and then the secondary one. copyFrom, also used by the
 * copy constructor, sets the field-of-view range before the zoom values that are clamped against
 * it.
 */
package camera;

import math.FloatRange;
import math.Vector3;

import app.platform.CameraAnimationType;

import app.timing.RepeatingTimer;

import app.geometry.FloatPoint;

import utils.RangeUtils;

import display.ScreenInfo;

import javax.microedition.khronos.opengles.GL10;

public class PanoramaCamera extends CameraBase implements CameraSettings {
    /**
     * Integer animation setting, 2 after initialize; setAnimationType keeps only positive values.
     */
    private int animationType;
    private boolean animating;
    /**
     * Kind passed to onAnimationEnd; stopAnimation resets it to PLCameraAnimationTypeNone after
     * each stop.
     */
    private CameraAnimationType animationKind;
    /**
     * Timer driving an animation; it changes only through setAnimator, which cancels the previous
     * timer first.
     */
    private RepeatingTimer animator;
    /**
     * x and y hold rotation clamped by the pitch and roll limits. getCurrentRotation returns this
     * same object, so changes a caller makes to it reach the camera.
     */
    private Vector3 currentRotation;
    private boolean enabled;
    private float fieldOfViewDegrees;
    private FloatRange fovRange;
    private CameraListener listener;
    /**
     * Equals 218.10446 / screen ratio * fieldOfViewDegrees, e.g. fov 30 at ratio 1.5 gives about
     * 4362.09; panBy uses it.
     */
    private float maxVerticalAngle;
    private int rotationSpeed;
    private CameraListener secondaryListener;
    /**
     * Scratch vector that every getDirection call writes into.
     */
    private Vector3 targetRotation;
    private boolean touchEnabled;
    private float zoom;
    private float zoomDegrees;
    /**
     * Equals 218.10446 / screen ratio * zoomDegrees; onTouchMove scales drags by it.
     */
    private float zoomSpeed;
    /**
     * Zoom that onUpdate moves to; setFieldOfViewInternal keeps it inside fovRange.
     */
    private float targetZoom;

    @Override
    public float getZoom() {
        return this.zoom;
    }

    @Override
    public boolean rotateBy(Object sender, float yaw, float pitch) {
        if (!this.enabled) {
            return false;
        }
        return rotateInternal(sender, yaw, pitch, false, true, false);
    }

    @Override
    public void rotateYaw(float f) {
        if (this.enabled) {
            applyYawDelta(f);
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    @Override
    public void zoomBy(float f) {
        if (this.enabled) {
            applyZoom(f);
        }
    }

    @Override
    public void rotatePitch(float f) {
        if (this.enabled) {
            applyPitchDelta(f);
        }
    }

    @Override
    public void setPitch(float f) {
        if (this.enabled) {
            applyPitch(f);
        }
    }

    @Override
    public FloatRange getFovRange() {
        return this.fovRange;
    }

    @Override
    public float getZoomDegrees() {
        return this.zoomDegrees;
    }

    @Override
    public CameraListener getSecondaryListener() {
        return this.secondaryListener;
    }

    @Override
    public float getFieldOfViewDegrees() {
        return this.fieldOfViewDegrees;
    }

    @Override
    public int getAnimationType() {
        return this.animationType;
    }

    @Override
    public int getRotationSpeedValue() {
        return this.rotationSpeed;
    }

    @Override
    public float getTargetZoom() {
        return this.targetZoom;
    }

    @Override
    public CameraSettings clone() {
        return new PanoramaCamera(this);
    }

    @Override
    public Vector3 getCurrentRotation() {
        return this.currentRotation;
    }

    @Override
    public void rollBy(float f) {
        if (this.enabled) {
            applyRollDelta(f);
        }
    }

    @Override
    public void onTouchMove(Object sender, FloatPoint from, FloatPoint to) {
        if (this.enabled) {
            float yawDrag = to.y - from.y;
            float pitchDrag = from.x - to.x;
            boolean yawDragged = yawDrag != 0.0f;
            boolean pitchDragged = pitchDrag != 0.0f;
            if (yawDragged || pitchDragged) {
                // Drag scales with zoom: at zoom 45 and zoomSpeed 100 the rate is 50, so a 40-unit
                // yaw drag adds 40 / 4096 * 50, about 0.49, to yaw. Listeners get a single
                // onRotationChanged after both axes are applied, carrying yaw, pitch and roll read
                // back from the setters.
                float rate = (this.zoom / 90.0f) * this.zoomSpeed;
                if (yawDragged) {
                    setYaw(getYaw() + ((yawDrag / 4096.0f) * rate));
                }
                if (pitchDragged) {
                    setPitch(getPitch() + ((pitchDrag / 4096.0f) * rate));
                }
                float yaw = getYaw();
                float pitch = getPitch();
                float roll = getRoll();
                if (this.listener != null) {
                    this.listener.onRotationChanged(sender, this, yaw, pitch, roll);
                }
                if (this.secondaryListener != null) {
                    this.secondaryListener.onRotationChanged(sender, this, yaw, pitch, roll);
                }
            }
        }
    }

    @Override
    protected void applyCamera(GL10 gl10, RenderContext renderContext) {
        applyRotation(gl10);
        applyFieldOfView(gl10);
    }

    @Override
    public void setYaw(float f) {
        if (this.enabled) {
            applyYaw(f);
        }
    }

    /**
     * Deltas are negated unless the camera is inverted: rotateBy(10, -5) on a non-inverted camera
     * calls applyYaw(-10) and applyPitch(5). Listeners then receive the yaw and pitch read back
     * after both calls. The method returns true once the checks pass, whether or not the values
     * changed.
     */
    protected boolean rotateInternal(Object sender, float yawDelta, float pitchDelta, boolean force, boolean notify, boolean animated) {
        // force skips the check that yaw and pitch rotation are both allowed.
        if (!force && (!canRotateYaw() || !canRotatePitch())) {
            return false;
        }
        if (!isInverted()) {
            yawDelta = -yawDelta;
            pitchDelta = -pitchDelta;
        }
        applyYaw(yawDelta);
        applyPitch(pitchDelta);
        // notify controls notification; animated is forwarded to onRotate unchanged.
        if (notify) {
            float yaw = getYaw();
            float pitch = getPitch();
            if (this.listener != null) {
                this.listener.onRotate(sender, this, yaw, pitch, animated);
            }
            if (this.secondaryListener != null) {
                this.secondaryListener.onRotate(sender, this, yaw, pitch, animated);
            }
        }
        return true;
    }

    /**
     * Returns false with no events when nothing is animating. Listeners receive animationKind
     * before it is reset, so the reset has to stay after the notifications.
     */
    protected boolean stopAnimation(Object sender) {
        if (!this.animating) {
            return false;
        }
        this.animating = false;
        setAnimator(null);
        if (this.listener != null) {
            this.listener.onAnimationEnd(sender, this, this.animationKind);
        }
        if (this.secondaryListener != null) {
            this.secondaryListener.onAnimationEnd(sender, this, this.animationKind);
        }
        this.animationKind = CameraAnimationType.PLCameraAnimationTypeNone;
        return true;
    }

    /**
     * Passing null just cancels and drops the current timer.
     */
    protected void setAnimator(RepeatingTimer animator) {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.animator = animator;
    }

    @Override
    public Vector3 getDirection() {
        // Writes into the shared targetRotation field, unchanged when inverted and negated
        // otherwise, e.g. (1, 2, 3) becomes (-1, -2, -3); the next call overwrites it.
        Vector3 rotationVector = getRotationVector();
        return isInverted() ? this.targetRotation.assign(rotationVector) : this.targetRotation.setValues(-rotationVector.x, -rotationVector.y, -rotationVector.z);
    }

    @Override
    public void setListener(CameraListener cameraListener) {
        this.listener = cameraListener;
    }

    public void setTouchEnabled(boolean z) {
        if (this.enabled) {
            this.touchEnabled = z;
        }
    }

    /**
     * Rejects max < min before any clamping, then raises min to at least 0.01 and lowers max to at
     * most 179, so (0, 200) becomes [0.01, 179]. targetZoom and zoom are then re-clamped into the
     * new range. The zoom step notifies, so onZoom fires if zoom had to move and touch is enabled.
     */
    public void setFieldOfView(float min, float max) {
        if (!this.enabled || max < min) {
            return;
        }
        this.fovRange.setRange(min < 0.01f ? 0.01f : min, max > 179.0f ? 179.0f : max);
        setFieldOfViewInternal(this.targetZoom);
        setZoomInternal(null, this.zoom, false, true, false);
    }

    @Override
    public boolean panBy(Object sender, float amount) {
        if (!this.enabled) {
            return false;
        }
        // Since maxVerticalAngle = 218.10446 / ratio * fov, zoom drops by amount * fov / ratio,
        // e.g. amount 3, fov 30, ratio 1.5 lowers zoom by 60.
        return setZoomInternal(sender, this.zoom - ((amount / 218.10446f) * this.maxVerticalAngle), false, true, false);
    }

    @Override
    protected void finalize() throws Throwable {
        stopAnimation(null);
        this.targetRotation = null;
        this.currentRotation = null;
        this.fovRange = null;
        this.secondaryListener = null;
        this.listener = null;
        super.finalize();
    }

    @Override
    protected void initialize() {
        // Fields are set before super.initialize() and setEnabled(true). With the range [30, 90],
        // the starting zoom and targetZoom are both 90. maxVerticalAngle and zoomSpeed are
        // computed here from the screen ratio at that moment, provided 30 differs from the prior
        // degree values.
        this.touchEnabled = true;
        this.enabled = true;
        this.fovRange = FloatRange.of(30.0f, 90.0f);
        this.zoom = RangeUtils.clamp(90.0f, this.fovRange);
        this.targetZoom = this.zoom;
        setFieldOfViewDegreesInternal(30.0f);
        this.rotationSpeed = 5;
        setZoomDegreesInternal(30.0f);
        this.animationType = 2;
        this.currentRotation = Vector3.of(0.0f, 0.0f, 0.0f);
        this.targetRotation = Vector3.of(0.0f, 0.0f, 0.0f);
        this.animating = false;
        this.animationKind = CameraAnimationType.PLCameraAnimationTypeNone;
        this.animator = null;
        super.initialize();
        setEnabled(true);
    }

    @Override
    protected void onAfterDraw(GL10 gl10, RenderContext renderContext) {
    }

    @Override
    protected void onBeforeDraw() {
    }

    @Override
    protected void onDraw(GL10 gl10, RenderContext renderContext) {
    }

    public void setAnimationType(int i) {
        if (!this.enabled || i <= 0) {
            return;
        }
        this.animationType = i;
    }

    @Override
    public boolean cancelAnimation(Object obj) {
        if (!this.enabled) {
            return false;
        }
        return stopAnimation(obj);
    }

    @Override
    public void setDisabled(boolean z) {
        this.enabled = !z;
    }

    public void setFieldOfViewDegrees(float f) {
        // Accepts 1 to 100 inclusive and ignores any other value without notice.
        if (!this.enabled || f < 1.0f || f > 100.0f) {
            return;
        }
        setFieldOfViewDegreesInternal(f);
    }

    protected void setFieldOfViewDegreesInternal(float f) {
        // The screen ratio is read only when the degrees change, so a later ratio change leaves
        // maxVerticalAngle stale until the degrees change again.
        if (this.fieldOfViewDegrees != f) {
            this.fieldOfViewDegrees = f;
            this.maxVerticalAngle = (218.10446f / ScreenInfo.getRatio()) * f;
        }
    }

    public void setFieldOfView(FloatRange floatRange) {
        setFieldOfView(floatRange.min, floatRange.max);
    }

    /**
     * Returns false while disabled or when super.copyFrom fails. It returns true even when
     * sceneObject is not a CameraSettings and only base state was copied. Each setter keeps its
     * own bounds, so a source value out of range, e.g. rotation speed 0, leaves the current value
     * in place. setFieldOfView may send onZoom during the copy.
     */
    @Override
    public boolean copyFrom(SceneObject sceneObject) {
        if (this.enabled && super.copyFrom(sceneObject)) {
            if (sceneObject instanceof CameraSettings) {
                CameraSettings cameraSettings = (CameraSettings) sceneObject;
                setFieldOfView(cameraSettings.getFovRange());
                setFieldOfViewDegrees(cameraSettings.getFieldOfViewDegrees());
                setRotationSpeed(cameraSettings.getRotationSpeedValue());
                setFieldOfViewInternal(cameraSettings.getTargetZoom());
                setTouchEnabled(cameraSettings.isTouchEnabled());
                // force skips the touchEnabled check; notify false means no onZoom is sent.
                setZoomInternal(null, cameraSettings.getZoom(), true, false, false);
                setZoomDegrees(cameraSettings.getZoomDegrees());
                setAnimationType(cameraSettings.getAnimationType());
                setRotation(cameraSettings.getCurrentRotation());
                setSecondaryListener(cameraSettings.getSecondaryListener());
            }
            return true;
        }
        return false;
    }

    /**
     * Sets targetZoom clamped into fovRange, e.g. 120 in [30, 90] gives 90; it does nothing while
     * disabled.
     */
    public void setFieldOfViewInternal(float f) {
        if (this.enabled) {
            this.targetZoom = RangeUtils.clamp(f, this.fovRange);
        }
    }

    public void setRotation(Vector3 vector3) {
        // Null is ignored; only x and y are copied, z is not read.
        if (vector3 != null) {
            setRotationX(vector3.x);
            setRotationY(vector3.y);
        }
    }

    @Override
    public void onUpdate(Object sender) {
        // Runs in this order: base frame update, stopAnimation (which sends onAnimationEnd if an
        // animation was running), zoom moved to targetZoom (onZoom only on change),
        // currentRotation x and y passed to rotateInternal as deltas, and finally onUpdate to both
        // listeners.
        if (this.enabled) {
            super.updateFrame();
            stopAnimation(sender);
            setZoomInternal(sender, this.targetZoom, false, true, false);
            rotateInternal(sender, this.currentRotation.x, this.currentRotation.y, false, true, false);
            if (this.listener != null) {
                this.listener.onUpdate(sender, this);
            }
            if (this.secondaryListener != null) {
                this.secondaryListener.onUpdate(sender, this);
            }
        }
    }

    protected void setZoomDegreesInternal(float f) {
        if (this.zoomDegrees != f) {
            this.zoomDegrees = f;
            this.zoomSpeed = (218.10446f / ScreenInfo.getRatio()) * f;
        }
    }

    protected boolean setZoomInternal(Object sender, float zoom, boolean force, boolean notify, boolean animated) {
        // force bypasses touchEnabled. A value equal to the current zoom after clamping returns
        // false with no event, e.g. 120 in [30, 90] while zoom is 90.
        if (!force && !this.touchEnabled) {
            return false;
        }
        float clamped = RangeUtils.clamp(zoom, this.fovRange);
        if (this.zoom == clamped) {
            return false;
        }
        this.zoom = clamped;
        if (notify) {
            if (this.listener != null) {
                this.listener.onZoom(sender, this, clamped, animated);
            }
            if (this.secondaryListener != null) {
                this.secondaryListener.onZoom(sender, this, clamped, animated);
            }
        }
        return true;
    }

    public void setSecondaryListener(CameraListener cameraListener) {
        if (!this.enabled) {
            return;
        }
        this.secondaryListener = cameraListener;
    }

    public void setRotationSpeed(int i) {
        if (!this.enabled || i <= 0) {
            return;
        }
        this.rotationSpeed = i;
    }

    public void setZoomDegrees(float f) {
        // Accepts 1 to 180, wider than the 1 to 100 that setFieldOfViewDegrees allows.
        if (!this.enabled || f < 1.0f || f > 180.0f) {
            return;
        }
        setZoomDegreesInternal(f);
    }

    public void setRotationX(float f) {
        if (this.enabled) {
            // x is clamped with the pitch limit, while setRotationY clamps y with the roll limit.
            this.currentRotation.x = clampRotation(f, getPitchLimit());
        }
    }

    public void setRotationY(float f) {
        if (this.enabled) {
            this.currentRotation.y = clampRotation(f, getRollLimit());
        }
    }

    public PanoramaCamera(CameraSettings cameraSettings) {
        // All copying goes through copyFrom, which copies only while enabled is true.
        copyFrom(cameraSettings);
    }

    public PanoramaCamera() {
    }
}
