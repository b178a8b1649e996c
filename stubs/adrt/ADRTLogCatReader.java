/*
 * Stand-in for the IDE's log bridge (a host program, not served here): it takes the
 * activity's context and the IDE package name, and does nothing with them.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

  public static void onContext(Context context, String idePackageName) {
  }
}
