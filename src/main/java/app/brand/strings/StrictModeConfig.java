/*
 * Turns on StrictMode VM-policy detection with logging, plus a listener that passes each violation
 * through the default filter chain. Violations that no filter matches are thrown as
 * StrictModeViolationException on the listener's own thread. enable does nothing when Espresso is
 * on the classpath.
 */
package app.brand.strings;

import android.os.StrictMode;
import android.os.strictmode.Violation;

import com.sysalio.driversguidecore.exceptions.StrictModeViolationException;

import java.util.concurrent.Executors;

import logging.Logger;

public final class StrictModeConfig {
  public static final StrictModeConfig INSTANCE = new StrictModeConfig();
  /**
   * Built once when the class loads, with the four default handlers.
   */
  private static final StrictModeViolationFilter violationFilter = StrictModeViolationFilter.defaults.createDefault();

  private StrictModeConfig() {
  }

  // Violations that no filter matches are thrown as exceptions
  private static final void handleViolation(Violation violation) {
    if (violationFilter.matches(violation)) {
      return;
    }

    Throwable cause = violation.getCause();
    if (cause != null) {
      // With a cause, the message is the violation's toString and the cause is kept.
      throw new StrictModeViolationException(violation.toString(), cause);
    }
    throw new StrictModeViolationException(violation.getMessage(), null);
  }

  private final boolean isInstrumentationTest() {
    try {
      // Only the presence of the class matters. Any lookup failure means no instrumentation test.
      Class.forName("androidx.test.espresso.Espresso");
      return true;
    } catch (Exception e) {
      //ignore
    }
    return false;
  }

  public final void enable() {
    if (isInstrumentationTest()) {
      Logger.info("Instrumentation tests detected, will not enable StrictMode.");
      return;
    }

    // Each call installs a new policy with a new single-thread executor for the listener.
    StrictMode.setVmPolicy(
      new StrictMode.VmPolicy.Builder()
        .detectAll()
        .penaltyLog()
        .penaltyListener(
          Executors.newSingleThreadExecutor(),
          (StrictMode.OnVmViolationListener) violation -> handleViolation(violation)
        )
        .build()
    );
  }
}
