/*
 * Client builder that ignores the options object and creates a SignInClientImpl. The client is
 * built from the client settings, a bundle that SignInClientImpl derives from those same settings,
 * and the caller's connection callbacks and failure listener, which are passed through unchanged.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
   @Override
   public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener) {
      return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings, com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(settings), connectionCallbacks, failedListener);
   }
}
