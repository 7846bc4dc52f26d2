/*
 * Two-argument comparator for ManualLink objects, exposed as a shared INSTANCE. Each link is
 * mapped to its table-of-contents item type through the TableOfContentsItemType companion. When
 * both types resolve, they are ordered by a Result comparator; the case where a type is missing is
 * handled before that step.
 */
package app.account;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.Result;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

final class CompareManualLinks extends Lambda implements Function2 {
   public static final CompareManualLinks INSTANCE = new CompareManualLinks();

   CompareManualLinks() {
      super(2);
   }

   public final Integer compareManualLinks(ManualLink manualLink1, ManualLink manualLink2) {
      Intrinsics.checkNotNullParameter(manualLink1, "manualLink1");
      Intrinsics.checkNotNullParameter(manualLink2, "manualLink2");
      TableOfContentsItemType.Companion companion = TableOfContentsItemType.Companion;
      // Both lookups run before any check, so every call resolves both links even when the first
      // has no type.
      TableOfContentsItemType firstType = companion.fromManualLink(manualLink1);
      TableOfContentsItemType secondType = companion.fromManualLink(manualLink2);
      boolean missingType;
      if (firstType != null && secondType != null) {
         missingType = false;
      } else {
         missingType = true;
      }

      // Links without a resolvable type are treated as equal
      int result;
      if (missingType) {
         result = 0;
      } else {
         // A new Result is created for each comparison. Its compare value is returned unchanged
         // and boxed as an Integer.
         result = (new Result()).compare(firstType, secondType);
      }

      return result;
   }

   @Override
   public Object invoke(Object first, Object second) {
      return this.compareManualLinks((ManualLink)first, (ManualLink)second);
   }
}
