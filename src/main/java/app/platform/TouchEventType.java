/*
 * Names the three phases of a touch event: began, moved and ended.
 */
package app.platform;

public enum TouchEventType {
   PLTouchEventTypeBegan,
   PLTouchEventTypeMoved,
   PLTouchEventTypeEnded;
   
   private TouchEventType() {
   }
}
