/*
 * Tracks touch state, adding stages for the first single tap, later single taps and double taps to
 * the touch phases.
 */
package app.platform;

public enum TouchStatus {
   PLTouchStatusNone,
   PLTouchStatusBegan,
   PLTouchStatusMoved,
   PLTouchStatusEnded,
   PLTouchStatusFirstSingleTapCount,
   PLTouchStatusSingleTapCount,
   PLTouchStatusDoubleTapCount;
   
   private TouchStatus() {
   }
}
