package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class ClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, ClientSettings settings, Object options, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 failedListener) {
      // The options argument is not used; the client is built from the settings, with both
      // callbacks passed through.
      return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings, com.google.android.gms.signin.internal.SignInClientImpl.j0(settings), connectionCallbacks, failedListener);
   }
}
