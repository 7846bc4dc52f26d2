package app.account;

import app.brand.strings.FileUtils;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

final class AppendEncodedSuffix extends Lambda implements l_2 {
   final String suffix;

   AppendEncodedSuffix(String suffix) {
      super(1);
      this.suffix = suffix;
   }

   @Override
   public Object a(Object arg) {
      return this.appendSuffix((String)arg);
   }

   public final String appendSuffix(String filePath) {
      Intrinsics.f(filePath, "filePath");
      // Only the suffix is encoded. The incoming file path is prepended exactly as given.
      return filePath + FileUtils.encode(this.suffix);
   }
}
