/*
 * Lexed token: its matched text and its TokenType.
 */
package parse.tree;

import parse.lexer.TokenType;

public interface Token {

    public String getText();

    public TokenType getType();

}
