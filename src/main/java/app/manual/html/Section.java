/*
 * A node of the manual's section tree, linking to its parent and holding child sections,
 * paragraphs, link text, a target and a graphics binding. The constructor creates empty lists and
 * fresh graphics and extras objects, so callers can add or read without null checks. The getters
 * return the live lists, which the parsing handler fills directly.
 */
package app.manual.html;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Section implements Serializable {

    public static final Companion Companion = new Companion(null);

    public String title;

    private SectionExtras extras;
    public String id;
    private Section parent;
    private List paragraphs;
    private String linkText;
    private String target;
    private List children;
    private ImageTitleBaseBinding graphics;

    /**
     * parent is null for a top-level section, and this constructor does not add the new section to
     * the parent's children.
     */
    public Section(Section parent) {
        this.parent = parent;
        graphics = new ImageTitleBaseBinding();
        children = new ArrayList();
        paragraphs = new ArrayList();
        extras = new SectionExtras();
    }

    public final String getTarget() {
        return this.target;
    }

    public final ImageTitleBaseBinding getGraphics() {
        return this.graphics;
    }

    public final List getParagraphs() {
        return this.paragraphs;
    }

    public final List getChildren() {
        return this.children;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
