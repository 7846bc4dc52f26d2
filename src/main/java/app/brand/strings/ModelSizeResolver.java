/*
 * Picks a CodeModels resource for a code model string from whether it contains "G12", but only
 * outside MINI display mode.
 */
package app.brand.strings;

import app.config.AppConfig;
import app.config.DisplayMode;
import app.model.CodeModels;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Resolves the resource for a given code model; the MINI brand has none.

public final class ModelSizeResolver {
  public static final ModelSizeResolver INSTANCE = new ModelSizeResolver();

  private ModelSizeResolver() {
  }

  public static final int getModelResource(String codeModel) {
    Intrinsics.checkNotNullParameter(codeModel, "codeModel");
    if (AppConfig.INSTANCE.getDisplayMode() != DisplayMode.MINI) {
      // A case-sensitive substring test. For example, "G12 LCI" gives G12_RESOURCE, while "g12"
      // gives DEFAULT_RESOURCE.
      return StringsKt.contains(codeModel, "G12", false) ? CodeModels.G12_RESOURCE : CodeModels.DEFAULT_RESOURCE;
    } else {
      // Callers get 0 rather than a resource id.
      return 0;
    }
  }
}
