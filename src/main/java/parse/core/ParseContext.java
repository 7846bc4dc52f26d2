package parse.core;

/**
 * What a hotspot command is checked against (the scene the touched element belongs to).
 */
public interface ParseContext {
}
