package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.engine.c.a.p;

/**
 * A platform with two reactions:
 * <ul>
 * <li><strong>Not raised</strong> — the sprite bounces up and back down.</li>
 * <li><strong>Raised</strong> — the sprite is hidden and its top body is disabled shortly afterwards.</li>
 * </ul>
 *
 */
public abstract class SwitchPlatform extends PhysicsSprite {
    /**
     * The collidable top surface of the platform.
     */
    public Body topBody;

    /**
     * Second body, inactive at rest; it is enabled and lifted while a reaction runs.
     */
    public Body hiddenBody;

    /** Y coordinate (world units) of topBody when at rest. */
    public float baseY;

    public int phase;

    /** Resting Y position of the sprite, sampled lazily on first use. */
    public float startY = -999f;

     /**
     * Creates a switch platform based on two Box2D bodies: {@code topBody} and {@code hiddenBody}.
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
    public SwitchPlatform(final float x, final float y,
            final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final FixtureDef boxFixtureDef) {
        super(x, y, textureRegion, layer);
        this.v();

        // Same layout as LiftPlatform: both bodies start at the same place from the shared
        // fixture, and both are tagged "ground".
        this.topBody = org.engine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef);
        this.topBody.setUserData("ground");

        this.hiddenBody = org.engine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, boxFixtureDef);
        this.hiddenBody.setUserData("ground");
        this.hiddenBody.setActive(false);

        // Read before any transform, so both reactions reset hiddenBody to this resting Y.
        baseY = topBody.getPosition().y;

    }

    /**
     * Per-frame hook called after the parent sprite logic has run.
     */
    public abstract void onUpdate();

    /**
     * Final, so subclasses hook in only through onUpdate, after super.a has run.
     */
    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        this.onUpdate();
    }

    /**
     * Runs one of the platform's two reactions.
     *
     * <strong>Not raised ({@code raised = false})</strong>: 1. Make hiddenBody active and move it 0.3125 world units up. 2. Move the sprite up by 20 and back down (0.1 s each way). 3. On completion: reposition hiddenBody back to baseY and deactivate it.
     *
     * <strong>Raised ({@code raised = true})</strong>: 1. Hide the sprite. 2. Make hiddenBody active and move it 0.46875 world units up. 3. After 0.1 s — reposition hiddenBody back to baseY, deactivate it, and deactivate topBody 0.2 s later.
     *
     * @param raised
     *            selects the reaction described above.
     */
    public final void setRaised(final boolean raised) {
        // -999f marks startY as not yet sampled. It is taken on the first call only, so every
        // later bounce returns to that first value even if A() has changed since.
        if (startY == -999f) {
            startY = this.A();
        }

        if (!raised) {
            this.hiddenBody.setActive(true);

            // 20 / 64f = 0.3125, smaller than the 30 / 64f lift used by the raised branch.
            this.hiddenBody.setTransform(this.hiddenBody.getPosition().x,
                    this.hiddenBody.getPosition().y + 20 / 64f, 0);

            // Both halves are built from startY, so the sprite rises 20 and lands back on startY.
            org.engine.c.a.l moveUp = new org.engine.c.a.l(
                    0.1f, startY, startY + 20);
            org.engine.c.a.l moveDown = new org.engine.c.a.l(
                    0.1f, startY + 20, startY,
                    new org.engine.c.a.h.a_2() {

                        @Override
                        public final void a(final Object pItem) {}

                        @Override
                        public final void a(final org.engine.g.g.g pEntityModifier,
                                final Object pItem) {
                            // Absolute reset to baseY, so repeated reactions do not stack the
                            // 0.3125 offset.
                            SwitchPlatform.this.hiddenBody.setTransform(
                                    SwitchPlatform.this.hiddenBody.getPosition().x, baseY, 0);
                            SwitchPlatform.this.hiddenBody.setActive(false);

                        }

                    });
            a(new p(moveUp, moveDown));
        } else {

            // b(false) is called here, and nothing in this class calls b(true) afterwards.
            this.b(false);
            this.hiddenBody.setActive(true);
            // 30 / 64f = 0.46875 above hiddenBody's current position.
            this.hiddenBody.setTransform(this.hiddenBody.getPosition().x,
                    this.hiddenBody.getPosition().y + 30 / 64f, 0);

            org.engine.c.a.c delay = new org.engine.c.a.c(
                    0.1f, new org.engine.c.a.h.a_2() {

                        @Override
                        public final void a(final Object pItem) {}

                        @Override
                        public final void a(final org.engine.g.g.g pEntityModifier,
                                final Object pItem) {
                            // hiddenBody returns to baseY and is switched off at once. topBody
                            // stays active for a further 0.2 s through the timer registered below.
                            SwitchPlatform.this.hiddenBody.setTransform(
                                    SwitchPlatform.this.hiddenBody.getPosition().x, baseY, 0);

                            SwitchPlatform.this.a(new org.engine.b.b.b.b(
                                    0.2f, new org.engine.b.b.b.a_2() {

                                        @Override
                                        public void a(final org.engine.b.b.b.b timerHandler) {
                                            // Nothing in this class turns topBody back on, so
                                            // after this the raised reaction leaves the platform
                                            // without its top surface.
                                            SwitchPlatform.this.topBody.setActive(false);
                                        }

                                    }));
                            SwitchPlatform.this.hiddenBody.setActive(false);

                        }

                    });

            a(delay);
        }
    }

}
