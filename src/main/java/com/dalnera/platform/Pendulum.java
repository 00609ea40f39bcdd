/*
 * Hangs a platform body from a fixed pivot, so the platform swings within 30 degrees either way.
 * The constructor does all of the setup in order: it picks the tile index, creates the platform
 * body, adds a small pivot entity and a circle sprite as children, gives the pivot a static body,
 * and joins the two bodies with a limited revolute joint. After that, each frame runs the parent
 * sprite logic and then the subclass's onUpdate.
 */
package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import com.dalnera.game.GameManager;

/**
 * A platform hanging from a static pivot by a revolute joint that limits its swing to 30 degrees either way.
 *
 */
public abstract class Pendulum extends org.engine.c.e.a_2 {
    public boolean active;
    public boolean visible;

    private org.engine.b.a.a_2 target;



    int phase = 0;

    private int swingLimit = 2;

    private boolean initialized;


    float width = 200;
    float height = 130;

    private float swingAngle;

    /** The Box2D body of the platform. */
    public Body body;

    /** The Box2D body type of the platform. */
    private BodyDef.BodyType bodyType;


    /** x position. */
    private float anchorX;
    /** y position. */
    private float anchorY;

    private Player rider;


    public Pendulum(final float originX, 
            final float originY, 
            final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final BodyDef.BodyType bodyType, 
            final FixtureDef boxFixtureDef,
            final org.engine.b.a.a_2 target,
            final Player player,
            final int level){
        super(originX, originY, textureRegion, layer);

        this.target = target;
        this.bodyType = bodyType;

        this.initialized = false;
        this.active = false;
        this.visible = true;

        this.e(1.4f);
        this.aF = false;

        
        // Only positive levels choose aM. With fixedTheme it is 3; otherwise level 30 gives 4
        // because it is a multiple of 10, and level 45 gives 45 / 20 = 2.
        if (level > 0) {
            if (GameManager.getInstance().levelScene.fixedTheme)
                this.aM = 3;
            else if (level % 10 == 0)
                this.aM = 4;
            else
                this.aM = level / 20;
        }
            

        this.anchorX = originX;
        this.anchorY = originY;

        final org.engine.c.b.b pivot;

        this.body = org.engine.d.a.a.d.a(world, this, bodyType,
                boxFixtureDef);

        world.a(new org.engine.d.a.a.b(this, body, true, true));

        // The 5-by-5 pivot entity sits at half of B() and D(), and the joint below uses its body
        // as the anchor.
        pivot = new org.engine.c.b.b(this.B() / 2, this.D() / 2, 5, 5,
                this.i_().f());
        pivot.b(false);
        this.c(pivot);

        org.engine.c.e.e ic_pendulum = 
            new org.engine.c.e.e(this.B() / 2, this.D() / 2, 
                GameManager.getInstance().platformCircleRegion, layer);

        this.c(ic_pendulum);
        ic_pendulum.e(0.61f);
        ic_pendulum.f(0.9f);

        // The pivot body is static, so the anchor point stays fixed while the platform body
        // rotates around it.
        Body pivotBody = org.engine.d.a.a.d.a(world, 
                pivot, BodyDef.BodyType.StaticBody, 
                org.engine.d.a.a.d.a(0.0f));

        this.v();
        this.body.setUserData("ground");

        RevoluteJointDef rjd = new RevoluteJointDef();
        // The anchor is the pivot body's world centre, which makes that point the centre of the
        // swing.
        rjd.initialize(pivotBody, this.body, pivotBody.getWorldCenter());
        
        rjd.enableLimit = true;
        // Box2D joint limits are in radians, so ±30 degrees becomes about ±0.5236.
        rjd.lowerAngle = (float) java.lang.Math.toRadians(-30);
        rjd.upperAngle = (float) java.lang.Math.toRadians(30);
        
        
        
        world.a(rjd);



        this.rider = player;
        this.swingAngle = 0;

        
        
        // With height 130 the argument is z() minus 65.
        this.b(this.z() - this.height / 2);
        this.initialized = true;


        this.body.setType(this.bodyType);

        // This runs for every level, including zero or negative ones, so fixedTheme always ends
        // with aM set to 3.
        if (GameManager.getInstance().levelScene.fixedTheme)
            this.aM = 3;

        this.active = true;
    }

    /**
     * Per-frame update hook called after the parent sprite logic has run.
     */
    public abstract void onUpdate();

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        this.onUpdate();
    }

}
