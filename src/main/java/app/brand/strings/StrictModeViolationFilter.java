package app.brand.strings;

import android.os.strictmode.Violation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filter manager for StrictMode violations. A violation matched by any handler is ignored.
 */
public final class StrictModeViolationFilter {
  public static final DefaultFilters defaults = new DefaultFilters();
  /**
   * Each handler takes a Violation and returns a Boolean. Handlers are checked in the order they
   * were added.
   */
  private final List<Function1> handlers = new ArrayList<>();

  public final void addHandler(Function1 handler) {
    Intrinsics.checkNotNullParameter(handler, "handler");

    handlers.add(handler);
  }

  /**
   * Returns true at the first handler that matches, so later handlers are not called. With no
   * handlers, nothing matches. A handler that returns null or a non-Boolean throws here.
   */
  public final boolean matches(Violation violation) {
    Intrinsics.checkNotNullParameter(violation, "violation");

    Iterator<Function1> handlerIterator = handlers.iterator();
    while (handlerIterator.hasNext()) {
      Function1 handler = handlerIterator.next();
      if ((Boolean) handler.invoke(violation)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Default filters for StrictMode violations held by the default StrictModeViolationFilter instance.
   * Currently filters:
   *  - UntaggedSocketViolations
   *  - CountlyStack violations
   *  - ViewConfiguration violations
   *  - InsetsSourceControl violations
   */
  public static final class DefaultFilters {
    private DefaultFilters() {
    }

    /**
     * Each call builds a new filter with the four default handlers, so adding a handler to one
     * result does not affect another.
     */
    public final StrictModeViolationFilter createDefault() {
      StrictModeViolationFilter filter = new StrictModeViolationFilter();
      filter.addHandler(UntaggedSocketFilter.INSTANCE);
      filter.addHandler(CountlyStackFilter.INSTANCE);
      filter.addHandler(ViewConfigurationFilter.INSTANCE);
      filter.addHandler(InsetsSourceControlFilter.INSTANCE);
      return filter;
    }
  }
}
