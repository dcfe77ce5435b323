package camera;

import app.platform.CameraAnimationType;

/**
 * obj is the sender supplied by the caller and may be null; the second argument is the camera
 * itself.
 */
public interface CameraListener {
    void onAnimationEnd(Object obj, CameraSettings cameraSettings, CameraAnimationType cameraAnimationType);

    void onRotate(Object obj, CameraSettings cameraSettings, float f, float f2, boolean z);

    void onRotationChanged(Object obj, CameraSettings cameraSettings, float f, float f2, float f3);

    void onUpdate(Object obj, CameraSettings cameraSettings);

    void onZoom(Object obj, CameraSettings cameraSettings, float f, boolean z);
}
