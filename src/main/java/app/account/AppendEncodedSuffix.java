/*
 * Maps a file path to that path followed by the captured suffix, after the suffix has been run
 * through FileUtils.encode.
 */
package app.account;

import app.brand.strings.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppendEncodedSuffix extends Lambda implements Function1 {
   final String suffix;

   AppendEncodedSuffix(String suffix) {
      super(1);
      this.suffix = suffix;
   }

   @Override
   public Object invoke(Object arg) {
      return this.appendSuffix((String)arg);
   }

   public final String appendSuffix(String filePath) {
      Intrinsics.checkNotNullParameter(filePath, "filePath");
      // This is plain concatenation: no separator is inserted, and the suffix is encoded again on
      // each call.
      return filePath + FileUtils.encode(this.suffix);
   }
}
