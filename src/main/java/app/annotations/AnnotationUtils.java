/*
 * A package-private helper with one static check that scans an annotation array for an instance of
 * a given annotation type.
 */
package app.annotations;

import java.lang.annotation.Annotation;

/**
 * Looks up annotations by type in an array, as SkipExecutorMarker needs.
 */
final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * True when one of the annotations is an instance of the given annotation type.
     */
    static boolean containsType(Annotation[] annotations, Class<? extends Annotation> type) {
        // Stops at the first match; an empty array gives false.
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
