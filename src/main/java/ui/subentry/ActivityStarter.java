/*
 * Interface for launching an activity whose result should come back later.
 */
package ui.subentry;

import android.content.Intent;

public interface ActivityStarter {

    void startActivityForResult(Intent intent, int requestCode);
}
