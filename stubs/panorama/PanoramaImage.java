/* Stand-in for the panorama engine (not served): the spherical image of a panorama. */
package panorama;

import android.graphics.Bitmap;

public class PanoramaImage {

    private final Bitmap bitmap;

    public PanoramaImage(Bitmap bitmap, boolean copy) {
        this.bitmap = copy ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
