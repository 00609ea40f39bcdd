// Stand-in for the game engine (not to be had here): TMX property list.
package org.engine.d.b;

public class i<T> extends java.util.ArrayList<T> {
}
