// Stand-in for the game engine (not to be had here): TMXTileSet.
package org.engine.d.b;

public class m {
    public String name, imageSource;
    public int firstGid, tileWidth, tileHeight, imageWidth, imageHeight;
    /** the tile set's texture; the stand-in loads no pixels */
    public final Texture d = new Texture();

    public static class Texture {
        /** unload */
        public void g() { }
    }
}
