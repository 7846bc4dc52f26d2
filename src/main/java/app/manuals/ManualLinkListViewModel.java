/*
 * Holds the manual links for a two-column table of contents. setManualLinks stores the prepared
 * list and notifies the binding. The getters split the list into a first half, which takes the
 * extra item when the count is odd, and a second half. Both halves are subList views over the
 * stored list, recomputed on each call.
 */
package app.manuals;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.sysalio.driversguidecore.model.data.ManualLink;

import links.ManualLinkLists;

import java.util.ArrayList;
import java.util.List;

public final class ManualLinkListViewModel extends BaseObservable {
   private final Context context;
   private List<ManualLink> manualLinks;

   public ManualLinkListViewModel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.manualLinks = new ArrayList<>();
   }

   private final int halfSize(List<ManualLink> links) {
      // Rounds up. With 5 links this gives (5+1)/2 = 3, so the first half is items 0 to 2 and the
      // second half is items 3 to 4. With 0 links it gives 0, and both halves are empty.
      return (links.size() + 1) / 2;
   }

   public final List<ManualLink> getFirstHalf() {
      List<ManualLink> links = this.manualLinks;
      // The result is a view, so it reflects the list as it is stored at this moment.
      return links.subList(0, this.halfSize(links));
   }

   public final List<ManualLink> getManualLinks() {
      return this.manualLinks;
   }

   public final List<ManualLink> getSecondHalf() {
      List<ManualLink> links = this.manualLinks;
      int half = this.halfSize(links);
      int size = this.manualLinks.size();
      return links.subList(half, size);
   }

   public final void setManualLinks(List<ManualLink> manualLinks) {
      Intrinsics.checkNotNullParameter(manualLinks, "manualLinks");
      // Links pass through ManualLinkLists.prepare before they are stored, and both halves are cut
      // from the prepared result, not from the argument.
      this.manualLinks = ManualLinkLists.INSTANCE.prepare(manualLinks);
      // Generated binding property ids of the bound list properties.
      this.notifyPropertyChanged(98);
      this.notifyPropertyChanged(99);
      this.notifyPropertyChanged(97);
      this.notifyPropertyChanged(2);
   }

   /** The first column of the table of contents (the binding's name for getFirstHalf). */
   public final List<ManualLink> getTableOfContents() {
      return this.getFirstHalf();
   }

   /** The second column of the table of contents (the binding's name for getSecondHalf). */
   public final List<ManualLink> getMenuItems() {
      return this.getSecondHalf();
   }
}
