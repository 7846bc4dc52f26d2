/*
 * Fills a container view with one bound row per manual link. It clears the container, inflates an
 * item layout for each link attached to the container, and gives each row a
 * ManualLinkItemViewModel. All rows of one bind share a single ManualLinkOpener.
 */
package app.manuals;

import bindings.TableOfContentsItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sysalio.driversguidecore.model.data.ManualLink;

import java.util.Iterator;
import java.util.List;

public final class TableOfContentsBinder {
   public static final TableOfContentsBinder INSTANCE;

   static {
      INSTANCE = new TableOfContentsBinder();
   }

   private TableOfContentsBinder() {
   }

   public static final void bindTableOfContents(ViewGroup parent, List<ManualLink> tableOfContentsItems) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(tableOfContentsItems, "tableOfContentsItems");
      // Removing the old views first means rebinding with a new list replaces the rows instead of
      // appending to them.
      parent.removeAllViews();
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Intrinsics.checkNotNull(context);
      // One opener is created per bind, even when the list is empty.
      ManualLinkOpener opener = new ManualLinkOpener(context);
      Iterator iterator = tableOfContentsItems.iterator();

      // One item row (layout 2131558512) is inflated into the parent per link.
      while(iterator.hasNext()) {
         // With attachToParent set to true, each row is added to the parent as it is inflated, so
         // rows keep the list's order.
         TableOfContentsItemBinding binding = (TableOfContentsItemBinding)DataBindingUtil.inflate(inflater, 2131558512, parent, true);
         binding.setViewModel(new ManualLinkItemViewModel(context, (ManualLink)iterator.next(), opener));
      }

   }

   /** The bindings' adapter for a table-of-contents container; a null list leaves it as it is. */
   public static final void bindItems(ViewGroup parent, List<ManualLink> items) {
      if (items != null) {
         bindTableOfContents(parent, items);
      }
   }
}
