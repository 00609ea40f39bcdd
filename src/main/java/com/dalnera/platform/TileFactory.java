package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Builds the Box2D bodies that make up map terrain.
 *
 */
public final class TileFactory {

    /**
     * Creates a ground body from column {@code startCol} to {@code endCol} on the given {@code row}, placed 2 pixels
     * above the row's pixel position. The body's {@code userData} is set to {@code "ground"}.
     *
     * @param row
     *            row index from the top; converted to a pixel y-position by subtracting from 704.
     * @param startCol
     *            starting tile column, in tile units.
     * @param endCol
     *            ending tile column, in tile units.
     * @param world
     *            the Box2D world to register the body in.
     * @param boxFixtureDef
     *            fixture definition controlling density, friction, etc.
     * @return the created {@link Body}.
     */
    public static Body createGroundTile(int row, 
            int startCol,
            int endCol,
            org.engine.d.a.a.e world,
            FixtureDef boxFixtureDef) {
        // Row 0 maps to y 706 (704 + 2) and row 1 to 674. startCol 2 with endCol 5 spans x 64 to
        // 160. The same y is passed for both ends.
        Body body = org.engine.d.a.a.d.a(world,
                startCol * 32,
                704 - row * 32 + 2,
                endCol * 32,
                704 - row * 32 + 2,
                boxFixtureDef);
        body.setUserData("ground");
        return body;
    }
}
