package trace;

import android.os.Trace;

/**
 * Thin pass-throughs to android.os.Trace, whose isEnabled and setCounter need API 29.
 */
public final class PlatformTrace {

  /**
   * Returns whether tracing is currently enabled.
   */
  public static boolean isEnabled() {
    return Trace.isEnabled();
  }

  /**
   * Sets a trace counter to the given value.
   */
  public static void setCounter(String counterName, int value) {
    Trace.setCounter(counterName, value);
  }
}
