// Small working replacement for weigan LoopView's OnItemSelectedListener: told which item the
// wheel settled on.
package com.weigan.loopview;

/**
 * Called with the index of the item in the middle of the wheel after a scroll settles.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
