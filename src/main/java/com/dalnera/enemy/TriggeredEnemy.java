/*
 * Sprite that calls H() the first time it comes within range of the camera, then adds an
 * org.engine.c.a.n of 0.2 toward an offset G() value. updateBehavior runs on every update.
 */
package com.dalnera.enemy;

import java.util.Random;

public abstract class TriggeredEnemy extends org.engine.c.e.e {


    private boolean activated = false;
    boolean fromRight;
    private org.engine.b.a.a_2 camera;

    public abstract void updateBehavior();

    public  TriggeredEnemy(float pX, float pY, org.engine.opengl.c.c.b texture,   org.engine.opengl.d.e vertexBuffer, org.engine.b.a.a_2 camera, boolean fromRight){
        super(pX, pY, texture, vertexBuffer);
        v();

        this.fromRight = fromRight;
        this.camera = camera;
        c(pY - D()/2);
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Fires once, when z() minus camera.m() first drops below 22 * 32 = 704.
        if(!activated && z() - camera.m() < 22 * 32) {
            activated = true;

            H();

            Random r = new Random();
            // This draw is discarded; only the second nextInt(2) can flip the sign.
            r.nextInt(2);

            int sign = 1;
            if(fromRight && r.nextInt(2) == 1) sign = -1;

            if(fromRight) {
                // fromRight adds 12 to 19 with a random sign, so G() 0 with a draw of 5 and sign
                // -1 gives -17; without fromRight the offset is always +11.
                float angle = G() + sign * (12 + r.nextInt(8));
                a(new org.engine.c.a.i(new org.engine.c.a.n(0.2f, angle)));
            }
            else {
                float angle = G() + sign * 11;
                a(new org.engine.c.a.i(new org.engine.c.a.n(0.2f, angle)));
            }
        }

        updateBehavior();
    }

}
