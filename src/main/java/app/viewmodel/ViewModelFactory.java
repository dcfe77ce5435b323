package app.viewmodel;

import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import c2.l_2;

public final class ViewModelFactory implements y_2.b_2 {
   private final ViewModelInitializer[] initializers;

   public ViewModelFactory(ViewModelInitializer... initializers) {
      l_2.e(initializers, "initializers");
      this.initializers = initializers;
   }

   @Override
   public x_2 a(Class modelClass) {
      return z_2.a(this, modelClass);
   }

   /**
    * Throws IllegalArgumentException when no initializer matches modelClass or the last matching
    * one yields something other than x_2.
    */
   @Override
   public x_2 b(Class modelClass, CreationExtras extras) {
      l_2.e(modelClass, "modelClass");
      l_2.e(extras, "extras");
      ViewModelInitializer[] initializers = this.initializers;
      x_2 viewModel = null;
      // The last initializer registered for the class wins.
      for (ViewModelInitializer initializer : initializers) {
         if (l_2.a(initializer.getModelClass(), modelClass)) {
            Object created = initializer.getInitializer().j(extras);
            // A non-x_2 result clears any earlier match, so the call then fails even if an earlier
            // initializer succeeded.
            if (created instanceof x_2) {
               viewModel = (x_2) created;
            } else {
               viewModel = null;
            }
         }
      }

      if (viewModel == null) {
         throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
      }
      return viewModel;
   }

}
