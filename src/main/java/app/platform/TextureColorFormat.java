/*
 * Lists texture pixel formats by channel bit layout, plus an unknown value.
 */
package app.platform;

public enum TextureColorFormat {
   PLTextureColorFormatUnknown,
   PLTextureColorFormatRGBA8888,
   PLTextureColorFormatRGB565,
   PLTextureColorFormatRGBA4444;
   
   private TextureColorFormat() {
   }
}
