/* Stand-in for the panorama engine (not served): a scene that elements are drawn into. */
package scene;

import parse.core.ParseContext;

public interface Scene extends ParseContext {

    boolean isEnabled();
}
