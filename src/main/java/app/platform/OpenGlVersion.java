/*
 * Enumerates OpenGL versions 1.0, 1.1 and 2.0 as distinct constants.
 */
package app.platform;

public enum OpenGlVersion {
   PLOpenGLVersion1_0,
   PLOpenGLVersion1_1,
   PLOpenGLVersion2_0;
   
   private OpenGlVersion() {
   }
}
