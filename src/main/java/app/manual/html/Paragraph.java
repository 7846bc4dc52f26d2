/*
 * A serializable holder of one mutable text string, null until setText is called.
 */
package app.manual.html;

import java.io.Serializable;

/**
 * The text of one paragraph of a section.
 */
public final class Paragraph implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
