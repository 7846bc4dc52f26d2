/*
 * A stateless singleton that appends one empty marker span to the caller's StringBuffer on each
 * call.
 */
package app.manual.html;

/**
 * Writes the end of a bookmarkable section into the page: a marker that carries the section's id,
 * so page scripts can tell where the section that a bookmark points to ends.
 */
public final class SectionWriter {

    public static final SectionWriter INSTANCE = new SectionWriter();

    private SectionWriter() {
    }

    public final void write(Section section, StringBuffer output) {
        // A null id gives an empty data-section attribute; an id of s1 gives <span
        // class="section-end" data-section="s1"></span>.
        output.append("<span class=\"section-end\" data-section=\"")
                .append(section.id == null ? "" : section.id)
                .append("\"></span>");
    }
}
