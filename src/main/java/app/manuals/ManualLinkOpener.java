/*
 * Opens a video link from a manual. openManualLink first tries a vehicle-specific page in a custom
 * tab. That page is built from the manual's VIN, resolved by the injected VinManager, and the
 * customer portal URL for the current locale and brand. If that fails, it falls back to the link's
 * own target, or to the brand's videos URL when the target is empty, and opens it with a VIEW
 * intent. Each path dispatches its own analytics section just before launching.
 */
package app.manuals;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import app.guide.AppBrand;
import app.portal.BrandStrings;
import app.portal.CustomerPortal;
import app.portal.VinManager;

import analytics.event.ContentNavigationEvent;
import analytics.event.EventDispatcher;
import analytics.event.ManualSection;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualLink;

import java.util.Locale;

public final class ManualLinkOpener {
   /**
    * Assigned during construction through the application component; reading it through
    * getVinSecurityManager before that throws.
    */
   public VinManager vinSecurityManager;
   private final Context context;

   public ManualLinkOpener(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // Injection runs in the constructor, so vinSecurityManager is set before any open call.
      DriversGuideApplication.Companion.getComponent(context).inject(this);
   }

   // Opens the vehicle-specific video page in a custom tab; returns false when no such page is available.
   private final boolean tryOpenVinSpecific(ManualLink link) {
      Manual manual = link.getManual();
      if(manual == null) {
         return false;
      } else {
         String vin = manual.getVin();
         if(vin == null) {
            return false;
         } else {
            // A VIN the manager cannot resolve gives null, which sends the caller to the generic
            // path.
            String resolved = this.getVinSecurityManager().lookup(vin);
            if(resolved == null) {
               return false;
            } else {
               CustomerPortal portal = CustomerPortal.instance;
               Locale locale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
               Brand brand = AppBrand.brand;
               Intrinsics.checkNotNullExpressionValue(brand, "CURRENT_BRAND");
               String url = portal.buildCustomerPortalUrl(locale, brand, resolved, this.context);
               // A missing portal URL also returns false, before any analytics event is sent.
               if(url == null) {
                  return false;
               }
               EventDispatcher.instance.dispatch(new ContentNavigationEvent.ContentOpened(ManualSection.HowToVideosVinSpecific));
               CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
               Intrinsics.checkNotNullExpressionValue(customTabsIntent, "build(...)");
               customTabsIntent.launchUrl(this.context, Uri.parse(url));
               return true;
            }
         }
      }
   }

   private final void openGenericVideo(ManualLink link) {
      String target = link.getTarget();
      String url = target;
      // A null target stays null, so nothing opens; only an empty target is replaced with the
      // brand's videos URL.
      if(target != null) {
         url = target;
         if(target.length() == 0) {
            url = BrandStrings.getVideosUrl(this.context, null, null, 6, null);
         }
      }

      // This also guards the fallback URL, which may itself be null or empty.
      if(url != null && url.length() > 0) {
         EventDispatcher.instance.dispatch(new ContentNavigationEvent.ContentOpened(ManualSection.HowToVideosGeneric));
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         this.context.startActivity(intent);
      }

   }

   public final VinManager getVinSecurityManager() {
      VinManager manager = this.vinSecurityManager;
      if(manager != null) {
         return manager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("vinSecurityManager");
         // Not reached, because the Kotlin helper always throws.
         return null;
      }
   }

   public final void openManualLink(ManualLink manualLink) {
      Intrinsics.checkNotNullParameter(manualLink, "manualLink");
      // The generic video opens only when the vehicle-specific path returned false.
      if(!this.tryOpenVinSpecific(manualLink)) {
         this.openGenericVideo(manualLink);
      }
   }
}
