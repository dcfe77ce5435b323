package app.viewmodel;

import c2.g_2;
import c2.l_2;

public final class MutableCreationExtras extends CreationExtras {
   public MutableCreationExtras() {
      // Mask 1 selects EmptyExtras, so this starts with that instance's entries copied in.
      this((CreationExtras)null, 1, (g_2)null);
   }

   public MutableCreationExtras(CreationExtras initialExtras) {
      l_2.e(initialExtras, "initialExtras");
      // Copies the entries, so later put2 calls leave the source untouched.
      this.getEntries().putAll(initialExtras.getEntries());
   }

   // Bit 0 of the mask selects the empty extras instead of the given ones.
   public MutableCreationExtras(CreationExtras initialExtras, int mask, g_2 marker) {
      this((mask & 1) != 0 ? CreationExtras.EmptyExtras.instance : initialExtras);
   }

   public final void put2(CreationExtras.Key key, Object value) {
      l_2.e(key, "key");
      this.getEntries().put(key, value);
   }
}
