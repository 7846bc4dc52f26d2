/*
 * Assigns a VinManager to a ManualLinkOpener's public field, which the opener then reads through
 * getVinSecurityManager.
 */
package app.manuals;

import app.portal.VinManager;

public abstract class ManualLinkOpenerInjector {
   public static void injectVinSecurityManager(ManualLinkOpener opener, VinManager vinSecurityManager) {
      opener.vinSecurityManager = vinSecurityManager;
   }
}
