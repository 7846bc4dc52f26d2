/*
 * Defines the analytics and error events, each with a fixed numeric code, and turns a message into
 * user-facing text that ends with that code. The 31 constants carry codes 1001 to 1031 in
 * declaration order. The static block stores values() in an EnumEntries list. withErrorCode is the
 * only place the code is read.
 */
package app.brand.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {
    SubentriesSetDrillDownIntent(1001),
    ArticleViewerPlayAnimation(1002),
    DownloadProgressObserveProgress(1003),
    AccountManagementUpdateUsername(1004),
    AccountManagementUpdateUsernameException(1005),
    PdfListPdfDownload(1006),
    ManualSetupObserveProgress(1007),
    NewManualDownloadIfNotPresent(1008),
    NewManualVMDownloadErrorComposite(1009),
    NewManualVMDownloadErrorOriginal(1010),
    NewManualVMDownloadErrorFinal(1011),
    VehicleVMDownloadErrorComposite(1012),
    VehicleVMDownloadErrorOriginal(1013),
    VehicleVMDownloadErrorFinal(1014),
    MetadataParserParseManuals(1015),
    NewManualDownloadUnknownHost(1016),
    NewManualDownloadHttpNetworkUp(1017),
    NewManualDownloadHttpNetworkDown(1018),
    NewManualDownloadIoNetworkUp(1019),
    NewManualDownloadIoNetworkDown(1020),
    NewManualDownloadNullPointer(1021),
    NewManualDownloadUnknown(1022),
    VehicleVMMDownloadUnknownHost(1023),
    VehicleVMDownloadHttpNetworkUp(1024),
    VehicleVMDownloadHttpNetworkDown(1025),
    VehicleVMDownloadIoNetworkUp(1026),
    VehicleVMDownloadIoNetworkDown(1027),
    VehicleVMDownloadUnknown(1028),
    VehicleViewModelDownloadMetadataDownloadFailed(1029),
    AccountDeletionSaveButton(1030),
    PDFContentOnly(1031);

    /**
     * Set once per constant by the constructor and only read by withErrorCode.
     */
    private final int code;

    static {
        AnalyticsEvent[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }
    private static final EnumEntries<AnalyticsEvent> entries;

    AnalyticsEvent(int data) {
        this.code = data;
    }

    /**
     * Puts a blank line between the message and the code, and drops the prefix when the message is
     * null. For example, PdfListPdfDownload.withErrorCode("Failed") gives "Failed\n\nError code:
     * 1006", and withErrorCode(null) gives "Error code: 1006".
     */
    public final String withErrorCode(String message) {
        String prefix = message != null ? message + "\n\n" : "";
        return prefix + "Error code: " + code;
    }
}
