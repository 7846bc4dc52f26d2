/*
 * The build kinds; AppConfig.getReleaseType always reports Release here.
 */
package app.config;

public enum ReleaseType {
    PreRelease,
    Release
}
