/*
 * Defines the token rules for hotspot commands and accepts text only when tokenizing it succeeds
 * and yields at least one token.
 */
package parse.tree;

import parse.core.ParseContext;
import parse.lexer.TokenType;

/**
 * Checks a hotspot command such as {@code load(view.xml, true)}: it is accepted when there is a
 * context to run it in and the whole text splits into known tokens.
 */
public class DefaultValidator extends Tokenizer implements Validator {

    public DefaultValidator() {
        super();
        // Strings take double or single quotes. NAME allows dots, colons, slashes and hyphens
        // after its first character, so load(view.xml, true) gives NAME OPEN NAME SEPARATOR NAME
        // CLOSE.
        addRule(TokenType.STRING, "\"[^\"]*\"|'[^']*'");
        addRule(TokenType.NUMBER, "-?[0-9]+(\\.[0-9]+)?");
        addRule(TokenType.NAME, "[A-Za-z_][A-Za-z0-9_.:/\\-]*");
        addRule(TokenType.OPEN, "\\(");
        addRule(TokenType.CLOSE, "\\)");
        addRule(TokenType.SEPARATOR, "[,;]");
    }

    @Override
    public boolean accepts(ParseContext context, String data) {
        if (context == null || data == null) {
            return false;
        }
        try {
            // Any RuntimeException from tokenizing counts as a rejection and is not passed on.
            tokenize(data);
        } catch (RuntimeException e) {
            return false;
        }
        // Text that tokenizes to nothing is still rejected.
        return !getTokens().isEmpty();
    }
}
