/*
 * Block that drops once the player comes within 128 of it, then turns into static ground.
 * startBehavior makes the static body dynamic and applies the impulse (0, -20). Each later update
 * checks for zero vertical velocity; at that point the block lands, becoming static with a new
 * collision filter and "ground" as its user data. A stomp instead stops the body and deactivates
 * it, and an animation callback then calls b(false) and c(true).
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

public abstract class FallingBlock2 extends Enemy {

    short maskBits = 1006;
    short categoryBits = 1;

    public FallingBlock2(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,   org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera) {

        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, world, bodyType, data, camera);
        triggeredByPlayer = true;
        aM = 1;
        // Non-respawnable, so launch on this block calls onStomped.
        respawnable = false;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef data){

        // The sizes 124 and 128 are fixed values and do not depend on the sprite's B().
        body = org.engine.d.a.a.d.a(world, z(), A(), 124, 128, BodyDef.BodyType.StaticBody, data);
        world.a(new org.engine.d.a.a.b(this, body));
    }

    @Override
    public final void startBehavior() {
        body.setType(BodyDef.BodyType.DynamicBody);
        body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0,-20), new com.badlogic.gdx.math.Vector2(body.getWorldCenter()), true);


    }


    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Landed: turn into solid ground
        if (activated &&  !dead &&body.getLinearVelocity().y == 0.0f) {
            if(GameManager.getInstance().landSound != null) {
                GameManager.getInstance().landSound.e();
            }
            body.setType(BodyDef.BodyType.StaticBody);

            // Category 1 and mask 1006 from the fields replace the first fixture's filter and are
            // copied to every fixture.
            Filter filter = body.getFixtureList().get(0).getFilterData();
            filter.maskBits = maskBits;
            filter.categoryBits = categoryBits;
            aM = 0;

            // Replaces the BodyUserData set by Enemy, so after landing the body is no longer
            // tagged as an enemy.
            body.setUserData("ground");
            for(int i = 0; i < body.getFixtureList().size; i++) {
                body.getFixtureList().get(i).setFilterData(filter);
            }

            R();
            Q();
            c(true);
        }



    }

    @Override
    public final void onStomped() {
        super.onStomped();

        if(GameManager.getInstance().launchSound != null) {
            GameManager.getInstance().launchSound.e();
        }

        // Setting dead keeps the landing branch in a(float) from running after the stomp.
        dead = true;
        body.setLinearVelocity(0f, 0f);

        aF = false;
        b(new long[]{0, 0, 100, 100, 100, 100}, new org.engine.c.e.a_2.a_3() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void a(int i) {
            }

            @Override
            public void c() {
                FallingBlock2.this.b(false);
                FallingBlock2.this.c(true);
            }
        });

        body.setActive(false);
    }
}
