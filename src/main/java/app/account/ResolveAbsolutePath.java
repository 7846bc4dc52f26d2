package app.account;

import app.brand.strings.FileUtils;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

final class ResolveAbsolutePath extends Lambda implements l_2 {
   public static final ResolveAbsolutePath INSTANCE = new ResolveAbsolutePath();

   ResolveAbsolutePath() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.resolveAbsolutePath((String)arg);
   }

   /**
    * Hands the absolute path to FileUtils.resolvePath and returns its result unchanged.
    */
   public final String resolveAbsolutePath(String absolutePath) {
      Intrinsics.f(absolutePath, "absolutePath");
      return FileUtils.resolvePath(absolutePath);
   }
}
