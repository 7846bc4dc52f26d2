/*
 * Shared function that null-checks a path string and hands it to FileUtils.resolvePath, returning
 * that result.
 */
package app.account;

import app.brand.strings.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResolveAbsolutePath extends Lambda implements Function1 {
   public static final ResolveAbsolutePath INSTANCE = new ResolveAbsolutePath();

   ResolveAbsolutePath() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.resolveAbsolutePath((String)arg);
   }

   public final String resolveAbsolutePath(String absolutePath) {
      // A null path fails here, naming "absolutePath", before FileUtils is reached.
      Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
      return FileUtils.resolvePath(absolutePath);
   }
}
