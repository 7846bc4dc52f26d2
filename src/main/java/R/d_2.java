/*
 * Adapts a data source and spec to InputStream. The source opens lazily on the first read, and
 * each read then passes straight through while the bytes returned are totalled. A single-byte read
 * goes through a one-byte scratch buffer. Closing reaches the source only once, and a read after
 * close fails the state check.
 */
package R;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;

import java.io.EOFException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class d_2 extends InputStream {
   /**
    * Running total of bytes returned; end-of-input results are not added.
    */
   private long k;
   /**
    * Set once the source has opened, so b opens it only on the first read.
    */
   private boolean i = false;
   /**
    * Set by close and checked by every read.
    */
   private boolean j = false;
   private final c_2 f;
   private final androidx.media3.datasource.DataSpec g;
   private final byte[] h;

   @Override
   public int read() throws ParserException, DataSourceException, EOFException,
           InterruptedIOException, UnsupportedEncodingException {
      // The mask maps the signed byte to 0..255, so a stored -1 returns 255 and can't be mistaken
      // for end of stream.
      return this.read(this.h) != -1 ? this.h[0] & 255 : -1;
   }

   @Override
   public int read(byte[] buffer) throws ParserException, DataSourceException, EOFException,
           InterruptedIOException, UnsupportedEncodingException {
      return this.read(buffer, 0, buffer.length);
   }

   @Override
   public int read(byte[] buffer, int offset, int readLength) throws ParserException, DataSourceException,
           EOFException, InterruptedIOException, UnsupportedEncodingException {
      // The check comes before b, so a read after close throws instead of opening the source
      // again.
      androidx.media3.common.util.Assertions.checkState(!this.j);
      this.b();
      int numRead = this.f.read(buffer, offset, readLength);
      if (numRead == -1) {
         return -1;
      } else {
         this.k += (long)numRead;
         return numRead;
      }
   }

   public d_2(c_2 dataSource, androidx.media3.datasource.DataSpec dataSpec) {
      this.f = dataSource;
      this.g = dataSpec;
      this.h = new byte[1];
   }

   // opens the source on first use only
   private void b() throws ParserException, DataSourceException,
           UnsupportedEncodingException {
      if (!this.i) {
         this.f.open(this.g);
         this.i = true;
      }

   }

   @Override
   public void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
           FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException,
           RawResourceDataSource.RawResourceDataSourceException {
      if (!this.j) {
         this.f.close();
         // Set only after the source's close returns, so a close that throws leaves j false and
         // can be tried again.
         this.j = true;
      }

   }
}
