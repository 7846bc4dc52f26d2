/*
 * Streams a SAX parse of a manual XML document into one HTML page and builds a tree of Section
 * objects at the same time. startDocument writes the head and opens the page wrappers.
 * startElement and endElement turn section, title, paragraph, item, link, graphic and
 * graphic-with-description elements into markup. endDocument closes the wrappers and, in compact
 * layout, splices in a list of jump links built from the section tree. Character data collects in
 * textBuffer and is used when an element ends, while graphic-with-description content goes into
 * side buffers that become table rows when the enclosing section ends.
 */
package app.manual.html;

import app.brand.strings.XmlLocaleHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import kotlin.text.StringsKt;

import app.config.AppConfig;
import app.config.DisplayMode;
import app.config.ScreenType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each parse appends to the same output buffer, and startDocument resets only the section list and
 * the stack, so state carries over between parses on one instance.
 */
public final class HtmlSectionHandler extends DefaultHandler implements HtmlProvider {

    /**
     * The companion object declares no fields or methods.
     */
    public static final Companion Companion = new Companion(null);


    /**
     * In popup mode the top-level heading is visible, and the tablet stylesheet is added when the
     * display is not embedded. The compact anchor list also goes after the last h1 instead of at
     * the start of contentBody.
     */
    private boolean popupMode;

    /**
     * Inserted unescaped into the info box that follows each second-level heading.
     */
    private final String popupBookmarkText;
    /**
     * Collects character data from characters(). Title, paragraph and link handling read it and
     * clear it, so text between those events accumulates until the next reset.
     */
    private final StringBuffer textBuffer;
    /**
     * The page being built; every write and the final anchor insertion land here, and getHtml
     * returns its contents.
     */
    private final StringBuffer outputBuffer;
    /**
     * Image tags for the current graphic-with-description row, except the header image. It is
     * emptied at each section end reached while that mode is on.
     */
    private final StringBuffer graphicsBuffer;
    /**
     * Paragraph, list item and link markup for the current graphic-with-description row, paired
     * with graphicsBuffer when the section closes.
     */
    private final StringBuffer descriptionBuffer;
    /**
     * Rows for the current section's hidden explanation table. A tr opens at each
     * graphic-with-description start and cells are added at section end. The rows are flushed into
     * outputBuffer only when the section has a graphic source.
     */
    private final StringBuffer tableRowsBuffer;
    /**
     * Number of section elements currently open: 1 for the top level, 2 for its children. Headings
     * are written only at depths 1 and 2, and sections closing at depth 2 are handed to
     * SectionWriter.
     */
    private int sectionDepth;
    /**
     * Last anchor list built by endDocument; set only in compact layout.
     */
    private String contentHtml;
    /**
     * Graphic elements seen since the last section end; only the first one can become the header
     * image.
     */
    private int graphicCount;
    /**
     * Open sections with the innermost on top. Title, paragraph, link and graphic handling act on
     * the top entry, so those elements must appear inside a section.
     */
    private Stack stack;
    /**
     * Closed sections that had no open parent, in document order; read by buildAnchors.
     */
    private List sections;
    /**
     * Set at a graphic-with-description start and cleared only at the next section end, since
     * endElement has no branch for that element. While set, paragraph, item and link output goes
     * to descriptionBuffer instead of outputBuffer.
     */
    private boolean inGraphicWithDescription;
    /**
     * Counts graphic-with-description starts since the last section end; the value 1 opens the
     * header table.
     */
    private int graphicWithDescriptionDepth;
    /**
     * True between an item start and its end, so a paragraph inside a list item opens as an inline
     * p.
     */
    private boolean inItem;

    /**
     * popupBookmarkSet must not be null; the buffer sizes are only initial capacities.
     */
    public HtmlSectionHandler(boolean popupMode, String popupBookmarkSet) {
        super();
        Intrinsics.checkNotNullParameter(popupBookmarkSet, "popupBookmarkSet");
        this.textBuffer = new StringBuffer(256);
        this.outputBuffer = new StringBuffer(1024);
        this.graphicsBuffer = new StringBuffer(124);
        this.descriptionBuffer = new StringBuffer(256);
        this.tableRowsBuffer = new StringBuffer(256);
        this.popupMode = popupMode;
        this.popupBookmarkText = popupBookmarkSet;
    }


    @Override
    public String getHtml() {
        // Returns whatever has been written so far; the closing tags and the anchor list appear
        // only after endDocument.
        String html = this.outputBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(html, "toString(...)");
        return html;
    }

    /**
     * When exactly one top-level section exists, its child sections are listed. Otherwise every
     * top-level section is listed, and with none the result is an empty ul inside the anchors div.
     */
    private String buildAnchors() {
        StringBuffer sb = new StringBuffer();
        sb.append("<div id=\"anchors\"><ul>");
        if (this.sections.size() == 1) {
            int count = ((Section) this.sections.get(0)).getChildren().size();

            for (int index = 0; index < count; index++) {
                Section section = (Section) ((Section) this.sections.get(0)).getChildren().get(index);
                CharSequence title = section.title;
                String name;
                if (title != null) {
                    // trims characters up to ' ' from both ends
                    int end = title.length() - 1;
                    int start = 0;
                    boolean startFound = false;

                    // Moves start forward past leading chars with code <= 32, then moves end
                    // backward past trailing ones. Example: "  Brakes\n" gives start 2 and end 7,
                    // so the name is Brakes. An all-blank "   " leaves start 3 and end 2, which
                    // gives an empty name.
                    while (start <= end) {
                        boolean isBlank = Intrinsics.compare(title.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                ++start;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }

                            --end;
                        }
                    }

                    String trimmed = title.subSequence(start, end + 1).toString();
                    name = trimmed == null ? "" : trimmed;
                } else {
                    name = "";
                }

                // The id goes through escapeJsString because it sits in a single-quoted script
                // string inside a double-quoted attribute, and the visible name goes through
                // escapeHtml. A section with no id produces the text null.
                sb.append("<li><a " + "onclick=\"scrollToId('" + escapeJsString(section.id) + "'); return false;\">" + escapeHtml(name) + "</a></li>");
            }
        } else {
            // Reached with zero or several top-level sections; each title is trimmed the same way
            // as in the branch above.
            int count = this.sections.size();

            for (int index = 0; index < count; index++) {
                Section section = (Section) this.sections.get(index);
                CharSequence title = section.title;
                String name;
                if (title != null) {
                    // trims characters up to ' ' from both ends
                    int end = title.length() - 1;
                    int start = 0;
                    boolean startFound = false;

                    while (start <= end) {
                        boolean isBlank = Intrinsics.compare(title.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                ++start;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }

                            --end;
                        }
                    }

                    String trimmed = title.subSequence(start, end + 1).toString();
                    name = trimmed == null ? "" : trimmed;
                } else {
                    name = "";
                }

                sb.append("<li><a " + "onclick=\"scrollToId('" + escapeJsString(section.id) + "'); return false;\">" + escapeHtml(name) + "</a></li>");
            }
        }

        String anchors = sb.append("</ul></div>").toString();
        Intrinsics.checkNotNullExpressionValue(anchors, "toString(...)");
        return anchors;
    }

    /**
     * Replaces the five characters that are special in HTML text and quoted attributes with
     * entities, so a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Other characters pass through,
     * and a null value becomes the text null through String.valueOf.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        Intrinsics.checkNotNullParameter(ch, "ch");
        // Appends rather than replaces, because a SAX parser may deliver one text node in several
        // chunks.
        this.textBuffer.append(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        // The two closing divs match content and contentBody from startDocument; the navigation
        // block follows them.
        this.outputBuffer.append("</div></div><div class=\"navigationGoUp shadow-box\"><div></div></div></body></html>");

        // The anchor list is built only here, after every section has been closed and collected.
        if (AppConfig.INSTANCE.isCompactLayout()) {
            this.contentHtml = this.buildAnchors();
            int index;
            if (this.popupMode) {
                // In popup mode the list goes right after the last '</h1>', where index + 5 skips
                // the five characters of that tag. If no h1 was written, nothing is inserted.
                index = this.outputBuffer.lastIndexOf("</h1>");
                if (index != -1) {
                    this.outputBuffer.insert(index + 5, this.contentHtml);
                }
            } else {
                // Otherwise the list goes directly after the opening contentBody div, so it comes
                // before all section content.
                index = this.outputBuffer.lastIndexOf("<div id=\"contentBody\" class=\"iwl-page\">");
                if (index != -1) {
                    this.outputBuffer.insert("<div id=\"contentBody\" class=\"iwl-page\">".length() + index, this.contentHtml);
                }
            }
        }

        super.endDocument();
    }

    @Override
    public void startDocument() throws SAXException {
        // Section state is created here, so startDocument must come before any element event.
        this.sections = new ArrayList();
        this.stack = new Stack();
        String language = Locale.getDefault().getLanguage();
        String dir = "ltr";
        // Right-to-left direction is used for Arabic and for Hebrew under both the codes he and
        // iw, with case ignored.
        if (StringsKt.equals("ar", language, true) || StringsKt.equals("he", language, true) || StringsKt.equals("iw", language, true)) {
            dir = "rtl";
        }

        Intrinsics.checkNotNull(language);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // The lowercased language code becomes the lang attribute; for example, a default locale
        // of de_DE gives lang="de".
        String languageCode = language.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(languageCode, "toLowerCase(...)");
        this.outputBuffer.append("<html xmlns=\"http://www.w3.org/1999/xhtml\" " + "lang=\"" + languageCode + "\" dir=\"" + dir + "\">");
        // Only popup pages outside the embedded display get bam-tablet.css in addition to bam.css.
        // Both branches load the same three scripts and close the head.
        if (this.popupMode && !AppConfig.INSTANCE.isEmbeddedDisplay()) {
            StringBuilder head = new StringBuilder().append("<head>");
            this.outputBuffer.append(head.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">").append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">").append("<link href=\"resources/").append("bam.css").append("\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\">").append("<link href=\"resources/").append("bam-tablet.css").append("\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\">").append("<script src=\"resources/jquery-1.9.1.min.js\" charset=\"UTF-8\"></script>").append("<script src=\"resources/swipe.js\" charset=\"UTF-8\"></script>").append("<script src=\"resources/bam.js\" charset=\"UTF-8\"></script>").append("</head>").toString());
        } else {
            StringBuilder head = new StringBuilder().append("<head>");
            this.outputBuffer.append(head.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">").append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">").append("<link href=\"resources/").append("bam.css").append("\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\">").toString());
            this.outputBuffer.append("<script src=\"resources/jquery-1.9.1.min.js\" charset=\"UTF-8\"></script><script src=\"resources/swipe.js\" charset=\"UTF-8\"></script><script src=\"resources/bam.js\" charset=\"UTF-8\"></script></head>");
        }

        // Opens content and contentBody, which endDocument's two closing divs depend on.
        this.outputBuffer.append("<body>" + "<div id=\"content\" style=\"font-size: 13px;\">" + "<div id=\"contentBody\" class=\"iwl-page\">");
        super.startDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(localName, "localName");
        Intrinsics.checkNotNullParameter(qName, "qName");
        // Closing a section pops it, writes its deferred output and then attaches it to its parent
        // or to the top-level list. The row cells must be added before the hidden table is written
        // from tableRowsBuffer.
        if (Intrinsics.areEqual("section", qName)) {
            Section section = (Section) this.stack.pop();

            // The depth is still the closing section's own depth here because it is decremented
            // further down.
            if (this.sectionDepth == 2) {
                SectionWriter sectionWriter = SectionWriter.INSTANCE;
                Intrinsics.checkNotNull(section);
                sectionWriter.write(section, this.outputBuffer);
            }

            // Completes the row opened by the latest graphic-with-description start, using the
            // collected images and description.
            if (this.inGraphicWithDescription) {
                AppConfig appConfig = AppConfig.INSTANCE;
                if (appConfig.isEmbeddedDisplay() && appConfig.getDisplayMode() == DisplayMode.MINI) {
                    String description = this.descriptionBuffer.toString();
                    Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
                    // A description containing '<li style=' comes from an item element handled in
                    // this mode.
                    boolean hasListItem = StringsKt.contains(description, "<li style=", false);
                    CharSequence graphics = this.graphicsBuffer.toString();
                    Intrinsics.checkNotNullExpressionValue(graphics, "toString(...)");

                    // On the embedded mini display, a row with neither images nor a list item gets
                    // a single description cell; otherwise an 18px image cell comes first. Other
                    // displays get image, description and an empty third cell.
                    if (graphics.length() == 0 && !hasListItem) {
                        this.tableRowsBuffer.append("<td>" + this.descriptionBuffer + "</td></tr>");
                    } else {
                        StringBuffer rows = this.tableRowsBuffer;
                        StringBuffer graphicsHtml = this.graphicsBuffer;
                        StringBuffer descriptionHtml = this.descriptionBuffer;
                        rows.append("<td style=\"width:18px\">" + graphicsHtml + "</td><td>" + descriptionHtml + "</td></tr>");
                    }
                } else {
                    this.tableRowsBuffer.append("<td>" + this.graphicsBuffer + "</td><td>" + this.descriptionBuffer + "</td><td></td></tr>");
                }

                // Clearing here keeps one row's images and text out of the next row.
                this.graphicsBuffer.setLength(0);
                this.descriptionBuffer.setLength(0);
            }

            // A section that received a graphic gets its rows wrapped in a table inside a div
            // hidden with display none, and tableRowsBuffer is then emptied. Without a graphic,
            // the rows stay in the buffer.
            if (section.getGraphics().getSource() != null) {
                this.outputBuffer.append("<div " + "class=\"content-exp\" style=\"display: none;\">" + "<table " + "class=\"iwl-table iwl-subtable\" " + "colspan=\"0\">");
                String separator = "";
                // The new design adds a separator div after the hidden block.
                if (AppConfig.INSTANCE.isNewDesign()) {
                    separator = "<div class=\"iwl-separator\"></div>";
                }

                this.outputBuffer.append("<tbody>" + this.tableRowsBuffer + "</tbody>" + "</table>" + "</div>" + separator);
                this.tableRowsBuffer.setLength(0);
            }

            // Keeps the depth at zero or above.
            if (this.sectionDepth > 0) {
                --this.sectionDepth;
            }

            // The stack now holds the parent, if there is one; with an empty stack the section is
            // top level.
            if (this.stack.isEmpty()) {
                Intrinsics.checkNotNull(section);
                this.sections.add(section);
            } else {
                List children = ((Section) this.stack.peek()).getChildren();
                Intrinsics.checkNotNull(section);
                children.add(section);
            }

            // Graphic counters and graphic-with-description mode are per section, so they restart
            // for whatever follows.
            this.graphicCount = 0;
            this.graphicWithDescriptionDepth = 0;
            this.inGraphicWithDescription = false;
        } else if (Intrinsics.areEqual("title", qName)) {
            // Only depth 1 and 2 headings got an opening tag in startElement, so only they get the
            // text and a closing tag here. For example, text Brakes at depth 2 produces
            // Brakes</h2>.
            if (this.sectionDepth <= 2) {
                this.outputBuffer.append(escapeHtml(this.textBuffer) + "</h" + this.sectionDepth + ">");
                // Each second-level heading is followed by a bookmark toggle and a hidden info box
                // holding popupBookmarkText.
                if (this.sectionDepth == 2) {
                    XmlLocaleHelper localeHelper = XmlLocaleHelper.INSTANCE;
                    String bookmarkIcons = "";
                    // The selected icon starts hidden and the unselected one starts visible. Both
                    // take the compact panel size as width and the panel size as height.
                    if (localeHelper.hasBookmarkIcon()) {
                        bookmarkIcons = "<object class=\"bookmarkIconSelected bookmarkIconHidden\" data=\"resources/"
                                + localeHelper.getBookmarkFilledIcon()
                                + "\" width=\"" + localeHelper.getPanelSizeCompact()
                                + "\" height=\"" + localeHelper.getPanelSize()
                                + "\"> </object><object class=\"bookmarkIconUnselected\" data=\"resources/"
                                + localeHelper.getBookmarkIcon()
                                + "\" width=\"" + localeHelper.getPanelSizeCompact()
                                + "\" height=\"" + localeHelper.getPanelSize()
                                + "\"> </object>";
                    }

                    String tabIndex = " ";
                    // With accessibility on, tabindex 0 puts the bookmark into the keyboard focus
                    // order.
                    if (AppConfig.INSTANCE.isAccessibilityEnabled()) {
                        tabIndex = " tabindex=\"0\" ";
                    }

                    this.outputBuffer.append("<div" + tabIndex + "class=\"bookmark\">" + bookmarkIcons + "</div><div class=\"bookmarkInfoBox bookmarkInfoBoxHidden\"><div id=\"text\">" + this.popupBookmarkText + "</div></div>");
                }
            }

            ((Section) this.stack.peek()).title = this.textBuffer.toString();
            // The title has been copied to the section, so clearing the buffer keeps that text out
            // of the next element.
            this.textBuffer.setLength(0);
        } else if (Intrinsics.areEqual("item", qName)) {
            // Closes the list item that startElement opened in graphic-with-description mode.
            this.inItem = false;
            if (this.inGraphicWithDescription) {
                this.descriptionBuffer.append("</li><br>");
            }
        } else if (Intrinsics.areEqual("paragraph", qName)) {
            // Every paragraph is recorded on the current section with its untrimmed text, whether
            // or not it is rendered.
            Section section = (Section) this.stack.peek();
            Paragraph paragraph = new Paragraph();
            String text = this.textBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            paragraph.setText(text);
            section.getParagraphs().add(paragraph);
            // In this mode startElement already wrote the opening p to descriptionBuffer, so only
            // the trimmed, escaped text and the close are added.
            if (this.inGraphicWithDescription) {
                // trims characters up to ' ' from both ends
                int end = text.length() - 1;
                int start = 0;
                boolean startFound = false;

                while (start <= end) {
                    boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else if (isBlank) {
                        --end;
                    } else {
                        break;
                    }
                }

                String result = text.subSequence(start, end + 1).toString();
                this.descriptionBuffer.append(escapeHtml(result) + "</p><br>");
            } else if (section.getGraphics().getSource() == null) {
                AppConfig appConfig = AppConfig.INSTANCE;
                String tabIndex = appConfig.selectForAccessibility(" tabindex=\"0\"", "");
                String lineBreak = "<br>";
                // The Idc25 screen type drops the line break after each paragraph.
                if (appConfig.getScreenType() == ScreenType.Idc25) {
                    lineBreak = "";
                }

                String trimmedText = StringsKt.trim(text).toString();
                this.outputBuffer.append("<p" + tabIndex + ">" + escapeHtml(trimmedText) + "</p>" + lineBreak);
            }

            // Cleared so the next text node starts empty.
            this.textBuffer.setLength(0);
        } else if (Intrinsics.areEqual("link", qName)) {
            ((Section) this.stack.peek()).setLinkText(this.textBuffer.toString());
            // The closing tag goes to the same buffer that received the opening a tag in
            // startElement.
            if (this.inGraphicWithDescription) {
                this.descriptionBuffer.append(escapeHtml(this.textBuffer) + "</a>");
            } else {
                this.outputBuffer.append(escapeHtml(this.textBuffer) + "</a>");
            }

            this.textBuffer.setLength(0);
        }

        super.endElement(uri, localName, qName);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(localName, "localName");
        Intrinsics.checkNotNullParameter(qName, "qName");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // Each section start raises the depth and pushes a new Section whose parent is the current
        // top. The child joins its parent's children only when it closes.
        if (Intrinsics.areEqual("section", qName)) {
            ++this.sectionDepth;
            Section parent;
            if (this.stack.isEmpty()) {
                parent = null;
            } else {
                parent = (Section) this.stack.peek();
            }

            Section section = new Section(parent);
            this.stack.push(section);
        } else if (Intrinsics.areEqual("title", qName)) {
            // Drops text gathered since the last reset, such as whitespace between elements, so
            // the title holds only its own text.
            this.textBuffer.setLength(0);
            Section section = (Section) this.stack.peek();
            String id = attributes.getValue("id");
            // The raw id is kept for the anchor list; a missing attribute leaves it null.
            section.id = id;
            if (this.sectionDepth == 1) {
                String style = "";
                // Outside popup mode the top-level heading is still written but hidden.
                if (!this.popupMode) {
                    style = "style=\"display: none;\"";
                }

                this.outputBuffer.append("<h" + this.sectionDepth + " id=\"" + escapeHtml(id) + "\"" + " class=\"" + "top-level-header\"" + style + ">");
            } else if (this.sectionDepth == 2) {
                this.outputBuffer.append("<h" + this.sectionDepth + " id=\"" + escapeHtml(id) + "\"" + " class=\"" + "iwl-section\">");
            }
        } else if (Intrinsics.areEqual("link", qName)) {
            // The target attribute is required. Only the file name after the last '/' is kept and
            // the .xml ending becomes .html, so docs/chapter2.xml becomes chapter2.html.
            String target = attributes.getValue("target");
            Intrinsics.checkNotNull(target);
            String fileName = target.substring(target.lastIndexOf('/') + 1);
            Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
            String href = new Regex(".xml").replace(fileName, ".html");
            // A name containing ':' gets a ./ prefix so it reads as a relative path instead of a
            // URL scheme; for example, a:b.html becomes ./a:b.html.
            if (href.indexOf(':') >= 0) {
                href = "./" + href;
            }
            // Text gathered before the link is flushed ahead of the opening tag. textBuffer is
            // then cleared, so at the link's end it holds only the link text.
            if (this.inGraphicWithDescription) {
                String text = this.textBuffer.toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                this.descriptionBuffer.append(escapeHtml(text) + "<a " + "href=\"" + escapeHtml(href) + "\">");
            } else {
                String text = this.textBuffer.toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                this.outputBuffer.append(escapeHtml(text) + "<a " + "href=\"" + escapeHtml(href) + "\">");
            }

            this.textBuffer.setLength(0);
        } else if (Intrinsics.areEqual("graphic", qName)) {
            Section section = (Section) this.stack.peek();
            // The source is set on the top section, which marks it as having a graphic. That mark
            // later decides whether its paragraphs are written and whether its rows table is
            // emitted.
            section.getGraphics().setSource(attributes.getValue("src"));
            ++this.graphicCount;
            AppConfig appConfig = AppConfig.INSTANCE;
            // Icons are 72 px, or 40 px in compact layout.
            int iconSize = 72;
            if (appConfig.isCompactLayout()) {
                iconSize = 40;
            }

            String explanationIcon;
            // The expand indicator is chosen in this order: embedded mini display, then new
            // design, then a plain image.
            if (appConfig.isEmbeddedDisplay() && appConfig.getDisplayMode() == DisplayMode.MINI) {
                explanationIcon = "<object " + "class=\"explanationIcon\" " + "data=\"resources/explanationUp.svg\" " + "width=\"88\" height=\"88\"></object>";
            } else if (appConfig.isNewDesign()) {
                explanationIcon = "<div " + "class=\"explanationArrowContainer\">" + "<object " + "style=\"pointer-events: none;\" " + "type=\"image/svg+xml\" " + "class=\"explanationIcon\" " + "data=\"resources/idx_icon_arrow_small_down.svg\" " + "width=\"23\" height=\"11\">" + "</object>" + "</div>";
            } else {
                explanationIcon = "<img src=\"resources/explanationUp.png\">";
            }

            // Only the first graphic of the first graphic-with-description since the last section
            // end fills the header row with image, section title and indicator. It then closes the
            // tr, thead and table opened at the graphic-with-description start, so the title must
            // already have ended. Later graphics go into graphicsBuffer.
            if (this.graphicCount == 1 && this.graphicWithDescriptionDepth == 1) {
                this.outputBuffer.append("<td>" + "<img src=\"" + escapeHtml(attributes.getValue("src")) + "\" " + "height=\"" + iconSize + "\" width=\"" + iconSize + "\" />" + "</td>");
                this.outputBuffer.append("<td>" + "<span class=\"title\">" + escapeHtml(section.title) + "</span>" + "</td>");
                this.outputBuffer.append("<td>" + explanationIcon + "</td>" + "</tr>" + "</thead>" + "</table>");
            } else {
                this.graphicsBuffer.append("<img src=\"" + escapeHtml(attributes.getValue("src")) + "\" height=\"" + iconSize + "\" width=\"" + iconSize + "\" />");
            }
        } else if (Intrinsics.areEqual("item", qName)) {
            this.inItem = true;
            if (this.inGraphicWithDescription) {
                this.descriptionBuffer.append("<li style=\"text-indent: -1.35em\">");
            }
        } else if (Intrinsics.areEqual("paragraph", qName)) {
            this.textBuffer.setLength(0);
            if (this.inItem && this.inGraphicWithDescription) {
                this.descriptionBuffer.append("<p style=\"display: inline;\">");
            } else if (this.inGraphicWithDescription) {
                String tabIndex = AppConfig.INSTANCE.selectForAccessibility(" tabindex=\"0\"", "");
                this.descriptionBuffer.append("<p" + tabIndex + ">");
            }
        } else if (Intrinsics.areEqual("graphic-with-description", qName)) {
            // This mode lasts until the section ends, and each start also opens a new row in
            // tableRowsBuffer.
            this.inGraphicWithDescription = true;
            ++this.graphicWithDescriptionDepth;
            // Only the first start since the last section end opens the clickable header table
            // that the first graphic completes.
            if (this.graphicWithDescriptionDepth == 1) {
                String tabIndex = AppConfig.INSTANCE.selectForAccessibility(" tabindex=\"0\"", "");
                this.outputBuffer.append("<table " + "class=\"iwl-table\" colspan=\"0\">" + "<thead>" + "<tr").append(tabIndex).append(" onclick=\"expandWarnAndControlExplanation(this);\">");
            }

            this.tableRowsBuffer.append("<tr>");
        }

        super.startElement(uri, localName, qName, attributes);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
