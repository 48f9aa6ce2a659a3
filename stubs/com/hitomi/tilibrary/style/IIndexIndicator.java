// Small working replacement for Transferee's IIndexIndicator: shows which page of the viewer is
// on screen.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

/**
 * Shows the current page among all pages of the viewer.
 */
public interface IIndexIndicator {

    /** Adds the indicator to the viewer's root frame. */
    void attach(FrameLayout parent);

    /** The page at position (0-based) of count pages is now shown. */
    void onShow(int position, int count);
}
