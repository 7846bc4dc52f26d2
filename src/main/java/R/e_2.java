/*
 * Closes a data source if one is given and ignores any IOException it throws.
 */
package R;

import java.io.IOException;

public abstract class e_2 {
   public static void a(c_2 dataSource) {
      if (dataSource != null) {
         try {
            dataSource.close();
         } catch (IOException e) {
         }
      }

   }
}
