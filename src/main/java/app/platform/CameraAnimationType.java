/*
 * Names three camera animation kinds, including a none value.
 */
package app.platform;

public enum CameraAnimationType {
   PLCameraAnimationTypeNone,
   PLCameraAnimationTypeFov,
   PLCameraAnimationTypeLookAt;
   
   private CameraAnimationType() {
   }
}
