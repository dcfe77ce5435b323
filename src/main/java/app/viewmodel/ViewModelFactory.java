/*
 * Builds view models by matching the requested class against a fixed array of initializers given
 * at construction. b walks the whole array, invokes each initializer whose class equals the
 * request and keeps only the latest result, throwing IllegalArgumentException when that result is
 * missing or not an x_2. The one-argument a passes the call to z_2.a together with this factory.
 */
package app.viewmodel;

import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements y_2.b_2 {
   private final ViewModelInitializer[] initializers;

   public ViewModelFactory(ViewModelInitializer... initializers) {
      Intrinsics.checkNotNullParameter(initializers, "initializers");
      // Keeps the caller's varargs array without copying, so later writes to that array change the
      // lookup.
      this.initializers = initializers;
   }

   @Override
   public x_2 a(Class modelClass) {
      return z_2.a(this, modelClass);
   }

   @Override
   public x_2 b(Class modelClass, CreationExtras extras) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      Intrinsics.checkNotNullParameter(extras, "extras");
      ViewModelInitializer[] initializers = this.initializers;
      x_2 viewModel = null;
      // The last initializer registered for the class wins.
      for (ViewModelInitializer initializer : initializers) {
         // Matches by Class equality, so a subclass or superclass of modelClass never matches.
         if (Intrinsics.areEqual(initializer.getModelClass(), modelClass)) {
            // Every matching initializer runs, including earlier ones whose result is later
            // overwritten.
            Object created = initializer.getInitializer().invoke(extras);
            if (created instanceof x_2) {
               viewModel = (x_2) created;
            } else {
               // A non-x_2 result resets the answer. If two matches return a view model and then a
               // string, the call throws even though the first one succeeded.
               viewModel = null;
            }
         }
      }

      // Also reached when no initializer matched or when the last match returned null.
      if (viewModel == null) {
         throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
      }
      return viewModel;
   }

}
