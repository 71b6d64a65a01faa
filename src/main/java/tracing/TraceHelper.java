package tracing;

import android.os.Build;
import android.os.Trace;

/** Whether trace sections are being recorded. */
public final class TraceHelper {
  private TraceHelper() {
  }

  public static boolean isEnabled() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled();
  }
}
