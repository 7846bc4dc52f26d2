/*
 * Decides whether a data string is accepted within a ParseContext.
 */
package parse.tree;

import parse.core.ParseContext;

public interface Validator {

    public boolean accepts(ParseContext context, String data);

}
