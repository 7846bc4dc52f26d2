/*
 * Reports whether a hotspot is absent from a collection, where a match needs the same x, y and
 * name.
 */
package app.brand.strings;

import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public abstract class HotspotUtils {
    public static final boolean isMissing(Collection<PictureSearchHotspot> collection, PictureSearchHotspot pictureSearchHotspot) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(pictureSearchHotspot, "pictureSearchHotspot");
        // Every match is collected and only emptiness is checked. The result is true for an empty
        // collection and false once any item matches, so duplicates change nothing.
        ArrayList arrayList = new ArrayList();
        for (Object obj : collection) {
            PictureSearchHotspot hotspot = (PictureSearchHotspot) obj;
            // Names are compared with Intrinsics.areEqual, which treats two null names as equal.
            if (hotspot.getX() == pictureSearchHotspot.getX() && hotspot.getY() == pictureSearchHotspot.getY() && Intrinsics.areEqual(hotspot.getName(), pictureSearchHotspot.getName())) {
                arrayList.add(obj);
            }
        }
        return arrayList.isEmpty();
    }
}
