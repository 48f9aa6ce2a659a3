package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.valrerel.common.mvp.ModelImpl;

/**
 * Model of the fence tabs screen; its fragments have their own models, so it only inherits what
 * ModelImpl provides.
 */
public class FenceSettingModle extends ModelImpl {
}
