/*
 * Compares dotted numeric version strings by splitting them on "." and comparing the integer parts
 * left to right, treating missing parts as zero.
 */
package app.portal;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/** Compares dotted version strings. */
public abstract class VersionComparator {
    private static final List parseVersion(String from) {
        Iterable parts = StringsKt.split(from,new String[]{"."},false,0);
        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts,10));
        for (String part : (Iterable<String>) parts) {
            // A part that is not an integer, including the empty part in "2..1", makes parseInt
            // throw NumberFormatException.
            list.add(Integer.parseInt(part));
        }
        return list;
    }
    public static final boolean isOlderThan(String $this$isOlderThan, String otherVersion) {
        Intrinsics.checkNotNullParameter($this$isOlderThan,"<this>");
        Intrinsics.checkNotNullParameter(otherVersion,"otherVersion");
        List currentParts = parseVersion($this$isOlderThan);
        List otherParts = parseVersion(otherVersion);
        // For example, "2.8" against "2.8.5" gives [2,8] and [2,8,5]. At i = 2 the current part
        // pads to 0, which is less than 5, so the result is true.
        int max = Math.max(currentParts.size(),otherParts.size());
        if (max >= 0) {
            int i = 0;
            while (true) {
                int currentPart = i < currentParts.size() ? ((Number)currentParts.get(i)).intValue() : 0;
                int otherPart = i < otherParts.size() ? ((Number)otherParts.get(i)).intValue() : 0;
                if (currentPart < otherPart) {
                    return true;
                }
                if (currentPart > otherPart) {
                    return false;
                }
                // The loop runs through i == max inclusive. That final pass compares two padded
                // zeros, so equal versions such as "2.8" and "2.8.0" end as false.
                if (i == max) {
                    break;
                }
                i++;
            }
            return false;
        }
        return false;
    }

}
