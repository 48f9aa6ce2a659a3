/*
 * Declares a model class that adds nothing to what it inherits from ModelImpl.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.valrerel.common.mvp.ModelImpl;

public class ElectronicFenceModle extends ModelImpl {
}
