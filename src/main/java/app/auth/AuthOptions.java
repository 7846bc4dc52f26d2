/*
 * Options object for a Google Play services API. The constructor ignores its arguments and sets
 * every field to its default value, so DEFAULT and any other instance hold identical values.
 * Equality and hashing are derived from those fields, so every instance compares equal to, and
 * hashes the same as, every other.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.signin.zaf;

public final class AuthOptions implements com.google.android.gms.common.api.Api.ApiOptions {
   /**
    * Shared instance; its arguments are ignored like those of any other constructor call.
    */
   public static final AuthOptions DEFAULT = new AuthOptions(false, false, (String)null, false, (String)null, (String)null, false, (Long)null, (Long)null, (zaf)null);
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
   AuthOptions(boolean includeProfile, boolean requestIdToken, String accountName, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, boolean useOfflineAccess, Long startTime, Long endTime, zaf marker) {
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
      // Identity short-circuit before any field comparison.
      if(other == this) {
         return true;
      }
      if(!(other instanceof AuthOptions)) {
         return false;
      }
      AuthOptions options = (AuthOptions)other;
      // Compares only the account name, server client id, hosted domain and the two time bounds,
      // each through the null-tolerant Objects.equal; the boolean flags are not part of this
      // comparison.
      return Objects.equal(this.accountName, options.accountName) && Objects.equal(this.serverClientId, options.serverClientId) && Objects.equal(this.hostedDomain, options.hostedDomain) && Objects.equal(this.startTime, options.startTime) && Objects.equal(this.endTime, options.endTime);
   }

   @Override
   public final int hashCode() {
      // Hashes all nine fields in declaration order. Because the constructor fixes every field,
      // every instance yields the same hash, which stays consistent with equals.
      return Objects.hashCode(new Object[]{Boolean.valueOf(this.includeProfile), Boolean.valueOf(this.requestIdToken), this.accountName, Boolean.valueOf(this.forceCodeForRefreshToken), Boolean.valueOf(this.useOfflineAccess), this.serverClientId, this.hostedDomain, this.startTime, this.endTime});
   }
}
