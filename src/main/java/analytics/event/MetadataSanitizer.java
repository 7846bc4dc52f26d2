package analytics.event;

import kotlin.text.Regex;

public abstract class MetadataSanitizer {
	// Strips the image list and any VIN attributes from the metadata
	public static final String sanitizeMetadata(String metadata) {
		String strippedImagesMetadata = new Regex("<images>(.*)</images>").replace(metadata, "");
		String strippedVinMetadata = new Regex("vin=\"(.*?)\"").replace(strippedImagesMetadata, "[vin removed]");
		// Must run after the quoted form, whose values this lazy pattern would cut at the opening
		// quote.
		return new Regex("vin=(.*?)\"").replace(strippedVinMetadata, "[vin removed]");
	}
}
