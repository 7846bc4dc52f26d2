/*
 * OPEN and CLOSE are the parentheses, and SEPARATOR is a comma or semicolon.
 */
package parse.lexer;

/**
 * Kinds of token in a hotspot command such as {@code load(view.xml, true)}.
 */
public enum TokenType {
    NAME,
    NUMBER,
    STRING,
    OPEN,
    CLOSE,
    SEPARATOR
}
