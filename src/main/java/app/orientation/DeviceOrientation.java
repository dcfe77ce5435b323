/*
 * Lists device orientation states, from an unknown state through portrait and landscape variants
 * to face up and face down.
 */
package app.orientation;

public enum DeviceOrientation {
   UIDeviceOrientationUnknown,
   UIDeviceOrientationPortrait,
   UIDeviceOrientationPortraitUpsideDown,
   UIDeviceOrientationLandscapeLeft,
   UIDeviceOrientationLandscapeRight,
   UIDeviceOrientationFaceUp,
   UIDeviceOrientationFaceDown;
   
   private DeviceOrientation() {
   }
}
