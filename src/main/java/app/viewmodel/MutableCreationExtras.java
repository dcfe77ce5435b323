package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
   public MutableCreationExtras() {
      // Mask 1 selects EmptyExtras, so this starts with that instance's entries copied in.
      this(null, 1, null);
   }

   public MutableCreationExtras(CreationExtras initialExtras) {
      Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
      // Copies the entries, so later set calls leave the source untouched.
      this.getEntries().putAll(initialExtras.getEntries());
   }

   // Bit 0 of the mask selects the empty extras instead of the given ones.
   public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? CreationExtras.EmptyExtras.instance : initialExtras);
   }

   public final void set(CreationExtras.Key key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      this.getEntries().put(key, value);
   }
}
