/*
 * One query that tells whether an implementer is ready.
 */
package app.collections2;

public interface Availability {
  boolean isReady();
}
