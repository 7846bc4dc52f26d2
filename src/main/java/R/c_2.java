package R;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface c_2 extends androidx.media3.common.DataReader {
   /**
    * Each kind of source signals a failed close with its own exception type.
    */
   void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
           FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException,
           RawResourceDataSource.RawResourceDataSourceException;

   void d(n_2 listener);

   /**
    * Opens the source for the given spec; d_2 calls this once before its first read.
    */
   long h(f_2 dataSpec) throws ParserException, DataSourceException, UnsupportedEncodingException;

   /**
    * Empty by default, for sources that have nothing to report here.
    */
   default Map j() {
      return Collections.emptyMap();
   }

   Uri n();

   interface a_2 {
      c_2 a();
   }
}
