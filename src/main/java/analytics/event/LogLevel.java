/*
 * Four severity levels; GcdmEvent starts each event at INFO.
 */
package analytics.event;

public enum LogLevel {
	ERROR, WARN, INFO, DEBUG;
}
