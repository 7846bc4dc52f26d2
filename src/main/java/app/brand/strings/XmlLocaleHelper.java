package app.brand.strings;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.config.AppConfig;
import app.config.DisplayMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Provides the methods used for parsing XML resources and brand dependent reader values.
 */
public final class XmlLocaleHelper {
  public static final XmlLocaleHelper INSTANCE = new XmlLocaleHelper();

  private XmlLocaleHelper() {
  }

  /**
   * Creates and returns an {@link InputSource} that contains the given XML.
   *
   * @param xml XML to be input into the {@link InputSource}.
   * @return An {@link InputSource} containing the given XML.
   */
  private InputSource createInputSource(String xml) {
    // The parser reads the string's characters straight from the reader, so the encoding set here
    // has no effect on how the text is decoded.
    InputSource source = new InputSource();
    source.setEncoding("UTF-8");
    StringReader reader = new StringReader(xml);
    source.setCharacterStream(reader);
    return source;
  }

  /**
   * Returns the part before the first dash, e.g. "en-US" gives "en" and "-US" gives "". Empty
   * parts at the end are dropped first. Input with no non-empty part, such as "" or "--", leaves
   * nothing to index and throws ArrayIndexOutOfBoundsException.
   */
  public static final String getLocaleLanguage(String locale) {
    Intrinsics.checkNotNullParameter(locale, "locale");

    // A limit of 0 places no cap on the number of parts.
    List<String> parts = new Regex("-").split(locale, 0);
    Collection<String> collection;
    // Trailing empty parts are dropped before taking the first one
    if (!parts.isEmpty()) {
      ListIterator<String> iterator = parts.listIterator(parts.size());
      while (iterator.hasPrevious()) {
        if (iterator.previous().length() != 0) {
          // After previous(), nextIndex() is the index of the last non-empty part, so adding one
          // keeps every part up to and including it.
          collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
          return ((String[]) collection.toArray(new String[0]))[0];
        }
      }
    }
    collection = CollectionsKt.emptyList();
    return ((String[]) collection.toArray(new String[0]))[0];
  }

  /**
   * Uses a SAX parser to parse the given XML stream and output to provided {@link ContentHandler}.
   *
   * @param xmlReader      {@link XMLReader}, which must be prepared with the desired options prior to this.
   * @param contentHandler The {@link ContentHandler} which will receive the XML events.
   * @param inputStream    {@link InputStream} to pipe into the reader.
   */
  public final void parseStream(XMLReader xmlReader, ContentHandler contentHandler, InputStream inputStream) throws IOException, SAXException {
    Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");

    // The handler replaces any handler the reader already had and stays set after parsing. It must
    // be set before parse to receive the events.
    xmlReader.setContentHandler(contentHandler);
    xmlReader.parse(new InputSource(inputStream));
  }

  /**
   * Uses a SAX parser to parse the given XML String and output to provided {@link ContentHandler}.
   *
   * @param xmlReader      {@link XMLReader}, which must be prepared with the desired options prior to this.
   * @param contentHandler The {@link ContentHandler} which will receive the XML events.
   * @param xml            XML string to parse with.
   */
  public final void parseString(XMLReader xmlReader, ContentHandler contentHandler, String xml) throws IOException, SAXException {
    Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
    Intrinsics.checkNotNullParameter(xml, "xml");

    xmlReader.setContentHandler(contentHandler);
    xmlReader.parse(createInputSource(xml));
  }

  /**
   * @return The panel size for the current brand.
   */
  public final String getPanelSize() {
    // MINI gets "88" for both sizes; every other mode gets "60" here and "28" for the compact
    // size.
    return AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI ? "88" : "60";
  }

  /**
   * @return The compact panel size for the current brand.
   */
  public final String getPanelSizeCompact() {
    return AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI ? "88" : "28";
  }

  /**
   * @return The bookmark icon filled name for the current brand.
   */
  public final String getBookmarkFilledIcon() {
    AppConfig appConfig = AppConfig.INSTANCE;
    // The filled-icon flag takes priority over the MINI case. The empty string means no icon and
    // occurs exactly when hasBookmarkIcon is false.
    return (appConfig.isFilledBookmarkIcon() ? "idx_icon_bookmark_filled.svg"
      : (appConfig.isBookmarkIconAvailable() && appConfig.getDisplayMode() == DisplayMode.MINI) ? "bookmarkIconSelected.svg" : "");
  }

  /**
   * @return The bookmark icon name for the current brand.
   */
  public final String getBookmarkIcon() {
    AppConfig appConfig = AppConfig.INSTANCE;
    // Uses the same conditions as getBookmarkFilledIcon, so both return a name or both return
    // empty.
    return (appConfig.isFilledBookmarkIcon() ? "idx_icon_bookmark.svg"
      : (appConfig.isBookmarkIconAvailable() && appConfig.getDisplayMode() == DisplayMode.MINI) ? "bookmarkIcon.svg" : "");
  }

  /**
   * @return true when a bookmark icon is available.
   */
  public final boolean hasBookmarkIcon() {
    AppConfig appConfig = AppConfig.INSTANCE;
    // Must stay in step with the conditions in getBookmarkIcon and getBookmarkFilledIcon.
    return appConfig.isFilledBookmarkIcon() ||
      (appConfig.isBookmarkIconAvailable() && appConfig.getDisplayMode() == DisplayMode.MINI);
  }
}
