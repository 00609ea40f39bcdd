// Stand-in for the game engine (not to be had here): reads a plain TMX map (orthogonal, CSV layers) from the assets.
//
// What a level builder reads from the result n map (all public):
//   map.width, map.height (tiles), map.tileWidth, map.tileHeight (px)
//   map.e: tile sets (m): name, firstGid, tileWidth, tileHeight, imageSource, imageWidth, imageHeight, d (texture, g() unloads)
//   map.layers: n.TileLayer with name, width, height, gids (row by row, as in the file, so
//     Tiled's flip bits stay in the top bits), getGid(col, row); 0 = empty
//   map.groups: n.ObjectGroup with name and objects (d): name, type,
//     a = x, b = y, c = width, d = height (px), e = properties (g: a = name, value), in file order
//     (only object properties are kept)
// Coordinates are TMX's: pixels, y measured down from the map's top edge (object y is its top edge), row 0 is
// the top row. The caller converts to the engine's y-up (e.g. y_up = map.height * map.tileHeight - y).
package org.engine.d.b;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public final class TmxLoader {

    public static n load(AssetManager am, String path) throws IOException {
        try (InputStream in = am.open(path)) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            n map = new n();
            m set = null;
            n.TileLayer layer = null;
            n.ObjectGroup group = null;
            d obj = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.END_TAG && p.getName().equals("object")) obj = null;
                if (ev != XmlPullParser.START_TAG) continue;
                switch (p.getName()) {
                    case "map":
                        map.width = (int) num(p, "width");
                        map.height = (int) num(p, "height");
                        map.tileWidth = (int) num(p, "tilewidth");
                        map.tileHeight = (int) num(p, "tileheight");
                        break;
                    case "tileset":
                        map.e.add(set = new m());
                        set.name = p.getAttributeValue(null, "name");
                        set.firstGid = (int) num(p, "firstgid");
                        set.tileWidth = (int) num(p, "tilewidth");
                        set.tileHeight = (int) num(p, "tileheight");
                        break;
                    case "image":
                        set.imageSource = p.getAttributeValue(null, "source");
                        set.imageWidth = (int) num(p, "width");
                        set.imageHeight = (int) num(p, "height");
                        break;
                    case "layer":
                        map.layers.add(layer = new n.TileLayer());
                        layer.name = p.getAttributeValue(null, "name");
                        layer.width = (int) num(p, "width");
                        layer.height = (int) num(p, "height");
                        break;
                    case "data":
                        String[] cells = p.nextText().trim().split("\\s*,\\s*");
                        layer.gids = new int[cells.length];
                        for (int k = 0; k < cells.length; k++) layer.gids[k] = (int) Long.parseLong(cells[k]);
                        break;
                    case "objectgroup":
                        map.groups.add(group = new n.ObjectGroup());
                        group.name = p.getAttributeValue(null, "name");
                        break;
                    case "object":
                        group.objects.add(obj = new d());
                        obj.name = p.getAttributeValue(null, "name");
                        obj.type = p.getAttributeValue(null, "type");
                        obj.a = num(p, "x");
                        obj.b = num(p, "y");
                        obj.c = num(p, "width");
                        obj.d = num(p, "height");
                        break;
                    case "property":
                        if (obj != null) obj.e.add(new g(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "value")));
                        break;
                }
            }
            return map;
        } catch (XmlPullParserException ex) {
            throw new IOException(ex);
        }
    }

    /** a numeric attribute, 0 when absent */
    static float num(XmlPullParser p, String attr) {
        String v = p.getAttributeValue(null, attr);
        return v == null ? 0 : Float.parseFloat(v);
    }
}
