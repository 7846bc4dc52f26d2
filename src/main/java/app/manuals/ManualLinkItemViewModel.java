/*
 * View model for one table-of-contents row. It exposes a title and an icon derived from a
 * ManualLink for data binding. On click it dispatches a content-opened analytics event and routes
 * to the screen for the link's item type. The item type is recomputed from the link on each use. A
 * null link yields an empty title, no icon and a click that does nothing.
 */
package app.manuals;

import kotlin.jvm.internal.Intrinsics;

import app.home.viewmodel.TocItemIcons;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.sysalio.driversguide.ui.common.subentry.SubentriesActivity;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.bookmark.BookmarkActivity;
import com.sysalio.driversguide.ui.home.pdf.PdfListActivity;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import analytics.event.ContentNavigationEvent;
import analytics.event.EventDispatcher;
import analytics.event.ManualSection;

public final class ManualLinkItemViewModel extends BaseObservable {
   private final Context context;
   private final ManualLink manualLink;
   private final ManualLinkOpener manualLinkOpener;

   /**
    * Only the context is checked; manualLink and manualLinkOpener may be null, and every method
    * tests them before use.
    */
   public ManualLinkItemViewModel(Context mContext, ManualLink manualLink, ManualLinkOpener manualLinkOpener) {
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      this.context = mContext;
      this.manualLink = manualLink;
      this.manualLinkOpener = manualLinkOpener;
   }

   public final Drawable getIcon() {
      int iconResId = this.getIconResId();
      Drawable icon;
      // Zero means there is no icon resource, either because the link is null or because its type
      // could not be resolved, so ContextCompat is never called with it.
      if(iconResId == 0) {
         icon = null;
      } else {
         icon = ContextCompat.getDrawable(this.context, iconResId);
      }

      return icon;
   }

   public final int getIconResId() {
      ManualLink link = this.manualLink;
      int none = 0;
      int iconResId = none;
      if(link == null) {
         return iconResId;
      } else {
         // When fromManualLink returns null for this link, the method returns 0.
         TableOfContentsItemType itemType = TableOfContentsItemType.Companion.fromManualLink(link);
         iconResId = none;
         if(itemType != null) {
            // The icon is chosen by TocItemIcons from the resolved item type alone.
            iconResId = TocItemIcons.getIconResId(itemType);
         }

         return iconResId;
      }
   }

   public final String getTitle() {
      ManualLink link = this.manualLink;
      String result;
      if(link == null) {
         result = "";
      } else {
         String title = link.getTitle();
         result = title;
         // A link without a title also maps to an empty string, so getTitle never returns null.
         if(title == null) {
            result = "";
         }
      }

      return result;
   }

   public final void onClick() {
      ManualLink link = this.manualLink;
      if(link != null) {
         TableOfContentsItemType itemType = TableOfContentsItemType.Companion.fromManualLink(link);
         if(itemType != null) {
            ManualSection section = itemType.getManualSection();
            // Not every item type has an analytics section; when it has none, the event is skipped
            // but navigation still happens.
            if(section != null) {
               EventDispatcher.instance.dispatch(new ContentNavigationEvent.ContentOpened(section));
            }

            Intent intent;
            // The four list-style types open the sub-entries screen, which is given the link and
            // its type.
            switch(itemType) {
            case OWNERS_MANUAL:
            case QUICK_REFERENCE_GUIDE:
            case VIDEOS:
            case QUICK_LINKS:
               intent = SubentriesActivity.Companion.createIntent(this.context, this.manualLink, itemType);
               this.context.startActivity(intent);
               break;
            case ADDITIONAL_VIDEOS:
               // Additional-videos links go through the shared opener, which chooses between a
               // vehicle-specific page and a generic one. Without an opener, the click does
               // nothing for this type.
               ManualLinkOpener opener = this.manualLinkOpener;
               if(opener != null) {
                  opener.openManualLink(this.manualLink);
               }
               break;
            case INDICATOR_WARNING_LIGHTS:
            case FREQUENTLY_ASKED_QUESTIONS:
               // The link's title is passed as both the first and the fifth string and its target
               // as the third; the empty string and true are fixed arguments.
               intent = ArticleViewerActivity.Companion.createIntent(this.context, this.manualLink.getTitle(), "", this.manualLink.getTarget(), this.manualLink.getTitle(), true);
               this.context.startActivity(intent);
               break;
            case PDF_MANUALS:
               // The PDF list screen is opened without passing the link.
               intent = PdfListActivity.Companion.createIntent(this.context);
               this.context.startActivity(intent);
               break;
            case BOOKMARKS:
               intent = BookmarkActivity.Companion.createIntent(this.context, this.manualLink);
               this.context.startActivity(intent);
               break;
            // Any other item type is ignored after the analytics event.
            default:
               break;
            }
         }
      }

   }
}
