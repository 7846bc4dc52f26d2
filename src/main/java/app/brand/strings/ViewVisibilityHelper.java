/*
 * Switches a nullable view between ViewFader's fade-in and a 300 ms fade-out. A null view does
 * nothing.
 */
package app.brand.strings;

import android.view.View;

public final class ViewVisibilityHelper {
  public static final ViewVisibilityHelper INSTANCE = new ViewVisibilityHelper();

  private ViewVisibilityHelper() {
  }

  public static final void setFadeVisible(View view, boolean fadeVisible) {
    if (fadeVisible) {
      if (view != null) {
        ViewFader.INSTANCE.fadeIn(view);
      }
    } else if (view != null) {
      // A mask of 2 makes ViewFader ignore the 0 and use 300 ms.
      ViewFader.fadeOut$default(ViewFader.INSTANCE, view, 0, 2, null);
    }

  }
}
