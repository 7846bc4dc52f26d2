/*
 * Lists the deeplink kinds, each paired with the string GeneralEvent logs under the deeplink event
 * type property.
 */
package analytics.event;

public enum DeeplinkEventType {
	SearchWithoutVin("searchWithoutVin"),
	SearchWithVin("searchWithVin"),
	OpenAppToVin("openAppToVin"),
	OpenApp("openApp");

	private final String value;

	DeeplinkEventType(final String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}
}
