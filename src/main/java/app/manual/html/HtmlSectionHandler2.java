/*
 * Converts a manual's XML content into one HTML page, working as a SAX handler: startDocument
 * writes the page head and opens the content body, startElement and endElement turn each element
 * into markup appended to the shared output buffer, and endDocument closes the page and, in
 * extended mode, inserts a list of jump links to the sections. Character data gathers in
 * textBuffer and is flushed by whichever handler owns it, so most start handlers clear it first.
 * Context such as paragraph, list, table, overview, explanation or graphic group is kept in
 * boolean flags and counters that later handlers read to pick markup, so events must arrive
 * balanced and in document order. Open sections sit on a stack and are assembled into a tree, and
 * bookmark-level sections are passed to SectionWriter when they close. Slide-show step lists,
 * hotspot legends and image pairs are built in side buffers and appended when their element ends,
 * and getHtml returns the accumulated text.
 */
package app.manual.html;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.Manual;

import app.config.AppConfig;

import app.config.DisplayMode;

import logging.Logger;

import media.AnimationUris;

import app.brand.strings.XmlLocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance serves one parse: the output buffer is only ever appended to, and
 * graphicDynamicIndex and slideShowIndex only ever grow, so parsing a second document with the
 * same instance would continue both the markup and the numbering.
 */
public final class HtmlSectionHandler2 extends DefaultHandler implements HtmlProvider {
    public static final Companion Companion = new Companion(null);

    /**
     * Set once an animation has switched the current hidden explanation background to visible, so
     * a later animation in the same background does not search and replace again; the background's
     * end clears it.
     */
    private boolean backgroundVisible;
    /**
     * Section depth that gets the bookmark control after its title and is passed to SectionWriter
     * at its end; the constructor sets it to 2.
     */
    private int bookmarkLevel;
    /**
     * Shown in the bookmark info box that follows each title at bookmarkLevel.
     */
    private final String bookmarkText;
    private boolean isArabic;
    /**
     * Counts slide shows; each slide-show start raises it before use, so the first show uses the
     * ids and script variable swipe1, the second swipe2.
     */
    private int slideShowIndex;
    /**
     * Target link of the hotspot being processed, empty when it has none; written at hotspot start
     * and read at hotspot end to decide whether the legend arrow shows.
     */
    private String hotspotTarget;
    private int slideIndex;
    /**
     * Finished top-level sections, filled by endElement when the stack empties and read by
     * buildAnchors.
     */
    private List<Section> sections;
    /**
     * Open sections, innermost on top; title and section handlers peek or pop it, so a title or
     * section end with no open section throws EmptyStackException.
     */
    private Stack<Section> sectionStack;
    /**
     * Character data of the current element; SAX may deliver one text node in several calls, so
     * characters appends and the start handlers clear it.
     */
    private final StringBuffer textBuffer;
    /**
     * Numbered step list of the current slide show, written out under the slides when the show
     * ends.
     */
    private final StringBuffer slideStepsBuffer;
    private final StringBuffer output;
    /**
     * Legend of the current dynamic graphic, restarted at graphic-dynamic start and appended after
     * the image at its end.
     */
    private final StringBuffer legendBuffer;

    /**
     * True between paragraph start and end; link and inline-image starts then flush the text
     * gathered so far before their own markup.
     */
    private boolean inParagraph;

    private int sectionLevel;
    private boolean inList;
    private boolean linkPending;
    /**
     * Numbers dynamic graphics in the document, giving the ids hotSpot1, hotSpot2 that hotspot
     * handlers pass to selectHotspot.
     */
    private int graphicDynamicIndex;
    private boolean inGraphicDynamic;
    private boolean inGraphicWithDescription;
    /**
     * Size of the last graphic element, 0 when its attribute is absent; hotspot positions are
     * scaled against these values, so the graphic must come before its hotspots.
     */
    private int graphicWidth;
    private int graphicHeight;
    /**
     * Count of hotspots in the current dynamic graphic; legend-dynamic end sets it back to 0.
     */
    private int hotspotNumber;
    /**
     * Running step number inside an action list; action end resets it so the next list starts at
     * 1.
     */
    private int actionStepNumber;
    private boolean inActionStep;
    private int columnCount;
    private final StringBuffer actionStepBuffer;
    private boolean inTable;
    private boolean inTableHead;
    /**
     * While skipping, startElement counts nested section starts in skipDepth and endElement counts
     * them down, dropping every event; the first end tag met at depth zero clears the flag and is
     * then handled normally.
     */
    private boolean skipping;
    private int skipDepth;
    /**
     * Column names from colspec, in order, so an entry can turn namest and nameend into a colspan.
     */
    private ArrayList<String> tableColumnNames;
    /**
     * Anchor list last built by endDocument.
     */
    private String sectionsHtml;
    /**
     * Turned from .xml into .html in startDocument; a link whose document name contains it is
     * treated as pointing into this page.
     */
    private String fileName;
    private final Manual manual;
    private final boolean largeLayout;
    private final boolean withTopLevelHeader;
    private final int screenWidth;
    private final float density;
    private final int margin;
    private boolean inOverviewWarning;
    private final boolean topFocusAnchor;
    private boolean inExplanation;
    private boolean inOverview;
    private boolean inWarning;
    private int warningCount;
    /**
     * True until the first explanation start, which is the only one that may get the accessibility
     * spacer.
     */
    private boolean firstExplanation;
    private final boolean lineBreak;
    private boolean inBackground;
    /**
     * Set when an animation made a hidden explanation background visible; explanation end then
     * removes the overview link and clears it.
     */
    private boolean needsOverviewLinkRemoval;
    private boolean inGraphicCouple;
    private final StringBuffer graphicCoupleBuffer;

    /**
     * fileName must be non-null, as it is searched here and in startDocument; margin is subtracted
     * from screenWidth and density divides the result when hotspot positions are computed.
     */
    public HtmlSectionHandler2(String fileName, Manual manual, boolean largeLayout, boolean withTopLevelHeader, int screenWidth, float density, int margin, String popupBookmarkSet, boolean topFocusAnchor, boolean lineBreak) {
        this.fileName = fileName;
        this.manual = manual;
        this.largeLayout = largeLayout;
        this.withTopLevelHeader = withTopLevelHeader;
        this.screenWidth = screenWidth;
        this.density = density;
        this.margin = margin;
        this.bookmarkText = popupBookmarkSet;
        this.topFocusAnchor = topFocusAnchor;
        this.lineBreak = lineBreak;

        textBuffer = new StringBuffer(256);
        slideStepsBuffer = new StringBuffer(124);
        output = new StringBuffer(1024);
        legendBuffer = new StringBuffer(124);
        actionStepBuffer = new StringBuffer(124);
        graphicCoupleBuffer = new StringBuffer(124);

        // incremented before each slide step, so the first step gets index 0
        slideIndex = -1;

        bookmarkLevel = 2;
        tableColumnNames = new ArrayList<>();
        firstExplanation = true;

        // Marks the document as Arabic by the "_ar_" token in its file name, not by the device
        // locale that startDocument uses for the text direction.
        if (this.fileName.contains("_ar_")) {
            isArabic = true;
        }
    }

    /**
     * Default-argument form: bit 256 of mask replaces pTopFocusAnchor with true and bit 512
     * replaces pLineBreak with false; other bits and the marker are ignored.
     */
    public HtmlSectionHandler2(String file1, Manual pManual, boolean pLargeLayout, boolean pWithTopLevelHeader,
                               int width, float scale, int mapWidth, String pPopupBookmarkSet,
                               boolean pTopFocusAnchor, boolean pLineBreak, int mask,
                               DefaultConstructorMarker constructorMarker) {
        this(file1, pManual, pLargeLayout, pWithTopLevelHeader, width, scale, mapWidth, pPopupBookmarkSet,
                (mask & 256) != 0 ? true : pTopFocusAnchor,
                (mask & 512) != 0 ? false : pLineBreak);
    }

    /**
     * Passes mask 768, which is 256 plus 512, so the false values given for both flags are
     * replaced: topFocusAnchor ends up true, lineBreak false, and margin is 0.
     */
    public HtmlSectionHandler2(String file1, Manual pManual, boolean pLargeLayout, boolean pWithTopLevelHeader,
                               int pWidth, float pScale, String pBookmark) {
        this(file1, pManual, pLargeLayout, pWithTopLevelHeader, pWidth, pScale,
                0, pBookmark, false, false, 768, null);
    }

    /**
     * Strips characters at or below the space character from both ends and parses the rest as a
     * decimal int; for example " 120 " gives 120.
     */
    private final int parseDimension(String value) {
        int length2 = value.length() - 1;

        // flag to track trim active state: 0 = trimming start, 1 = trimming end
        int mode = 0;

        int start = 0;
        int end = length2;

        while (start <= end) {
            // In mode 0 the start index is checked and moves right past leading spaces; the first
            // non-space switches to mode 1, where the end index moves left until it reaches a
            // non-space.
            boolean isSpace = value.charAt(mode == 0 ? start : end) <= ' ';

            if (mode == 0) {
                if (isSpace) {
                    start++;
                } else {
                    mode = 1;
                }
            } else {
                if (!isSpace) {
                    break;
                }
                end--;
            }
        }

        // For an empty or all-space value start passes end, the subsequence is empty and parseInt
        // throws NumberFormatException, as it also does for text with units such as "100px".
        CharSequence trimmed = value.subSequence(start, end + 1);
        return Integer.parseInt(trimmed.toString());
    }

    /**
     * Builds the jump list from the finished section tree, so it only gives a full result after
     * all sections have closed, which is why endDocument calls it.
     */
    private final String buildAnchors() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("<div id=\"anchors\"><ul>");

        // With exactly one top-level section its children are listed instead, so a document
        // wrapped in a single outer section still gets one entry per chapter; with none or
        // several, the top-level sections themselves are listed.
        if (sections.size() == 1) {
            int mainEntriesCount = sections.get(0).getChildren().size();
            for (int i = 0; i < mainEntriesCount; i++) {
                Section section = (Section) sections.get(0).getChildren().get(i);
                String sectionTitle;
                // A section with no title gets an empty link text; otherwise the title is trimmed
                // of leading and trailing characters at or below the space character.
                if (section.title != null) {
                    // trim
                    CharSequence input = section.title;
                    int startIndex = 0;
                    int endIndex = input.length() - 1;

                    boolean startFound = false;
                    while (startIndex <= endIndex) {
                        boolean isWhitespace = input.charAt(!startFound ? startIndex : endIndex) <= ' ';
                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            }
                            endIndex--;
                        } else if (isWhitespace) {
                            startIndex++;
                        } else {
                            startFound = true;
                        }
                    }
                    // end of trim

                    sectionTitle = input.subSequence(startIndex, endIndex + 1).toString();
                } else {
                    sectionTitle = "";
                }

                // Each entry calls the page's scrollToId with the section id, which title start
                // took from the title's id attribute.
                stringBuffer.append("<li><a onclick=\"scrollToId('" + section.id + "'); return false;\">" + sectionTitle + "</a></li>");
            }
        } else {
            int mainEntriesCount = sections.size();
            for (int i = 0; i < mainEntriesCount; i++) {
                Section section = sections.get(i);
                String sectionTitle;
                if (section.title != null) {
                    // trim
                    CharSequence input = section.title;
                    int startIndex = 0;
                    int endIndex = input.length() - 1;

                    boolean startFound = false;
                    while (startIndex <= endIndex) {
                        boolean isWhitespace = input.charAt(!startFound ? startIndex : endIndex) <= ' ';
                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            }
                            endIndex--;
                        } else if (isWhitespace) {
                            startIndex++;
                        } else {
                            startFound = true;
                        }
                    }
                    // end of trim

                    sectionTitle = input.subSequence(startIndex, endIndex + 1).toString();
                } else {
                    sectionTitle = "";
                }

                stringBuffer.append("<li><a onclick=\"scrollToId('" + section.id + "'); return false;\">" + sectionTitle + "</a></li>");
            }
        }

        stringBuffer.append("</ul></div>");

        String result = stringBuffer.toString();
        return result;
    }

    /**
     * Pulls a marker back when its end would pass the scaled image edge: offset is how far pos
     * plus the marker width numSwipeItems runs beyond size times coordMapping, and one more pixel
     * is added.
     */
    private final int adjustHotspotX(int pos, float size, float coordMapping, int numSwipeItems) {
        // shifts the position back when the marker would run past the scaled image edge
        float offset = (numSwipeItems + pos) - (size * coordMapping);
        int drawItem = 1;

        float overflow = offset + (float) drawItem;
        // Only overruns between 0 and 60 percent of the marker width move it. With a marker width
        // of 90 and a scaled edge of 480, pos 420 gives an overrun of 31, under the limit of 54,
        // so it becomes 389; pos 500 gives 111 and stays unchanged.
        if (overflow > 0.0f && overflow < numSwipeItems * 0.6f) {
            pos -= (int) overflow;
        }

        return pos;
    }

    /**
     * Only top-level headings can get the class, and only when the page was built with a top-level
     * header; the spaces around it keep it apart from the id that follows.
     */
    private final String headerClass() {
        if (!(this.sectionLevel == 1)) {
            return "";
        } else {
            return this.withTopLevelHeader ? " class=\"top-level-header\" " : "";
        }
    }

    @Override
    public String getHtml() {
        String html = output.toString();
        return html;
    }

    /**
     * Keeps any fragment from the last "#" onward and swaps the path for the bare file name plus
     * ".html"; "dir/page.xml#step2" becomes "page.html#step2", and "dir/page.xml" becomes
     * "page.html".
     */
    public final String toTargetFileLink(String target) {
        String result;
        String prefix;
        String suffix;

        if (target.contains("#")) {

            int markerIndex = target.lastIndexOf("#");
            prefix = targetFileName(target) + ".html";
            suffix = target.substring(markerIndex);
            result = prefix + suffix;
        } else {
            result = targetFileName(target) + ".html";
        }
        return result;
    }

    /**
     * Takes the text between the last "/" and the last "."; "dir/page.xml" gives "page". A target
     * with no dot after its last slash makes the end index fall before the start and substring
     * throws.
     */
    public final String targetFileName(String target) {
        int slashIndex = target.lastIndexOf("/");
        int dotIndex = target.lastIndexOf(".");

        String subStr = target.substring(slashIndex + 1, dotIndex);
        return subStr;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Appends rather than replaces, so text split over several calls, or around entities, ends
        // up in one piece.
        this.textBuffer.append(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        this.output.append("</div></div><div class=\"navigationGoUp shadow-box\"><div></div></div></body></html>");
        int index;
        if (AppConfig.INSTANCE.isExtendedMode()) {
            String sections = buildAnchors();
            sectionsHtml = sections;

            if (this.largeLayout) {
                // In large layout the list goes right after the last closing h1 tag, 5 characters
                // long; elsewhere right after the contentBody opening tag, 22 characters long. If
                // the marker is missing the list is left out.
                index = this.output.lastIndexOf("</h1>");
                if (index != -1) {
                    output.insert(index + 5, sections);
                }
            } else {
                index = this.output.lastIndexOf("<div id=\"contentBody\">");
                if (index != -1) {
                    output.insert(index + 22, sections);
                }
            }
        }
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A skipped element still reaches the parent handler but produces no markup.
        if (skipping) {
            if (skipDepth > 0) {
                if ("section".equals(qName)) {
                    skipDepth--;
                }
                super.endElement(uri, qName, qName);
                return;
            }

            skipping = false;
        }

        if ("section".equals(qName)) {
            // Sections at bookmarkLevel are handed, together with the output, to SectionWriter
            // before they are popped, while the top of the stack is still this section.
            if (sectionLevel == bookmarkLevel) {
                Section peek = sectionStack.peek();
                SectionWriter section = SectionWriter.INSTANCE;
                section.write(peek, output);
            }

            // The level never drops below 0.
            if (sectionLevel > 0) {
                sectionLevel--;
            }

            Section pop = sectionStack.pop();

            // An empty stack after the pop means the section was top-level and goes into sections;
            // otherwise it becomes the last child of its enclosing section, which builds the tree
            // buildAnchors reads.
            if (sectionStack.isEmpty()) {
                sections.add(pop);
                // Logs each top-level title for Arabic-named files only.
                if (fileName.contains("_ar_")) {
                    Logger.debug("sections: %s", pop.title);
                }
            } else {
                List children = sectionStack.peek().getChildren();
                children.add(pop);
            }
        } else if ("title".equals(qName)) {
            // sectionLevel is unchanged since title start, so the closing tag matches the heading
            // level opened there.
            output.append(textBuffer + "</h" + sectionLevel + ">");
            if (sectionLevel == bookmarkLevel) {
                XmlLocaleHelper helper = XmlLocaleHelper.INSTANCE;
                String imgTag;
                // With a bookmark icon configured, a selected and an unselected icon object are
                // both written, the selected one hidden; the page script is left to toggle the
                // classes.
                if (helper.hasBookmarkIcon()) {
                    imgTag = "<object class=\"bookmarkIconSelected bookmarkIconHidden\" data=\"resources/" + helper.getBookmarkFilledIcon()
                            + "\" width=\"" + helper.getPanelSizeCompact() + "\" height=\"" + helper.getPanelSize() + "\"> </object>"
                            + "<object class=\"bookmarkIconUnselected\" data=\"resources/" + helper.getBookmarkIcon()
                            + "\" width=\"" + helper.getPanelSizeCompact() + "\" height=\"" + helper.getPanelSize() + "\"> </object>";
                } else {
                    imgTag = "";
                }
                // The bookmark control only gets keyboard focus when accessibility is enabled.
                String tabindexString = AppConfig.INSTANCE.isAccessibilityEnabled() ? " tabindex=\"0\" " : " ";
                output.append("<div" + tabindexString + "class=\"bookmark\">" + imgTag + "</div><div class=\"bookmarkInfoBox bookmarkInfoBoxHidden\"><div id=\"text\">" + this.bookmarkText + "</div></div>");
            }
            // The raw, untrimmed title text is stored on the section for the anchor list, which
            // trims it later.
            sectionStack.peek().title = textBuffer.toString();
        } else if ("paragraph".equals(qName)) {
            inParagraph = false;

            String textBufferString = textBuffer.toString();

            // After a link inside a paragraph, textBuffer holds only the text after the link,
            // because link end cleared it; that text is trimmed and joined to the link. For
            // example "  in the manual" becomes " in the manual</p>".
            if (linkPending) {
                // trim
                CharSequence input = textBufferString;
                int startIndex = 0;
                int endIndex = input.length() - 1;

                boolean startFound = false;
                while (startIndex <= endIndex) {
                    boolean isWhitespace = input.charAt(!startFound ? startIndex : endIndex) <= ' ';
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        }
                        endIndex--;
                    } else if (isWhitespace) {
                        startIndex++;
                    } else {
                        startFound = true;
                    }
                }
                // end of trim

                String pointCharString = ".".substring(0, 1);
                String commaCharString = ",".substring(0, 1);

                String trimmedString = input.subSequence(startIndex, endIndex + 1).toString();

                // Trimmed text that is empty just closes the paragraph, and text starting with "."
                // or "," is joined without a space.
                if (trimmedString.length() != 0) {
                    String inlineCharString = trimmedString.substring(0, 1);
                    boolean bool = !inlineCharString.equals(pointCharString);
                    if (bool) {
                        // text following a link is separated by a space unless it starts with punctuation
                        if (!inlineCharString.equals(commaCharString)) {
                            trimmedString = " " + trimmedString;
                        }
                    }
                }

                String outputString = trimmedString + "</p>";
                output.append(outputString);
                // Cleared so the next paragraph's text is written unchanged unless it has its own
                // link.
                linkPending = false;
            } else {
                output.append(textBufferString + "</p>");
            }

            // Closes the element-box pair that paragraph start opened in the same situation,
            // inside a graphic with description but outside a list.
            if (inGraphicWithDescription && !inList) {
                output.append("</div></div>");
            }
        } else if ("graphic".equals(qName)) {
            // Closes the element-box pair that graphic start opened under the same condition.
            if (inGraphicWithDescription && !inList) {
                output.append("</div></div>");
            }
        } else if ("graphic-couple".equals(qName)) {
            // The image pair was collected in its own buffer during the couple and is written out
            // in one piece here.
            graphicCoupleBuffer.append("</div>");
            output.append(graphicCoupleBuffer.toString());
            inGraphicCouple = false;
        } else if ("graphic-with-description".equals(qName)) {
            inGraphicWithDescription = false;
            output.append("</div>");
        } else if ("legend-dynamic".equals(qName)) {
            // Restarts hotspot numbering so the next dynamic graphic's hotspots again count from
            // 1.
            hotspotNumber = 0;
            legendBuffer.append("</ul></div></div></div>");
        } else if ("graphic-dynamic".equals(qName)) {
            // The single closing div ends the image frame, then the legend built during the
            // hotspots follows the image inside the same module.
            inGraphicDynamic = false;
            output.append("</div>");
            output.append(legendBuffer.toString());
            output.append("</div></div>");
        } else if ("graphic-dynamic-title".equals(qName)) {
            output.append("<p>" + textBuffer + "</p>");
        } else if ("link".equals(qName)) {
            // textBuffer now holds the link text only, since link start flushed and cleared it;
            // clearing it again means the paragraph end sees just the text after the link.
            this.output.append(this.textBuffer + "</a>");
            this.textBuffer.setLength(0);
        } else if ("link-extern".equals(qName)) {
            this.output.append(this.textBuffer + "</a>");
            this.textBuffer.setLength(0);
        } else if ("link-block-title".equals(qName)) {
            output.append("<p>" + textBuffer + "</p>");
        } else if ("hotspot-dynamic".equals(qName)) {
            // The hidden label span goes inside the map item before the item's div, opened at
            // hotspot start, is closed.
            this.output.append("<span class=\"listitem hidden\" style=\"left: -1px; right: auto; top: -1px; bottom: auto; padding-left: 25px; padding-right: 10px;\">" + this.textBuffer + "</span>");
            this.output.append("</div>");

            // The legend arrow is hidden when the hotspot has no target, since hotspot start
            // stores an empty string then.
            if ("".equals(hotspotTarget)) {
                legendBuffer.append("<span class=\"listitem\">" + textBuffer + "</span><span class=\"listArrow\" style=\"display:none\"></span>");
            } else {
                legendBuffer.append("<span class=\"listitem\">" + textBuffer + "</span><span class=\"listArrow\" style=\"\"></span>");
            }

            // In the mini vehicle display this closes the content container that hotspot start
            // opened in the legend item.
            if (AppConfig.INSTANCE.isVehicleMode()) {
                if (AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                    legendBuffer.append("</div>");
                }
            }

            legendBuffer.append("</li>");

        } else if ("list".equals(qName)) {
            inList = false;
            this.output.append("</ul>");
            // Closes the element-box pair that list start opened inside a graphic with
            // description.
            if (inGraphicWithDescription) {
                this.output.append("</div></div>");
            }
        } else if ("item".equals(qName)) {
            this.output.append("</li>");
        } else if ("action".equals(qName)) {
            actionStepNumber = 0;
            this.output.append("</ol>");
        } else if ("action-step".equals(qName)) {
            // Flushes whatever actionStepBuffer holds into the step before closing its content div
            // and list item, then empties it for the next step.
            this.output.append(actionStepBuffer + "</div></li>");
            actionStepBuffer.setLength(0);
            inActionStep = false;
        } else if ("table".equals(qName)) {
            this.output.append("</table>");
            inTable = false;
        } else if ("thead".equals(qName)) {
            inTableHead = false;
            // The colgroup opened at tgroup start is closed here, before the head ends.
            this.output.append("</colgroup>");
            this.output.append("</thead>");
        } else if ("row".equals(qName)) {
            this.output.append("</tr>");
        } else if ("slide-show".equals(qName)) {
            // Reset to -1 so the next show's first step again gets index 0.
            slideIndex = -1;
            // The IDX design puts arrow icons in the previous and next buttons; otherwise the
            // buttons are empty. Both start with previous disabled, matching the first slide.
            if (AppConfig.INSTANCE.isIdxDesign()) {
                this.output.append("</div></div><button id=\"swipe" + slideShowIndex + "LeftButton\" class=\"leftButtonDisabled\" onclick=\"swipe" + slideShowIndex + ".prev()\"><object style=\"pointer-events: none;\" type=\"image/svg+xml\" data=\"resources/idx_icon_arrow_small_left.svg\"></object></button>");
                this.output.append("<button id=\"swipe" + slideShowIndex + "RightButton\" class=\"rightButton\" onclick=\"swipe" + slideShowIndex + ".next()\"><object style=\"pointer-events: none;\" type=\"image/svg+xml\" data=\"resources/idx_icon_arrow_small_right.svg\"></object></button></div></div>");
            } else {
                this.output.append("</div></div><button id=\"swipe" + slideShowIndex + "LeftButton\" class=\"leftButtonDisabled\" onclick=\"swipe" + slideShowIndex + ".prev()\"></button>");
                this.output.append("<button id=\"swipe" + slideShowIndex + "RightButton\" class=\"rightButton\" onclick=\"swipe" + slideShowIndex + ".next()\"></button></div></div>");
            }
            this.output.append("<div id=\"slidesteps\">");
            this.output.append(slideStepsBuffer + "</div>");
            // The script creates window.swipeN for this show. After each slide change it updates
            // the step indicator number, marks the matching step as selected and disables the
            // previous button on the first slide and the next button on the last, and it finally
            // makes the slideshow's great-grandparent element visible.
            this.output.append("<script> var elem = document.getElementById('swipe" + slideShowIndex + "');");
            this.output.append("window.swipe" + slideShowIndex + " = Swipe(elem, {continuous: false, transitionEnd: function(index, element) "
                    + "{$('.swipe" + slideShowIndex + "StepIndicator .stepNumberValue').text(index+1); "
                    + "$('.swipe" + slideShowIndex + "Step').each(function(indexStep, el)"
                    + "{ className = 'swipe" + slideShowIndex + "Step stepNumber'; if(indexStep == index){ className = className + ' stepNumberSelected'; } "
                    + "$(el).attr('class', className); }); if(index == 0)   "
                    + "{$('#swipe" + slideShowIndex + "LeftButton').attr('class', 'leftButtonDisabled'); $('#swipe" + slideShowIndex + "RightButton').attr('class', 'rightButton'); }"
                    + " else if(index == $('.swipe" + slideShowIndex + "Step').length - 1){$('#swipe" + slideShowIndex + "LeftButton').attr('class', 'leftButton');"
                    + "$('#swipe" + slideShowIndex + "RightButton').attr('class', 'rightButtonDisabled');"
                    + "} else { $('#swipe" + slideShowIndex + "LeftButton').attr('class', 'leftButton');$('#swipe" + slideShowIndex + "RightButton').attr('class', 'rightButton'); }}}); "
                    + "$('#swipe" + slideShowIndex + "').parent().parent().parent().attr('style', 'display:block')" + "</script>");
        } else if ("slide-step".equals(qName)) {
            this.output.append("</div>");
            // The extra closing div matches the step-text container that slide-step start opens
            // only in the IDX design.
            String divClosing = AppConfig.INSTANCE.isIdxDesign() ? "</div>" : "";
            slideStepsBuffer.append("</span>" + divClosing + "</a></div>");
        } else if ("text".equals(qName)) {
            // Slide text goes into the step list under the slides, not into the slide itself.
            slideStepsBuffer.append("<p>" + textBuffer + "</p>");
        } else if ("explanation".equals(qName)) {
            inExplanation = false;
            this.output.append("</div></div></div>");
            // When an animation turned this explanation's background visible, everything from the
            // last overview link opening up to the visible background is cut out, so the
            // explanation opens directly on its background. The search string is built with the
            // same ifAccessible call as at overview start so the two match.
            if (needsOverviewLinkRemoval) {
                String str2 = "<div " + AppConfig.INSTANCE.ifAccessible("tabindex=\"0\" ", "") + "class=\"explanation-overview-link\">";
                int indexOf = this.output.lastIndexOf(str2);
                int indexOf2 = this.output.lastIndexOf("<div class=\"explanation-background\"");
                this.output.replace(indexOf, indexOf2, "");
                needsOverviewLinkRemoval = false;
            }

        } else if ("overview".equals(qName)) {
            inOverview = false;
            inOverviewWarning = false;
            // In the mini vehicle display an extra closing div matches the extra containers
            // overview start opens there.
            if (AppConfig.INSTANCE.isVehicleMode() && AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                this.output.append("</div></a></div>");
            } else {
                this.output.append("</a></div>");
            }
        } else if ("overview-text".equals(qName)) {
            // An inline image inside the overview sets inOverviewWarning, which gives the text the
            // warning-text class and leaves out the IDX wrapper div.
            if (inOverviewWarning) {
                this.output.append("<span class=\"text textWithWarning\"><p>" + this.textBuffer + "</p></span>");
            } else {
                String divStart = AppConfig.INSTANCE.isIdxDesign() ? "<div>" : "";
                String divEnd = AppConfig.INSTANCE.isIdxDesign() ? "</div>" : "";
                this.output.append(divStart + "<span class=\"text\"><p>" + this.textBuffer + "</p></span>" + divEnd);
            }
            // In the mini vehicle display this closes one of the containers opened at overview
            // start and adds the expand icon inside the link.
            if (AppConfig.INSTANCE.isVehicleMode()) {
                if (AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                    this.output.append("</div><span class=\"explanation-up\"><object class=\"explanationIcon\" data=\"resources/explanationUp.svg\" width=\"88\" height=\"88\"></object></span>");
                }
            }
        } else if ("background".equals(qName)) {
            inBackground = false;
            // Cleared with inBackground so the next background inside an explanation can be made
            // visible again by its own animation.
            backgroundVisible = false;
            this.output.append("</div></div></div>");
        } else if ("warning".equals(qName)) {
            inWarning = false;
            warningCount = 0;
        } else if ("animation".equals(qName)) {
            this.output.append("</div>");
        } else if ("animation-title".equals(qName)) {
            this.output.append("<p>" + this.textBuffer + "</p>");
        } else if ("note".equals(qName)) {
            // Closes the note body content and adds a close control calling expandNote with false,
            // then closes the note body and the note opened at note start.
            this.output.append("</div><div class=\"note-body-close\"><a onclick=\"expandNote(this,false)\"><span>" + "<img src=\"resources/close.png\" width=\"24\" height=\"24\" /></span></a></div>" + "</div></div>");
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public void startDocument() throws SAXException {
        // Both collections are created here, so no section element may be handled before
        // startDocument runs.
        this.sections = new ArrayList<>();
        this.sectionStack = new Stack<>();
        // Converted so link start can compare it with link targets, which it also turns into .html
        // names.
        this.fileName = this.fileName.replace(".xml", ".html");

        String lang = Locale.getDefault().getLanguage();
        // Right-to-left is chosen from the device language: "ar", "he", or the older Hebrew code
        // "iw" that Java locales may report.
        String direction = "ar".equalsIgnoreCase(lang) || "he".equalsIgnoreCase(lang) || "iw".equalsIgnoreCase(lang) ? "rtl" : "ltr";

        StringBuffer output = this.output;
        Locale locale = Locale.getDefault();
        String lowerCase = lang.toLowerCase(locale);
        output.append("<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"" + lowerCase + "\" dir=\"" + direction + "\">");

        StringBuilder headOutputBuilder;
        // Large layout outside vehicle mode also loads the tablet stylesheet; both variants load
        // the scripts the generated onclick handlers and slide-show code call.
        if (this.largeLayout && !AppConfig.INSTANCE.isVehicleMode()) {
            headOutputBuilder = new StringBuilder();
            headOutputBuilder.append("<head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"><link href=\"resources/" + "bam.css" + "\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\"><link href=\"resources/" + "bam-tablet.css" + "\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\"><script src=\"resources/jquery-1.9.1.min.js\" charset=\"UTF-8\"></script><script src=\"resources/swipe.js\" charset=\"UTF-8\"></script><script src=\"resources/bam.js\" charset=\"UTF-8\"></script><script src='resources/swipe.js' charset='UTF-8'></script></head>");
            this.output.append(headOutputBuilder.toString());
        } else {
            headOutputBuilder = new StringBuilder();
            headOutputBuilder.append("<head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"><link href=\"resources/" + "bam.css" + "\" media=\"screen, projection, print\" rel=\"stylesheet\" type=\"text/css\">");
            this.output.append(headOutputBuilder.toString());
            this.output.append("<script src=\"resources/jquery-1.9.1.min.js\" charset=\"UTF-8\"></script>" + "<script src=\"resources/bam.js\" charset=\"UTF-8\"></script>"
                    + "<script src=\"resources/swipe.js\" charset=\"UTF-8\"></script>" + "</head>");
        }

        // The optional focus anchor and line break sit at the very start of contentBody, before
        // any content.
        String topAnchor = this.topFocusAnchor ? "<div tabindex=\"0\" class=\"top-focus-anchor\" style=\"width: 1px; height: 1px;\">&nbsp</div>" : "";
        String newLine = this.lineBreak ? "<br>" : "";

        // Opens the content and contentBody divs that endDocument closes; endDocument also looks
        // for this contentBody tag to insert the anchor list.
        this.output.append("<body><div id=\"content\" style=\"font-size: 13px;\"><div id=\"contentBody\">" + topAnchor + newLine);
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        String translatedValue = "";

        // While skipping, only nesting depth is tracked, so skipped sections do not change
        // sectionLevel or the stack.
        if (skipping) {
            if ("section".equals(qName)) {
                skipDepth++;
            }

            super.startElement(uri, qName, qName, attrs);
            return;
        }

        Section parentOrNull;

        if ("section".equals(qName)) {
            // The level rises before the section is pushed, so the first section's heading is h1
            // and one nested inside it is h2.
            sectionLevel++;

            if (sectionStack.isEmpty()) {
                parentOrNull = null;
            } else {
                parentOrNull = sectionStack.peek();
            }

            Section section2 = new Section(parentOrNull);

            // The catchword attribute, possibly null, later becomes the heading's data-catchword
            // attribute.
            section2.setTarget(attrs.getValue("catchword"));

            sectionStack.push(section2);

        } else if ("title".equals(qName)) {
            textBuffer.setLength(0);
            Section section = sectionStack.peek();
            // The id set here is used as the heading id and later as the scroll target in the
            // anchor list.
            section.id = attrs.getValue("id");

            String value3;
            String imgTag;

            if (section.getTarget() == null) {
                value3 = translatedValue;
            } else {
                value3 = " data-catchword=\"" + section.getTarget() + '\"';
            }

            // In the small layout the top-level heading is written hidden; it still holds the id
            // that scrollToId can find.
            if (sectionLevel == 1 && !largeLayout) {
                imgTag = "<h" + sectionLevel + headerClass() + " id=\"" + section.id + '\"' + value3 + "style=\"display:none\">";
                output.append(imgTag);
            } else {
                imgTag = "<h" + sectionLevel + headerClass() + " id=\"" + section.id + '\"' + value3 + '>';
                output.append(imgTag);
            }

        } else if ("paragraph".equals(qName)) {
            inParagraph = true;

            if (inGraphicWithDescription && !inList) {
                output.append("<div class=\"element-box\"><div class=\"element-box-inner text-container\"" + " style=\"margin-left: 0px;\">");
            }

            // Paragraphs outside tables get keyboard focus when accessibility is on; table
            // paragraphs do not.
            String str = !inTable ? AppConfig.INSTANCE.ifAccessible("<p tabindex=\"0\">", "<p>") : "<p>";
            output.append(str);
            textBuffer.setLength(0);

        } else if ("link".equals(qName)) {
            String target = attrs.getValue("target");

            // Splits the target on "#" and drops trailing empty parts; "chapter/page.xml#sec2"
            // gives "chapter/page.xml" and "sec2". An absent or empty target leaves no first part
            // and the lookup throws.
            List<String> linkParts = new ArrayList<>(Arrays.asList(Pattern.compile("[#]").split(target, -1)));
            // trailing empty parts are dropped
            while (!linkParts.isEmpty() && linkParts.get(linkParts.size() - 1).length() == 0) {
                linkParts.remove(linkParts.size() - 1);
            }
            String[] linkValues = linkParts.toArray(new String[0]);

            String filePart = linkValues[0];

            // A target without a fragment gives an empty reference, so the link becomes
            // "page.html#" or an in-page scroll to an empty id.
            String refStringValue = linkValues.length == 1 ? translatedValue : linkValues[1];

            List<String> fileParts = new ArrayList<>(Arrays.asList(Pattern.compile("[.]").split(filePart, -1)));
            while (!fileParts.isEmpty() && fileParts.get(fileParts.size() - 1).length() == 0) {
                fileParts.remove(fileParts.size() - 1);
            }
            linkValues = fileParts.toArray(new String[0]);

            String file = ".html";
            // The part before the first dot gets ".html", and any "xml" is replaced;
            // "chapter/page" becomes "chapter/page.html", then the path is cut to "page.html".
            String subjectString = (linkValues[0] + file).replace("xml", "html");
            String docName = subjectString.substring(subjectString.lastIndexOf("/") + 1);

            String fileLink = docName + '#' + refStringValue;
            String idString;
            String followLinkString = "\" class=\"arrowLink inlineLink\">";

            // A link into the document being converted scrolls within the page unless the
            // configuration forces file links; in a paragraph the text before the link is written
            // first and linkPending tells paragraph end to join the text after it.
            if (!AppConfig.INSTANCE.alwaysLinkFiles() && docName.contains(fileName)) {
                if (inParagraph) {
                    linkPending = true;
                    idString = "<a onclick=\"scrollToId('" + refStringValue + '\'' + "); return false;" + followLinkString;
                    output.append(textBuffer.toString() + idString);
                } else {
                    idString = "<a onclick=\"scrollToId('" + refStringValue + '\'' + "); return false;" + followLinkString;
                    output.append(idString);
                }
            } else if (inParagraph) {
                linkPending = true;
                idString = "<a href=\"" + fileLink + followLinkString;
                output.append(textBuffer.toString() + idString);
            } else {
                idString = "<a href=\"" + fileLink + followLinkString;
                output.append(idString);
            }

            // Cleared so textBuffer holds only the link text when link end writes it.
            textBuffer.setLength(0);
        } else if ("link-extern".equals(qName)) {
            String target = attrs.getValue("target");
            // Only extended mode gets a real external link, opened in a new window; otherwise the
            // anchor has no href. The text before the link is written first in both cases.
            if (AppConfig.INSTANCE.isExtendedMode()) {
                output.append(textBuffer + "<a href=\"" + target + "\" target=\"_blank\">");
            } else {
                output.append(textBuffer + "<a>");
            }

            textBuffer.setLength(0);
        } else if ("link-block-title".equals(qName)) {
            textBuffer.setLength(0);
        } else if ("graphic".equals(qName)) {
            this.graphicWidth = 0;
            this.graphicHeight = 0;

            int focusMode;
            // Graphics inside tables or explanations never get a tabindex; elsewhere they get one
            // only when accessibility is on.
            if (!inTable && !inExplanation) {
                focusMode = 0;
            } else {
                focusMode = 1;
            }

            String tabindex;
            if (focusMode == 1) {
                tabindex = "";
            } else {
                if (focusMode != 0) {
                    throw new NoWhenBranchMatchedException();
                }
                tabindex = AppConfig.INSTANCE.ifAccessible(" tabindex=\"0\" ", " ");
            }

            // Missing width or height stays 0, which is then written into the img tag as it is.
            if (attrs.getValue("width") != null) {
                String widthString = attrs.getValue("width");
                graphicWidth = parseDimension(widthString);
            }
            if (attrs.getValue("height") != null) {
                String heightString = attrs.getValue("height");
                graphicHeight = parseDimension(heightString);
            }

            if (inGraphicWithDescription && !inList) {
                output.append("<div class=\"element-box\"><div class=\"element-box-inner graphic-container\">");
            }

            // A dynamic graphic opens its frame divs, which hotspots and graphic-dynamic end close
            // later; a graphic in an action step or at the default place is wrapped in its own
            // div; a graphic couple writes into the couple buffer instead of the output.
            if (inGraphicDynamic) {
                output.append("<div><div class=\"imageSearch-frame\">");
                output.append("<img src=\"" + attrs.getValue("src") + "\" width=\"" + graphicWidth + "\" height=\"" + graphicHeight
                        + "\"" + tabindex + " />");
            } else if (inActionStep) {
                output.append("<div class=\"graphic-standard\"><img src=\"" + attrs.getValue("src")
                        + "\" width=\"" + graphicWidth + "\" height=\"" + graphicHeight + "\"" + tabindex + " /></div>");
            } else if (inGraphicCouple) {
                // Each image of a couple is drawn at half size less 20 in both directions; a 400
                // by 300 graphic is written as 180.0 by 130.0, since the values are floats.
                float halfWidth = graphicWidth * 0.5F;
                float padding = 20;
                float halfHeight = graphicHeight * 0.5F - padding;
                graphicCoupleBuffer.append("<img src=\"" + attrs.getValue("src") + "\" width=\"" + (halfWidth - padding) + "\" height=\"" + halfHeight
                        + "\" />");
            } else {
                // In the IDX design a graphic inside a list is wrapped in a span followed by a
                // spacer paragraph, so it stays inside the list item.
                boolean inlineInList = inList && AppConfig.INSTANCE.isIdxDesign();
                String tag = inlineInList ? "span" : "div";
                String spacer = inlineInList ? "<p class=\"list-item-spacer\"></p>" : translatedValue;
                output.append("<" + tag + " class=\"graphic-standard\"><img src=\"" + attrs.getValue("src")
                        + "\" width=\"" + graphicWidth + "\" height=\"" + graphicHeight + "\"" + tabindex + " /></" + tag + ">" + spacer);
            }
        } else if ("graphic-couple".equals(qName)) {
            inGraphicCouple = true;
            graphicCoupleBuffer.setLength(0);
            graphicCoupleBuffer.append("<div class=\"graphic-standard\">");
        } else if ("graphic-inline".equals(qName)) {
            String widthString = attrs.getValue("width");
            String heightString = attrs.getValue("height");

            int focusMode;
            if (!inTable && !inExplanation) {
                focusMode = 0;
            } else {
                focusMode = 1;
            }

            // Only the last branch below, outside overview and paragraph, writes this tabindex.
            if (focusMode != 1) {
                if (focusMode != 0) {
                    throw new NoWhenBranchMatchedException();
                }
                translatedValue = AppConfig.INSTANCE.ifAccessible(" tabindex=\"0\" ", " ");
            }

            int inlineWidth;
            if (widthString != null) {
                inlineWidth = parseDimension(widthString);
            } else {
                inlineWidth = 0;
            }

            int inlineHeight;
            if (heightString != null) {
                inlineHeight = parseDimension(heightString);
            } else {
                inlineHeight = 0;
            }

            // Inline images are drawn at half their stated size by integer division, so a width of
            // 45 becomes 22. Inside an overview the image also marks the overview text as a
            // warning.
            if (inOverview) {
                inOverviewWarning = true;
                output.append("<span class=\"image-warning\"><span class=\"graphic-inline\"><img src=\""
                        + attrs.getValue("src") + "\" width=\"" + inlineWidth / 2 + "\" height=\"" + inlineHeight / 2
                        + "\" /></span></span>");
            } else if (inParagraph) {
                // Text before the image in a paragraph is written first and cleared, so the
                // paragraph end only adds the text after it.
                output.append(textBuffer.toString() + "<span class=\"graphic-inline\"><img src=\""
                        + attrs.getValue("src") + "\" width=\"" + inlineWidth / 2 + "\" height=\"" + inlineHeight / 2
                        + "\" /></span>");

                textBuffer.setLength(0);
            } else {
                output.append("<span class=\"graphic-inline\"><img src=\"" + attrs.getValue("src")
                        + "\" width=\"" + inlineWidth / 2 + "\" height=\"" + inlineHeight / 2 + "\"" + translatedValue + " /></span>");
            }
        } else if ("graphic-with-description".equals(qName)) {
            inGraphicWithDescription = true;
            output.append("<div class=\"element-container graphic-with-description\">");
        } else if ("graphic-dynamic".equals(qName)) {
            // Each dynamic graphic starts a new legend and gets the next number for its id, which
            // its hotspots refer to.
            inGraphicDynamic = true;
            legendBuffer.setLength(0);
            legendBuffer.append("<div class=\"element-container imageSearch-legend\"><div class=\"element-box box-half\"><div class=\"element-box-inner\"><ul>");
            this.graphicDynamicIndex = this.graphicDynamicIndex + 1;
            output.append("<div class=\"imageSearch-module graphic-dynamic\" id=\"hotSpot" + this.graphicDynamicIndex + "\">");
        } else if ("graphic-dynamic-title".equals(qName)) {
            textBuffer.setLength(0);
        } else if ("hotspot-dynamic".equals(qName)) {
            // Width available for the image: 625 in extended large layout, otherwise the screen
            // width minus margin converted by density, less 20. For example 1080 pixels, margin 0
            // and density 3 give 340, and the mini vehicle display takes 144 more off.
            float dockedWidth = AppConfig.INSTANCE.isExtendedMode() && this.largeLayout ? 625.0f :
                    ((float) (this.screenWidth - this.margin) / this.density - 20.0f);

            if (AppConfig.INSTANCE.isVehicleMode() && AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                dockedWidth = dockedWidth - 144.0f;
            }

            // The image is never scaled up: scaleFactor is at most 1. A 680-wide graphic in 340 of
            // space gives 0.5, a 200-wide one gives 1.
            float swipeItemsCompact = Math.min(dockedWidth, (float) graphicWidth);

            float scaleFactor = swipeItemsCompact / ((float) graphicWidth);

            CharSequence xString = attrs.getValue("x");
            CharSequence yString = attrs.getValue("y");

            int adjustedSanitizedLeft;

            if (xString != null) {
                int rTrim = xString.length() - 1;
                int lTrim = 0;
                boolean shouldCut = false;
                while (lTrim <= rTrim) {
                    boolean isSpaceChar = (!shouldCut ? xString.charAt(lTrim) : xString.charAt(rTrim)) <= ' ';

                    if (shouldCut) {
                        if (!isSpaceChar) {
                            break;
                        } else {
                            rTrim--;
                        }
                    } else if (isSpaceChar) {
                        lTrim++;
                    } else {
                        shouldCut = true;
                    }
                }

                String trimmedXString = xString.subSequence(lTrim, rTrim + 1).toString();
                int sanitizedLeft;

                // The x position is scaled and shifted by a layout offset: 20 in vehicle mode, 30
                // in large layout, 6 otherwise. With x 200 and scale 0.5 the small layout gives
                // 106.
                if (AppConfig.INSTANCE.isVehicleMode()) {
                    sanitizedLeft = (int) (parseDimension(trimmedXString) * scaleFactor) + 20;
                } else {
                    float offsetFactor;
                    if (largeLayout) {
                        offsetFactor = parseDimension(trimmedXString) * scaleFactor + 30.0f;
                    } else {
                        offsetFactor = parseDimension(trimmedXString) * scaleFactor + 6.0f;
                    }
                    sanitizedLeft = (int) offsetFactor;
                }

                if (AppConfig.INSTANCE.isIdxDesign()) {
                    adjustedSanitizedLeft = adjustHotspotX(sanitizedLeft, (float) graphicWidth, scaleFactor, 90);
                } else {
                    adjustedSanitizedLeft = sanitizedLeft;
                }
            } else {
                adjustedSanitizedLeft = 0;
            }

            int adjustedSanitizedTop;
            if (yString != null) {
                int rTrim = yString.length() - 1;
                int lTrim = 0;
                boolean shouldCut = false;

                while (lTrim <= rTrim) {
                    boolean isSpaceChar = (!shouldCut ? yString.charAt(lTrim) : yString.charAt(rTrim)) <= ' ';

                    if (shouldCut) {
                        if (!isSpaceChar) {
                            break;
                        } else {
                            rTrim--;
                        }
                    } else if (isSpaceChar) {
                        lTrim++;
                    } else {
                        shouldCut = true;
                    }
                }

                String trimmedYString = yString.subSequence(lTrim, rTrim + 1).toString();
                int sanitizedTop;

                if (AppConfig.INSTANCE.isVehicleMode()) {
                    sanitizedTop = (int) (parseDimension(trimmedYString) * scaleFactor) + 20;
                } else {
                    float offsetFactor2;
                    if (this.largeLayout) {
                        offsetFactor2 = parseDimension(trimmedYString) * scaleFactor + 30.0f;
                    } else {
                        // In the small layout 24 is added to y before scaling, so y 100 at scale
                        // 0.5 gives 62 rather than 56.
                        offsetFactor2 = (parseDimension(trimmedYString) + 24) * scaleFactor;
                    }
                    sanitizedTop = (int) offsetFactor2;
                }

                if (AppConfig.INSTANCE.isIdxDesign()) {
                    // The vertical position is limited against the unscaled graphicHeight, like
                    // the horizontal one against the unscaled graphicWidth.
                    adjustedSanitizedTop = adjustHotspotX(sanitizedTop, (float) graphicHeight, scaleFactor, 90);
                } else {
                    adjustedSanitizedTop = sanitizedTop;
                }
            } else {
                adjustedSanitizedTop = 0;
            }

            textBuffer.setLength(0);
            // The index is taken before the count rises, so the first hotspot has index 0 in the
            // script calls and shows the number 1.
            int hotspotIndex = this.hotspotNumber;
            this.hotspotNumber = hotspotIndex + 1;
            String targetString = attrs.getValue("target");

            String targetFullFile;
            if (targetString != null) {
                targetFullFile = toTargetFileLink(targetString);
            } else {
                targetFullFile = null;
            }

            // A missing target becomes an empty string, which hotspot end reads to hide the legend
            // arrow.
            if (targetFullFile == null) {
                targetFullFile = "";
            }

            this.hotspotTarget = targetFullFile;
            output.append("<div class=\"mapItem labelPositioned\" style=\"top: " + adjustedSanitizedTop + "px; left: " + adjustedSanitizedLeft + "px;\">");
            output.append("<a onclick=\"selectHotspot('hotSpot" + this.graphicDynamicIndex + "', " + hotspotIndex + ", '" + this.hotspotTarget + "');\" " + "class=\"listnumber-icon\">");

            // The first hotspot's marker and legend item start selected.
            if (hotspotIndex == 0) {
                output.append("<div class=\"imageSearch-stepNumberRound stepNumberRoundSelected\"><span class=\"imageSearch-stepNumberRoundValue\">" + this.hotspotNumber + "</span></div></a>");
            } else {
                output.append("<div class=\"imageSearch-stepNumberRound\"><span class=\"imageSearch-stepNumberRoundValue\">" + this.hotspotNumber + "</span></div></a>");
            }

            String tabindex = AppConfig.INSTANCE.ifAccessible(" tabindex=\"0\" ", " ");

            if (hotspotIndex == 0) {
                legendBuffer.append("<li" + tabindex + "action=\"selectHotspot('hotSpot" + this.graphicDynamicIndex + "', " + hotspotIndex
                        + ", '" + this.hotspotTarget + "');\" class=\"selected\">");
            } else {
                legendBuffer.append("<li" + tabindex + "action=\"selectHotspot('hotSpot" + this.graphicDynamicIndex + "', " + hotspotIndex
                        + ", '" + this.hotspotTarget + "');\" class=\"\">");
            }

            // The mini vehicle display wraps the legend item content in a container that hotspot
            // end closes.
            if (AppConfig.INSTANCE.isVehicleMode()) {
                if (AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                    legendBuffer.append("<div class=\"imageSearchLiContentContainer\">");
                }
            }

            legendBuffer.append("<div class=\"imageSearch-stepNumber\"><span class=\"imageSearch-stepNumberValue\">" + this.hotspotNumber + "<span></span></span></div>");
        } else if ("list".equals(qName)) {
            inList = true;
            if (inGraphicWithDescription) {
                output.append("<div class=\"element-box\"><div class=\"element-box-inner text-container\"" + " style=\"margin-left: 0px;\">");
            }

            output.append("<ul class=\"list\">");
        } else if ("item".equals(qName)) {
            output.append("<li>");
        } else if ("action".equals(qName)) {
            output.append("<ol class=\"action-list\">");
        } else if ("action-step".equals(qName)) {
            // Steps are numbered by the counter that action end resets, so each action list shows
            // "1.", "2." and so on.
            inActionStep = true;
            actionStepNumber++;
            output.append("<li><div class=\"listItem\">" + this.actionStepNumber + ".</div>" + "<div class=\"listContent\" >");
        } else if ("table".equals(qName)) {
            String tableValue = attrs.getValue("tabstyle");

            // Tables styled "no_lines" or "no_lines_width" get the class that hides lines; any
            // other or missing style gives a plain table.
            output.append(!"no_lines".equals(tableValue) && !"no_lines_width".equals(tableValue)
                    ? "<table>" : "<table class=\"table-hide-lines\">"
            );

            inTable = true;
        } else if ("tgroup".equals(qName)) {
            output.append("<colgroup>");
            String cols = attrs.getValue("cols");
            // The cols attribute is required: a missing value makes parseDimension throw. The
            // column name list is restarted for each group.
            columnCount = parseDimension(cols);
            tableColumnNames = new ArrayList<>();
        } else if ("colspec".equals(qName)) {
            String colName = attrs.getValue("colname");
            if (colName != null) {
                tableColumnNames.add(colName);
            }

            String colWidth = attrs.getValue("colwidth");
            // A proportional width such as "30*" is written as "30%"; a missing colwidth throws,
            // as replace is called on it.
            output.append("<col width=\"" + colWidth.replace("*", "%") + "\" />");
        } else if ("thead".equals(qName)) {
            inTableHead = true;
            output.append("<thead>");
        } else if ("row".equals(qName)) {
            String rowsepValue = attrs.getValue("rowsep");
            // Body rows get keyboard focus when accessibility is on; head rows never do.
            String output2 = (!inTableHead) ? AppConfig.INSTANCE.ifAccessible(" tabindex=\"0\"", "") : "";

            // A rowsep of "0" hides the row's bottom line.
            if ("0".equals(rowsepValue)) {
                output.append("<tr").append(output2).append(" class=\"hide-bottom-line\">");
            } else {
                output.append("<tr").append(output2).append(">");
            }
        } else if ("entry".equals(qName)) {
            String nameStart = attrs.getValue("namest");
            String nameEnd = attrs.getValue("nameend");
            int colspan;

            // The span covers the columns from namest to nameend by their colspec order; with
            // names col1 to col4, namest col2 and nameend col4 give 3 - 1 + 1 = 3. Unknown names,
            // or a namest under 3 characters, give 1.
            if (nameStart != null && nameEnd != null && nameStart.length() >= 3) {
                int startColumn = tableColumnNames.indexOf(nameStart);
                int endColumn = tableColumnNames.indexOf(nameEnd);
                int cspan;

                if (startColumn == -1 || endColumn == -1) {
                    cspan = 0;
                } else {
                    cspan = endColumn - startColumn;
                }

                colspan = cspan + 1;
            } else {
                colspan = 1;
            }

            if (inTableHead) {
                output.append("<th colspan=\"" + colspan + "\">");
            } else {
                output.append("<td colspan=\"" + colspan + "\">");
            }
        } else if ("slide-show".equals(qName)) {
            slideStepsBuffer.setLength(0);
            // Raised before use, so ids and the script variable of this show start at swipe1.
            slideShowIndex = slideShowIndex + 1;
            output.append("<div class=\"slideshow\"><div class=\"slideshow-content shadow-box\"><div class=\"swipe" + slideShowIndex + "StepIndicator stepIndicator\">" + "<span class=\"stepNumberValue\">1</span></div>");
            output.append("<div id=\"swipe" + slideShowIndex + "\" class=\"swipe\" style=\"visibility: visible;\">" + "<div class=\"swipe-wrap\">");
        } else if ("slide-step".equals(qName)) {
            output.append("<div>");
            // slideIndex is the index the script uses, 0 for the first step, while inUpdateIndex
            // is the number shown, 1 for the first step.
            this.slideIndex = this.slideIndex + 1;
            byte inIndex = 1;
            int inUpdateIndex = this.slideIndex + inIndex;
            String tabindex = AppConfig.INSTANCE.ifAccessible(" tabindex=\"0\" ", " ");
            slideStepsBuffer.append("<div" + tabindex + "class=\"slideStepLine\"><a class=\"slideRef\" onclick=\"window.swipe"
                    + slideShowIndex + ".slide(" + this.slideIndex + ", 500); return false;\">");

            String slideStepNumString;
            // Only the step showing 1 starts selected, matching the first slide shown when the
            // page opens.
            if (inUpdateIndex > inIndex) {
                slideStepNumString = "stepNumber";
            } else {
                slideStepNumString = "stepNumberSelected";
            }

            String stepTextContainer = translatedValue;

            // The IDX design wraps the step text in a container that slide-step end closes.
            if (AppConfig.INSTANCE.isIdxDesign()) {
                stepTextContainer = "<div class=\"stepTextContainer\">";
            }

            slideStepsBuffer.append("<div class=\"swipe" + slideShowIndex + "Step stepNumber " + slideStepNumString + "\">"
                    + "<span class=\"stepNumberValue\">" + inUpdateIndex + "<span></span></span></div>" + stepTextContainer + "<span class=\"stepText\">");
        } else if ("text".equals(qName)) {
            textBuffer.setLength(0);
        } else if ("explanation".equals(qName)) {
            // With accessibility enabled and a top-level header, two tiny spacer paragraphs are
            // placed before the first explanation only.
            String spacer = translatedValue;

            if (AppConfig.INSTANCE.isAccessibilityEnabled()) {
                if (this.withTopLevelHeader && firstExplanation) {
                    spacer = "<p style=\"font-size: 2pt\">&nbsp;</p><p style=\"font-size: 2pt\">&nbsp;</p>";
                }
            }

            firstExplanation = false;

            output.append(spacer + "<div class=\"element-container explanation-container\">" + "<div class=\"element-box explanation-box\"><div class=\"element-box-inner explanation-box-inner\">");
        } else if ("overview".equals(qName)) {
            // An overview also marks the explanation context, which keeps later graphics free of
            // tabindex and makes a following background start hidden.
            inOverview = true;
            inExplanation = true;
            String tabindex = AppConfig.INSTANCE.ifAccessible("tabindex=\"0\" ", "");
            if (AppConfig.INSTANCE.isVehicleMode() && AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI) {
                // The mini vehicle display adds two containers inside the link, closed by
                // overview-text end and overview end; other displays add an arrow icon, an SVG in
                // the IDX design and a PNG otherwise.
                output.append("<div " + tabindex + "class=\"explanation-overview-link\"><a onclick=\"expandExplanation(this)\" class=\"explanation-overview overview-text\">" + "<div class=\"explanation-element-container\"><div class=\"overview-content-container\">");
            } else {
                output.append("<div " + tabindex + "class=\"explanation-overview-link\"><a onclick=\"expandExplanation(this)\" class=\"explanation-overview overview-text\">");

                if (AppConfig.INSTANCE.isIdxDesign()) {
                    output.append("<span class=\"explanation-up\">" + "<div class=\"explanationArrowContainer\">" + "<object style=\"pointer-events: none;\" type=\"image/svg+xml\" data=\"resources/idx_icon_arrow_small_down.svg\" width=\"23\" height=\"11\"></object>" + "</div>" + "</span>");
                } else {
                    output.append("<span class=\"explanation-up\">" + "<img src=\"resources/explanationUp.png\" width=\"24\" height=\"24\" />" + "</span>");
                }
            }
        } else if ("overview-text".equals(qName)) {
            textBuffer.setLength(0);
        } else if ("background".equals(qName)) {
            inBackground = true;
            // Inside an explanation the background starts hidden in its shadow form; an animation
            // inside it may later replace that opening with the visible form.
            if (inExplanation) {
                output.append("<div class=\"explanation-background-shadow\" style=\"display: none;\">"
                        + "<div class=\"explanation-background-inner explanation-with-warning\"><div class=\"background-content\">");
            } else {
                output.append("<div class=\"explanation-background\" style=\"display: block;\">"
                        + "<div class=\"explanation-background-inner explanation-with-warning\"><div class=\"background-content\">");
            }
        } else if ("warning".equals(qName)) {
            inWarning = true;
        } else if ("animation".equals(qName)) {
            String animSrc = attrs.getValue("anim-src");

            // Removing "amp;" turns an escaped "&amp;" in the source into "&".
            animSrc = animSrc.replace("amp;", "");
            // A null result means the source could not be parsed; the error is logged and the
            // markup below is still written with that value.
            String videoPath = AnimationUris.parse(animSrc);

            // The animation is registered on the manual by name only; one whose name is already
            // present is not added again, and with no manual nothing is registered.
            if (videoPath != null) {
                String name = AnimationUris.nameOf(videoPath);
                Animation animation = new Animation();
                animation.setManual(manual);
                animation.setName(name);
                Manual currentManual = manual;
                boolean contains = false;

                if (currentManual != null) {
                    Iterator iterator = currentManual.getAnimations().iterator();

                    while (iterator.hasNext()) {
                        Animation item = (Animation) iterator.next();
                        if (item.getName() != null && item.getName().equals(animation.getName())) {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains) {
                        manual.addAnimation(animation);
                    }
                }
            } else {
                Logger.error("URISyntaxError " + animSrc);
            }

            // The poster image links to a video URI built from the parsed path.
            output.append("<div class=\"animation\"><a href=\"video://" + videoPath + "\"><img src=\"resources/animationPosterImage.jpg\" /></a>");

            // The first animation in a hidden background inside an explanation makes that
            // background visible and flags the overview link for removal at explanation end.
            if (inBackground && inExplanation && !backgroundVisible) {
                int shadowStart = output.lastIndexOf("<div class=\"explanation-background-shadow\" style=\"display: none;\">"
                        + "<div class=\"explanation-background-inner explanation-with-warning\"><div class=\"background-content\">");
                // 165 is the length of the hidden opening searched for above, so only that opening
                // is replaced by the visible one.
                int shadowEnd = shadowStart + 165;

                output.replace(shadowStart, shadowEnd, "<div class=\"explanation-background\" style=\"display: block;\">"
                        + "<div class=\"explanation-background-inner explanation-with-warning\"><div class=\"background-content\">");

                backgroundVisible = true;
                this.needsOverviewLinkRemoval = true;
            }
        } else if ("animation-title".equals(qName)) {
            textBuffer.setLength(0);
        } else if ("note".equals(qName)) {
            // The note body starts hidden and opens through expandNote with true; note end closes
            // it and adds the matching close control.
            output.append("<div class=\"note\"><div class=\"note-head\"><a onclick=\"expandNote(this, true)\" class=\"overview-text\">"
                    + "<span>"
                    + "<img src=\"resources/note.png\" width=\"24\" height=\"24\" /></span></a></div>"
                    + "<div class=\"note-body shadow-box\" style=\"display: none;\">"
                    + "<div class=\"note-body-content\">");
        }

        super.startElement(uri, localName, qName, attrs);
    }

    /**
     * Holds no state or behaviour; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }

}
