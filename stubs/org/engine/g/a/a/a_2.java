// Stand-in for the game engine (not to be had here): HorizontalAlign.
package org.engine.g.a.a;

public enum a_2 { LEFT, CENTER, RIGHT }
