/*
 * Shared predicate that keeps a ManualLink only when TableOfContentsItemType can resolve a type
 * for it.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

final class ManualLinkHasIndex extends Lambda implements Function1 {
   public static final ManualLinkHasIndex INSTANCE = new ManualLinkHasIndex();

   ManualLinkHasIndex() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.hasIndex((ManualLink)arg);
   }

   public final Boolean hasIndex(ManualLink manualLink) {
      Intrinsics.checkNotNullParameter(manualLink, "manualLink");
      // Links that pass this check have a type, so if they are filtered here before sorting,
      // CompareManualLinks orders each pair through Result.
      return TableOfContentsItemType.Companion.fromManualLink(manualLink) != null;
   }
}
