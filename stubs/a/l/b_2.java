/*
 * Stand-in for the application base class of a library that isn't served here (obfuscated name
 * kept as the app calls it): a plain Application.
 */
package a.l;

import android.app.Application;

public class b_2 extends Application {
}
