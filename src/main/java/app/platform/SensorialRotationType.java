/*
 * Distinguishes an unknown rotation source from gyroscope rotation and from
 * accelerometer-plus-magnetometer rotation.
 */
package app.platform;

public enum SensorialRotationType {
   PLSensorialRotationTypeUnknow,
   PLSensorialRotationTypeGyroscope,
   PLSensorialRotationTypeAccelerometerAndMagnetometer;
   
   private SensorialRotationType() {
   }
}
