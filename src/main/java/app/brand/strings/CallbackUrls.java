package app.brand.strings;

import app.config.AppConfig;
import app.config.DisplayMode;

// A static class contains the callback url
public abstract class CallbackUrls {

  /**
   * One display mode selects the first scheme; all other modes get the second.
   */
  public static final String getCallbackUrl() {
    return (AppConfig.INSTANCE.getDisplayMode() == DisplayMode.BMW ? "acmedriversguide" : "picodriversguide") + "://callback";
  }
}
