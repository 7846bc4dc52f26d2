package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, ClientSettings settings, Object options, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 failedListener) {
      android.support.v4.media.session.b_2.a(options);
      int value = com.google.android.gms.signin.internal.SignInClientImpl.M;
      // Every call ends by throwing NullPointerException, so no client is ever returned.
      throw null;
   }
}
