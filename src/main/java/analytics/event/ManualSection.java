/*
 * Names the manual's sections, each paired with the display label that navigation events log.
 */
package analytics.event;

import java.io.Serializable;

public enum ManualSection implements Serializable {
	About("About the Owner's Manual"),
	VinSearch("VIN Search"),
	Vehicles("Vehicles"),
	Home("Home"),
	QuickLinks("Quick Links"),
	QuickReference("Quick Reference"),
	IndicatorWarningLights("Hazard Warning and Indicator Lamps"),
	Faq("FAQ"),
	NewOwnersManual("New Owner's Manual"),
	OwnersHandbook("Owner's Handbook"),
	SearchByPictures("Search - Pictures"),
	Animations("Animations"),
	SearchByText("Search - Text"),
	Bookmarks("Bookmarks"),
	Imprint("Imprint"),
	SmartScan("Search - Smart Scan"),
	Pdf("PDF"),
	LegalAndLicenses("Legal and Licenses"),
	HowToVideosVinSpecific("How To Videos - Vin Specific"),
	HowToVideosGeneric("How To Videos - Generic");


	/**
	 * Human-readable label; for example SearchByText carries "Search - Text", and
	 * ContentNavigationEvent logs this label rather than the constant name.
	 */
	final private String label;
	ManualSection(final String label) {
		this.label = label;
	}

	final public String getLabel() {
		return label;
	}


	public static final class Companion {
		private Companion() {
		}
	}

	public static final Companion companion = new Companion();
}
