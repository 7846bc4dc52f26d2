/*
 * Two navigation calls, adding a fragment and going back, for a hosting activity to implement.
 */
package app.guide;

import androidx.fragment.app.Fragment;

public interface NavigationHost {
    void addFragment(Fragment fragment);
    void navigateBack();
}
