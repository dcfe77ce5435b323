/*
 * Binds a model class to a single-argument function, both fixed once constructed.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModelFactory calls getInitializer().invoke(extras) for requests whose class matches modelClass.
 */
public final class ViewModelInitializer {
   private final Function1 initializer;
   private final Class modelClass;

   /**
    * Both arguments are checked before assignment, so a null for either one throws and neither
    * field is ever null.
    */
   public ViewModelInitializer(Class clazz, Function1 initializer) {
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      this.modelClass = clazz;
      this.initializer = initializer;
   }

   public final Class getModelClass() {
      return this.modelClass;
   }

   public final Function1 getInitializer() {
      return this.initializer;
   }
}
