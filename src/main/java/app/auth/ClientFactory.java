package app.auth;

import android.content.Context;
import android.os.Looper;

import U2.d_2;

final class ClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, d_2 settings, Object options, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 failedListener) {
      // The options argument is not used; the client is built from the settings, with both
      // callbacks passed through.
      return new f3.a_2(context, looper, true, settings, f3.a_2.j0(settings), connectionCallbacks, failedListener);
   }
}
