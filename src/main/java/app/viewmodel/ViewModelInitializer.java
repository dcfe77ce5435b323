package app.viewmodel;

import b2.l_2;

/**
 * ViewModelFactory calls getInitializer().j(extras) for requests whose class matches modelClass.
 */
public final class ViewModelInitializer {
   private final l_2 initializer;
   private final Class modelClass;

   public ViewModelInitializer(Class clazz, l_2 initializer) {
      c2.l_2.e(clazz, "clazz");
      c2.l_2.e(initializer, "initializer");
      this.modelClass = clazz;
      this.initializer = initializer;
   }

   public final Class getModelClass() {
      return this.modelClass;
   }

   public final l_2 getInitializer() {
      return this.initializer;
   }
}
