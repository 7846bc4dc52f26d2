package R;

import androidx.media3.common.util.Util;

import java.util.ArrayList;

public abstract class a_2 implements c_2 {
   /**
    * c counts the registered listeners and bounds every notification loop over b.
    */
   private int c;
   private f_2 d;
   private final boolean a;
   private final ArrayList b;

   /**
    * isNetwork is passed unchanged to every listener callback.
    */
   protected a_2(boolean isNetwork) {
      super();
      this.a = isNetwork;
      this.b = new ArrayList(1);
   }

   @Override
   public final void d(n_2 listener) {
      androidx.media3.common.util.Assertions.checkNotNull(listener);
      if (!this.b.contains(listener)) {
         this.b.add(listener);
         ++this.c;
      }

   }

   /**
    * Reports transferred bytes against the spec stored by s.
    */
   protected final void p(int bytesTransferred) {
      f_2 dataSpec = (f_2) Util.castNonNull(this.d);

      for(int i = 0; i < this.c; ++i) {
         ((n_2)this.b.get(i)).d(this, dataSpec, this.a, bytesTransferred);
      }

   }

   /**
    * Tells listeners the transfer ended, then clears the stored spec. A later p or q needs a new s
    * call first.
    */
   protected final void q() {
      f_2 dataSpec = (f_2) Util.castNonNull(this.d);

      for(int i = 0; i < this.c; ++i) {
         ((n_2)this.b.get(i)).a(this, dataSpec, this.a);
      }

      this.d = null;
   }

   /**
    * Announces a spec before it opens; unlike s, it does not store it.
    */
   protected final void r(f_2 dataSpec) {
      for(int i = 0; i < this.c; ++i) {
         ((n_2)this.b.get(i)).g(this, dataSpec, this.a);
      }

   }

   /**
    * The spec is stored before notifying, so the p and q calls that follow report the same spec.
    */
   protected final void s(f_2 dataSpec) {
      this.d = dataSpec;

      for(int i = 0; i < this.c; ++i) {
         ((n_2)this.b.get(i)).c(this, dataSpec, this.a);
      }

   }
}
