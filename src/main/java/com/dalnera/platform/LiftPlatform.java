package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.engine.c.a.p;

/**
 * A platform that bounces up and back down when raised.
 *
 * Two Box2D bodies exist: the active "topBody" and a "hiddenBody" that starts
 * inactive and is only enabled while the bounce runs.
 */
public abstract class LiftPlatform extends PhysicsSprite {
    /**
     * The collidable surface of the platform.
     */
    public Body topBody;

    /**
     * Second body, inactive at rest; it is enabled and lifted while the bounce runs.
     */
    public Body hiddenBody;

    /**
     * Y coordinate (world units) of topBody when at rest.
     */
    public float baseY;
    public boolean collidable;

    /**
     * Creates a lift platform using two underlying Box2D bodies.
     *
     * @param x
     *            X position of the platform.
     * @param y
     *            Y position of the platform.
     * @param textureRegion
     *            the sprite texture region.
     * @param layer
     *            passed through to the engine sprite.
     * @param world
     *            the Box2D world used to create bodies.
     * @param boxFixtureDef
     *            shared fixture definition for both bodies.
     */
    public LiftPlatform(final float x, final float y,
            final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final FixtureDef boxFixtureDef) {
        super(x, y, textureRegion, layer);
        // Six frame durations passed to a(long[], null). The fifth is about nine times the others
        // and the last is 0.
        long[] frameDurations = { 110, 110, 110, 110, 1000, 0 };
        this.v();
        this.a(frameDurations, null);

        // Both bodies come from the same sprite and shared fixture, so they start at the same
        // place. Both are tagged "ground", so contact code that checks user data treats them
        // alike.
        this.topBody = org.engine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef);
        this.topBody.setUserData("ground");
        this.hiddenBody = org.engine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef);
        this.hiddenBody.setUserData("ground");
        // Only topBody collides at rest. hiddenBody is active only while raise() runs.
        this.hiddenBody.setActive(false);
        // Read before any transform, so this is the resting body Y that raise() sends hiddenBody
        // back to.
        baseY = this.topBody.getPosition().y;
    }

    /**
     * Per-frame hook called after the parent sprite logic has run.
     */
    public abstract void onUpdate();

    /**
     * Final, so subclasses add behaviour only through onUpdate and cannot skip the super.a call
     * that runs first.
     */
    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        this.onUpdate();
    }

    /**
     * Bounces the platform:
     * <ol>
     * <li>{@code hiddenBody} is activated and moved 0.46875 world units up.</li>
     * <li>The sprite moves up by 20 and back down again (0.1 s each way).</li>
     * <li>When the second move starts, {@code topBody} is activated, the sprite
     * is shown and its tile index is set to 5.</li>
     * <li>When it finishes, {@code hiddenBody} returns to baseY and is
     * deactivated.</li>
     * </ol>
     */
    public final void raise() {
        // Taken once per call. Both tweens use it, so the sprite ends exactly where it started.
        final float srcY = this.A();
        this.hiddenBody.setActive(true);
        org.engine.c.a.h.a_2 listener = new org.engine.c.a.h.a_2() {
            @Override
            public final void a(final Object pItem) {
                // Runs when moveDown starts. From then on topBody is active whatever its earlier state.
                LiftPlatform.this.aF = false;
                LiftPlatform.this.topBody.setActive(true);
                LiftPlatform.this.b(true);
                LiftPlatform.this.aM = 5;
            }

            @Override
            public final void a(final org.engine.g.g.g pEntityModifier, final Object pItem) {
                ((org.engine.c.b_2) pItem).c(true);

                // The reset is absolute (baseY) rather than subtracting the offset, so repeated
                // raises never move hiddenBody progressively higher.
                LiftPlatform.this.hiddenBody.setTransform(
                        LiftPlatform.this.hiddenBody.getPosition().x, baseY, 0);

                LiftPlatform.this.hiddenBody.setActive(false);
            }

        };

        // 30 / 64f = 0.46875, added to the current position. That position is baseY whenever the
        // previous bounce has finished.
        this.hiddenBody.setTransform(this.hiddenBody.getPosition().x,
                this.hiddenBody.getPosition().y + 30 / 64f, 0);
        org.engine.c.a.l moveUp = new org.engine.c.a.l(0.1f,
                srcY, srcY + 20);
        org.engine.c.a.l moveDown = new org.engine.c.a.l(0.1f,
                srcY + 20, srcY, listener);

        // moveUp and moveDown are handed to p together. Only moveDown carries the listener.
        this.a(new p(moveUp, moveDown));
    }

}
