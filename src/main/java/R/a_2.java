/*
 * Base data source that keeps its own transfer listeners and passes each transfer event to them. A
 * subclass calls r before opening, s when the transfer starts, p for each chunk of bytes and q at
 * the end. p and q read the spec that s stored, through castNonNull, so s must run before them. q
 * clears the stored spec, which ends that order until s runs again.
 */
package R;

import androidx.media3.common.util.Util;

import java.util.ArrayList;

public abstract class a_2 implements c_2 {
   private int c;
   private androidx.media3.datasource.DataSpec d;
   /**
    * Passed to every listener callback as the network flag.
    */
   private final boolean a;
   /**
    * Starts with room for one listener, since few sources have more.
    */
   private final ArrayList b;

   protected a_2(boolean isNetwork) {
      super();
      this.a = isNetwork;
      this.b = new ArrayList(1);
   }

   @Override
   public final void addTransferListener(androidx.media3.datasource.TransferListener listener) {
      androidx.media3.common.util.Assertions.checkNotNull(listener);
      // The contains check skips duplicates, so each listener hears each event only once.
      if (!this.b.contains(listener)) {
         this.b.add(listener);
         // c bounds every notification loop, so it must grow in step with the list.
         ++this.c;
      }

   }

   protected final void p(int bytesTransferred) {
      androidx.media3.datasource.DataSpec dataSpec = (androidx.media3.datasource.DataSpec) Util.castNonNull(this.d);

      for(int i = 0; i < this.c; ++i) {
         ((androidx.media3.datasource.TransferListener)this.b.get(i)).onBytesTransferred(this, dataSpec, this.a, bytesTransferred);
      }

   }

   protected final void q() {
      androidx.media3.datasource.DataSpec dataSpec = (androidx.media3.datasource.DataSpec) Util.castNonNull(this.d);

      for(int i = 0; i < this.c; ++i) {
         ((androidx.media3.datasource.TransferListener)this.b.get(i)).onTransferEnd(this, dataSpec, this.a);
      }

      this.d = null;
   }

   protected final void r(androidx.media3.datasource.DataSpec dataSpec) {
      for(int i = 0; i < this.c; ++i) {
         ((androidx.media3.datasource.TransferListener)this.b.get(i)).onTransferInitializing(this, dataSpec, this.a);
      }

   }

   protected final void s(androidx.media3.datasource.DataSpec dataSpec) {
      this.d = dataSpec;

      for(int i = 0; i < this.c; ++i) {
         ((androidx.media3.datasource.TransferListener)this.b.get(i)).onTransferStart(this, dataSpec, this.a);
      }

   }
}
