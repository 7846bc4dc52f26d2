/*
 * Plain Token holding the type and text given to its constructor; the getters return them
 * unchanged, and finalize clears both fields.
 */
package parse.tree;

import parse.lexer.TokenType;

public class TokenImpl implements Token {

    private TokenType type;

    private String text;

    public TokenImpl(TokenType type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    protected void finalize() throws Throwable {
        this.type = null;
        this.text = null;
        super.finalize();
    }

    public TokenType getType() {
        return this.type;
    }

}
