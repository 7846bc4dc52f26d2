/*
 * Contract for a byte source: open a spec, read bytes into a buffer, report the URI, close, and
 * register transfer listeners. Response headers are empty unless an implementer overrides them.
 * The nested a_2 is a factory that returns a new source on each call.
 */
package R;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface c_2 extends androidx.media3.datasource.DataSource {
   void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
           FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException,
           RawResourceDataSource.RawResourceDataSourceException;

   void addTransferListener(androidx.media3.datasource.TransferListener listener);

   /**
    * d_2 calls this once, before its first read, and ignores the returned length.
    */
   long open(androidx.media3.datasource.DataSpec dataSpec) throws ParserException, DataSourceException, UnsupportedEncodingException;

   default Map getResponseHeaders() {
      // Shared empty map, so callers must not add to it.
      return Collections.emptyMap();
   }

   Uri getUri();

   /**
    * d_2 treats -1 as end of input and adds any other result to its byte count.
    */
   int read(byte[] buffer, int offset, int length) throws ParserException, DataSourceException, EOFException,
           InterruptedIOException, UnsupportedEncodingException;

   interface a_2 {
      c_2 a();
   }
}
