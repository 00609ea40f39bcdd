/*
 * Builds a countdown overlay from a translucent backdrop, a top and a bottom banner and a centred
 * text line, all added in the constructor. The banners, ball and gameScene are package fields so
 * CountdownTimerCallback can move the banners and resume play.
 */
package com.dalnera.level2;

import com.chupabile.superWax.R;
import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;

import org.engine.c.f.b_2;

public final class CountdownScene extends org.engine.c.c.e {

    // Level scene being controlled
    org.engine.c.c.e gameScene;
    /**
     * ball and gameScene are not assigned here. The callback checks ball for null but calls
     * gameScene directly, so gameScene must be set before the timer fires.
     */
    org.engine.a.b.a_2 ball;
    //Countdown seconds
    private int secondsLeft = 3;
    //Self container
    private CountdownScene self = this;
    //Top and bottom banners
    org.engine.c.b.b topBanner, bottomBanner;
    //Text
    b_2 countdownText;

    public CountdownScene(GameManager game, org.engine.opengl.d.e buffer) {
        super();
        GameActivity activity = GameManager.getInstance().activity;

        this.aK = false;
        //Background
        org.engine.c.b.b backdrop = new org.engine.c.b.b(600,350,1200,800, buffer);
        backdrop.a(org.engine.g.a.c.a_2.a);
        backdrop.h(0.3f);
        c(backdrop);

        this.topBanner = new org.engine.c.b.b(600,604,1200,200, buffer);
        this.topBanner.a(org.engine.g.a.c.a_2.b_3);
        this.bottomBanner = new org.engine.c.b.b(600,100,1200,200, buffer);
        this.bottomBanner.a(org.engine.g.a.c.a_2.b_3);
        c(this.topBanner);
        c(this.bottomBanner);

        //Countdown text, one more space for the time
        this.countdownText = new b_2(600,352,
                game.fontAtlas, game.activity.getString(R.string.count_down_scene_text) + " 99999999",
                new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER),
                buffer);
        c(this.countdownText);
    }

}
