/*
 * A serializable holder of one mutable string, the image source; it starts null, and only
 * setSource changes it.
 */
package app.manual.html;

import java.io.Serializable;

/**
 * The graphic of a section: the source of its image, null while the section has none.
 */
public final class ImageTitleBaseBinding implements Serializable {

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
