/*
 * Integer codes for the kinds of world entity, from actors and platform variants to items and
 * scene platforms, numbered one to seven.
 */
package com.syvalin.mf.world;

public final class Types {
    public static final int ENTITY_ATTR = 1;
    public static final int ENTITY_ACTOR = 1;
    public static final int ENTITY_PLATFORM = 2;
    public static final int ENTITY_MOVINGPLATFORM = 3;
    public static final int ENTITY_TILEDPLATFORM = 4;
    public static final int ENTITY_MOVINGTILEDPLATFORM = 5;
    public static final int ENTITY_ITEM = 6;
    public static final int ENTITY_SCENEPLATFORM = 7;
}
