package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.listener;

/**
 * Told by a grid's drag helper when a drag starts or ends and whether the dragged item is over the
 * delete area.
 */
public interface DragListener {
    /**
     * @param isDelete true while the dragged item is over the delete area
     */
    void deleteState(boolean isDelete);

    /**
     * @param isStart true when a drag starts, false when it ends
     */
    void dragState(boolean isStart);
}
