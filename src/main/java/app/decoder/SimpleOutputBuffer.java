/*
 * Abstract subtype of OutputBuffer that adds no members of its own.
 */
package app.decoder;

public abstract class SimpleOutputBuffer extends OutputBuffer {
}
