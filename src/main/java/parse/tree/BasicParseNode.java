/*
 * Holds a label and an ordered list of child items, with getters that convert a child's toString
 * to a boolean, float or string.
 */
package parse.tree;

import parse.core.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class BasicParseNode extends BaseComponent implements ParseNode {

    private String text;

    private List children;

    public BasicParseNode(final String text) {
        super();
        this.text = text;
    }

    protected void initialize() {
        this.text = null;
        // children exists only after initialize, and every method below that touches it relies on
        // that.
        this.children = new ArrayList(5);
    }

    public ParseNode getChild(int index) {
        // Children are stored as plain Objects, so a child that is not a ParseNode makes this cast
        // throw.
        return (ParseNode)this.children.get(index);
    }

    public boolean hasChild(int index) {
        return index >= 0 && index < this.children.size();
    }

    public String getLabel() {
        return this.text;
    }

    public boolean addItem(final Object item) {
        // Null items are skipped and report false.
        return item != null ? this.children.add(item) : false;
    }

    protected void finalize() throws Throwable {
        this.text = null;
        this.children = null;
        super.finalize();
    }

    public boolean getBoolean(int index) {
        // Only the text true, ignoring case, gives true; anything else, such as yes, gives false.
        return Boolean.parseBoolean(this.children.get(index).toString());
    }

    public float getFloat(int index) {
        // Text that is not a number throws NumberFormatException; an index out of range throws
        // before parsing.
        return Float.parseFloat(this.children.get(index).toString());
    }

    public String getString(int index) {
        return this.children.get(index).toString();
    }

}
