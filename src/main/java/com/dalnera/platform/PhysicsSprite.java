package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Thin subclass of the engine's {@link org.engine.c.e.a_2} (sprite) with slots for a Box2D {@link Body} and two integer values.
 */
public class PhysicsSprite extends org.engine.c.e.a_2 {
    /**
     * Optional reference to a Box2D body associated with this sprite.
     */
    public Body body;

    public int score;

    public int hitCount;

    /**
     * Creates a new sprite at the given position.
     *
     * @param x
     *            horizontal position.
     * @param y
     *            vertical position.
     * @param textureRegion
     *            the texture region to render.
     * @param layer
     *            passed through to the engine sprite.
     */
    public PhysicsSprite(final float x, final float y,
            final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer) {
        // The four arguments go to the engine sprite unchanged. body starts null and this class
        // never assigns it, so callers must set it before use.
        super(x, y, textureRegion, layer);
    }
}
