/*
 * Node of a parse tree: a label plus indexed children, with typed access to each child's value.
 */
package parse.tree;

public interface ParseNode {

    public ParseNode getChild(int index);

    public boolean hasChild(int index);

    public String getLabel();

    public boolean addItem(Object item);

    public boolean getBoolean(int index);

    public float getFloat(int index);

    public String getString(int index);

}
