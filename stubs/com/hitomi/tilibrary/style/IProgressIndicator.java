// Small working replacement for Transferee's IProgressIndicator: what a page of the viewer shows
// while its image loads.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

/**
 * Shown on a page from the start of its image load until the load ends.
 */
public interface IProgressIndicator {

    /** Adds the indicator for a page to the page's frame, shown. */
    void attach(int position, FrameLayout page);

    /** Removes the page's indicator once its image has loaded (or failed). */
    void onFinish(int position);
}
