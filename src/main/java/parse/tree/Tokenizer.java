/*
 * Splits a string into typed tokens using regex rules added with addRule. Each rule is anchored to
 * the start of the remaining input; tokenize stores a TokenImpl for the first rule that matches,
 * removes that text and trims the rest. initialize must run first, since it creates both lists.
 */
package parse.tree;

import parse.core.BaseComponent;

import parse.lexer.TokenType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Tokenizer extends BaseComponent {

    private List rules;

    private List tokens;

    protected void initialize() {
        this.tokens = new ArrayList();
        this.rules = new ArrayList();
    }

    public void addRule(TokenType type, String regex) {
        // The group makes the anchor cover every alternative, so "a|b" becomes "^(a|b)" rather
        // than matching b anywhere.
        this.rules.add(TokenRule.of(type, Pattern.compile("^(" + regex + ")")));
    }

    public List getTokens() {
        return this.tokens;
    }

    // Splits the input into tokens, trying the rules in the order they were added.
    public void tokenize(final String text) {
        // Example with NUMBER \d+ added before WORD [a-z]+: " 12 ab " trims to "12 ab", yields
        // NUMBER 12 and leaves "ab", then yields WORD ab and stops on the empty string.
        String s = text.trim();
        // Each call replaces the previous result in the same list that getTokens returns.
        this.tokens.clear();

        while(!s.equals("")) {
            boolean match = false;

            // A broader rule added before a narrower one therefore hides it.
            for(int i = 0, tokenRuleLen = this.rules.size(); i < tokenRuleLen; ++i) {
                TokenRule rule = (TokenRule)this.rules.get(i);
                Matcher m = rule.pattern.matcher(s);
                if (m.find()) {
                    match = true;
                    String tok = m.group().trim();
                    s = m.replaceFirst("").trim();
                    this.tokens.add(new TokenImpl(rule.type, tok));
                    break;
                }
            }

            if (!match) {
                // Input that no rule matches at its start ends the whole call; tokens already
                // collected stay in the list.
                throw new RuntimeException("Unexpected character in input: " + s);
            }
        }

    }

    protected void finalize() throws Throwable {
        this.tokens.clear();
        this.tokens = null;
        this.rules.clear();
        this.rules = null;
        super.finalize();
    }

    protected static class TokenRule {

        public TokenType type;

        public Pattern pattern;

        public TokenRule(TokenType type, Pattern pattern) {
            this.type = type;
            this.pattern = pattern;
        }

        public static Tokenizer.TokenRule of(TokenType tokenType, Pattern pattern) {
            return new Tokenizer.TokenRule(tokenType, pattern);
        }

        protected void finalize() throws Throwable {
            this.type = null;
            this.pattern = null;
            super.finalize();
        }
    }
}
