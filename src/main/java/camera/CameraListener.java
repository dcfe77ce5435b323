package camera;

import app.platform.CameraAnimationType;

/**
 * sender is supplied by the caller and may be null; camera is the camera itself.
 */
public interface CameraListener {
    void onAnimationEnd(Object sender, CameraSettings camera, CameraAnimationType animationType);

    void onRotate(Object sender, CameraSettings camera, float yaw, float pitch, boolean animated);

    void onRotationChanged(Object sender, CameraSettings camera, float yaw, float pitch, float roll);

    void onUpdate(Object sender, CameraSettings camera);

    void onZoom(Object sender, CameraSettings camera, float zoom, boolean animated);
}
