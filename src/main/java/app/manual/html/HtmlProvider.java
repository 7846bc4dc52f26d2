/*
 * Implementations return the whole page as one HTML string.
 */
package app.manual.html;

/**
 * Gives the HTML page that a manual XML article was turned into.
 */
public interface HtmlProvider {

    String getHtml();
}
