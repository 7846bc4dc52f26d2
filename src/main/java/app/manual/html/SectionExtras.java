package app.manual.html;

import java.io.Serializable;

/**
 * Further data of a section; a section starts with none.
 */
public final class SectionExtras implements Serializable {
}
