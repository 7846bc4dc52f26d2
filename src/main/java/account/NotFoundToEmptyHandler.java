/*
 * Error mapper for the consents request. It turns an HTTP 404 reported by Retrofit into an empty
 * consent list and rethrows every other error unchanged.
 */
package account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import retrofit2.HttpException;

final class NotFoundToEmptyHandler extends Lambda implements Function1 {
   /**
    * Stateless, so the single instance is shared by every account stream.
    */
   public static final NotFoundToEmptyHandler instance = new NotFoundToEmptyHandler();

   NotFoundToEmptyHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Throwable) o);
   }

   // Maps an HTTP 404 to an empty list and rethrows any other error.
   public final List invoke(Throwable error) {
      try {
         Intrinsics.checkNotNullParameter(error, "error");
         HttpException httpNotFoundError;
         if (error instanceof HttpException) {
            httpNotFoundError = (HttpException) error;
         } else {
            httpNotFoundError = null;
         }
         // Example: an HttpException with code 404 returns an empty list, while a code of 500 or
         // an IOException is rethrown as is.
         if (httpNotFoundError == null || httpNotFoundError.code() != 404) {
            throw error;
         }
         return CollectionsKt.emptyList();
      } catch (Throwable thrown) {
         // rethrow throws the original Throwable unchecked, so even a checked exception passes out
         // of this method unwrapped.
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
