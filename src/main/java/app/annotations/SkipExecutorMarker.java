/*
 * Supplies one shared instance of Retrofit's SkipCallbackExecutor annotation so it can be added to
 * an annotation array without reflection. Its equality treats any SkipCallbackExecutor as equal,
 * and hashCode 0 matches the Annotation rule for annotations without members.
 */
package app.annotations;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

final class SkipExecutorMarker  implements SkipCallbackExecutor {

    private static final SkipCallbackExecutor instance = new SkipExecutorMarker();

    static Annotation[] addMarkerIfAbsent(Annotation[] annotation) {
        if (AnnotationUtils.containsType(annotation, SkipCallbackExecutor.class)) {
            return annotation;
        } else {
            // Puts the marker first and shifts the originals one slot right; for example, two
            // annotations become three, with the marker at index 0.
            final Annotation[] updated = new Annotation[annotation.length +1];
            updated[0] = instance;
            System.arraycopy(annotation,0 , updated, 1, annotation.length);
            return updated;
        }

    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }
}
