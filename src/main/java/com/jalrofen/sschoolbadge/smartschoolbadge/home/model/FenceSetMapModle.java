package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.valrerel.common.mvp.ModelImpl;

/**
 * Model of the fence map screen; the screen sends nothing itself (the fence is saved by the alarm
 * way screen that follows), so it only inherits what ModelImpl provides.
 */
public class FenceSetMapModle extends ModelImpl {
}
