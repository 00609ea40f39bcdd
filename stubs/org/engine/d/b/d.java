// Stand-in for the game engine (not to be had here): TMXObject; TMX pixels, y measured down from the map's top.
package org.engine.d.b;

public class d {
    public String name, type;
    /** x, y (top edge, top-down), width, height */
    public float a, b, c, d;
    /** properties, in file order */
    public final i<g> e = new i<>();
}
