/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

public class ApplyDeviceInfo {
}
