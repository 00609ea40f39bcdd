/*
 * Timer callback for a CountdownScene. It gives the top banner an l from its A() to A() + D() and
 * the bottom banner one from A() to A() - D(). Only the bottom one carries a listener, and that
 * listener's two-argument a resets the ball, calls o() on gameScene, enables play and restarts the
 * time.
 */
package com.dalnera.level2;

import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;

import org.engine.c.a.l;

final class CountdownTimerCallback implements org.engine.b.b.b.a_2 {
    final CountdownScene scene;

    CountdownTimerCallback(CountdownScene scene) {
        this.scene = scene;
    }

    @Override
    public void a(org.engine.b.b.b.b pAction) {
        //Slide the banners out
        this.scene.topBanner.a(new l(1, scene.topBanner.A(), scene.topBanner.A()+ scene.topBanner.D()));
        this.scene.bottomBanner.a(new l(1, scene.bottomBanner.A(), scene.bottomBanner.A()- scene.bottomBanner.D(), new org.engine.c.a.h.a_2() {

            @Override
            public void a(Object context) {

            }

            // The one-argument a above does nothing. Here ball may be null, but gameScene may not.
            @Override
            public void a(org.engine.g.g.g pLayer, Object context) {
                //Reset player
                if (scene.ball != null) {
                    scene.ball.l();
                    scene.ball.e();
                }

                //Enable the gameScene
                scene.gameScene.o();
                GameManager.getInstance().levelScene.playEnabled = true;
                //Restart the time
                GameManager.getInstance().sceneManager.o.c(0f);
                GameActivity activity = GameManager.getInstance().activity;
            }
        }));
    }
}
