/*
 * Stores creation extras in an insertion-ordered map that getEntries exposes directly. EmptyExtras
 * is a shared instance that starts with no entries.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
   private final Map entries = new LinkedHashMap();

   public interface Key {
   }

   public static final class EmptyExtras extends CreationExtras {
      public static final EmptyExtras instance = new EmptyExtras();

      private EmptyExtras() {
      }
   }

   /**
    * Returns the live map rather than a copy, so writes through it change this object's extras.
    */
   public final Map getEntries() {
      return this.entries;
   }
}
