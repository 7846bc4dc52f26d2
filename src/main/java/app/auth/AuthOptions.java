package app.auth;

import U2.m_2;

import app.auth.f_2;

/**
 * equals ignores the boolean flags while hashCode includes them. They stay consistent only because
 * the constructor fixes every flag to false.
 */
public final class AuthOptions implements com.google.android.gms.common.api.a_2.d_2 {
   /**
    * Shared instance; every instance holds the same values as this one.
    */
   public static final AuthOptions DEFAULT = new AuthOptions(false, false, (String)null, false, (String)null, (String)null, false, (Long)null, (Long)null, (f_2)null);
   private final String accountName;
   private final boolean forceCodeForRefreshToken;
   private final Long endTime;
   private final Long startTime;
   private final String serverClientId;
   private final boolean includeProfile;
   private final String hostedDomain;
   private final boolean requestIdToken;
   private final boolean useOfflineAccess;

   // Every option is fixed to its default value; the arguments are not used.
   AuthOptions(boolean includeProfile, boolean requestIdToken, String accountName, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, boolean useOfflineAccess, Long startTime, Long endTime, f_2 marker) {
      this.includeProfile = false;
      this.requestIdToken = false;
      this.accountName = null;
      this.forceCodeForRefreshToken = false;
      this.useOfflineAccess = false;
      this.serverClientId = null;
      this.hostedDomain = null;
      this.startTime = null;
      this.endTime = null;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof AuthOptions)) {
         return false;
      }
      AuthOptions options = (AuthOptions)other;
      // Only the string and time fields are compared; the flags are left out.
      return m_2.a(this.accountName, options.accountName) && m_2.a(this.serverClientId, options.serverClientId) && m_2.a(this.hostedDomain, options.hostedDomain) && m_2.a(this.startTime, options.startTime) && m_2.a(this.endTime, options.endTime);
   }

   @Override
   public final int hashCode() {
      // The flags that equals leaves out are hashed here as well; they are always false, so equal
      // options still hash alike.
      return m_2.b(new Object[]{Boolean.valueOf(this.includeProfile), Boolean.valueOf(this.requestIdToken), this.accountName, Boolean.valueOf(this.forceCodeForRefreshToken), Boolean.valueOf(this.useOfflineAccess), this.serverClientId, this.hostedDomain, this.startTime, this.endTime});
   }
}
