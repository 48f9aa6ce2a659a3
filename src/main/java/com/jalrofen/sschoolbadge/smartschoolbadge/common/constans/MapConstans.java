/*
 * Holds one shared integer, 17, named as a map display level.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class MapConstans {
    public static final  int MAP_SHOW_LEVEL=17;
}
