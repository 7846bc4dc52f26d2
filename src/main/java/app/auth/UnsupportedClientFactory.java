/*
 * Client builder whose buildClient never returns a client. It rejects null options, reads a static
 * field of SignInClientImpl, and then throws.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
   @Override
   public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
      java.util.Objects.requireNonNull(options);
      int value = com.google.android.gms.signin.internal.SignInClientImpl.zaa;
      // throw null raises a NullPointerException, so every call ends in an exception.
      throw null;
   }
}
