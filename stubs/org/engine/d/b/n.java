// Stand-in for the game engine (not to be had here): TMXTiledMap; see TmxLoader for the accessors.
package org.engine.d.b;

import java.util.ArrayList;

public class n {
    public int width, height, tileWidth, tileHeight;
    /** tile sets */
    public final ArrayList<m> e = new ArrayList<>();
    public final ArrayList<TileLayer> layers = new ArrayList<>();
    public final ArrayList<ObjectGroup> groups = new ArrayList<>();

    public static class TileLayer {
        public String name;
        public int width, height;
        /** gids row by row from the top; 0 = no tile */
        public int[] gids;

        /** row 0 is the top row */
        public int getGid(int col, int row) { return gids[row * width + col]; }
    }

    public static class ObjectGroup {
        public String name;
        public final ArrayList<d> objects = new ArrayList<>();
    }
}
