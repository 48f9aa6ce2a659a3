package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs;

/**
 * A page title in a CommonNavigator, told how selected it is while the pager moves.
 */
public interface IPagerTitleView {
    /**
     * The title's page became the selected one.
     */
    void onSelected(int index, int totalCount);

    /**
     * The title's page is no longer the selected one.
     */
    void onDeselected(int index, int totalCount);

    /**
     * The pager is moving away from this title's page; leavePercent runs from 0 (still selected)
     * to 1 (fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager is moving towards this title's page; enterPercent runs from 0 (not selected) to 1
     * (fully selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
