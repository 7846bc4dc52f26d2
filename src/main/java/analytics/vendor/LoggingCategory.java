/*
 * Plain constants with no fields or methods of their own, so only their names and order tell them
 * apart.
 */
package analytics.vendor;

/**
 * The family an analytics event belongs to.
 */
public enum LoggingCategory {
    AnimationLogging,
    BackendErrorLogging,
    BookmarkLogging,
    CatchwordLogging,
    ContentNavigationLogging,
    ContentSearchLogging,
    GcdmLogging,
    GeneralLogging,
    ManualLogging,
    MetadataParsingLogging,
    SurveyLogging,
    UnidentifiedErrorLogging
}
