/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {
    private static final FilterManager FILTERS = new FilterManager();

    /** The filters are built in here, so the manager is ready at once. */
    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        delegate.onFilterManagerInited(FILTERS);
    }
}
