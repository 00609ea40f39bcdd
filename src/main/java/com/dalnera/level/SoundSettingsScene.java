/*
 * Builds a settings overlay with an effects slider, a music slider and a back button, laid out
 * around the horizontal centre of the screen. Each slider turns its knob's offset from sliderMinX,
 * over a 400-unit range, into a 0..1 fraction. While dragging, it passes that fraction to
 * gameScene.c().a or gameScene.d().a. On any other event it stores the fraction in the "sound"
 * preferences. The constructor reads GameManager's fields, so GameManager.setup must already have
 * run.
 */
package com.dalnera.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.game.GameManager;

import org.engine.c.e.c;
import org.engine.c.f.b_2;
import org.engine.e.b.a_2;

public final class SoundSettingsScene extends org.engine.c.c.e {

    private String volumeLabel = "0";
    private float centerX;
    /**
     * Fixed y anchor for every row: with 400, the effects row sits at 680, the music row at 515,
     * the back button at 270 and the labels at 736 and 572.
     */
    private float baseY = 400f;
    /**
     * The knob x bounds are 400 apart, matching the divide by 400 that turns a position into a
     * 0..1 fraction.
     */
    int sliderMinX, sliderMaxX;
    private org.engine.c.c.b.a_2 previousScene;
    SharedPreferences prefs;
	private org.engine.c.b.b rootLayer;
    private c effectsSlider, musicSlider;
    private b_2 musicLabel, sfxLabel;

	public SoundSettingsScene(org.engine.opengl.d.e vertexBuffer, final org.engine.c.c.e parentScene,
			org.engine.c.c.b.a_2 previousScene) {
        // centerX is still 0 here, so these start at -200 and 200; they are set again below once
        // centerX is known.
        this.sliderMinX = (int) (this.centerX - 200f);
        this.sliderMaxX = (int) (this.centerX + 200f);
		this.aK = false;
        this.previousScene = previousScene;

        final GameManager game = GameManager.getInstance();
        
        prefs = game.activity.getSharedPreferences("sound", Context.MODE_PRIVATE);

        this.aL = true;
        
        final float screenWidth = game.screenWidth;
        final float screenHeight = game.screenHeight;
        
        this.centerX = screenWidth / 2f;

        /* Layers */
		rootLayer = new org.engine.c.b.b(0, 0, screenWidth, screenHeight, vertexBuffer);
        rootLayer.a(org.engine.g.a.c.a_2.b_3);
        rootLayer.h(0.5f);
		this.c(rootLayer);
        final Object spriteDefaults = org.engine.c.e.e.aH;
    
        final org.engine.c.e.e effectsTrack;
        final org.engine.c.e.e musicTrack;
        
        effectsTrack = new org.engine.c.e.e(centerX, baseY + 280, GameManager.getInstance().sliderTrackRegion,
				vertexBuffer);

        musicTrack = new org.engine.c.e.e(centerX, baseY + 115, GameManager.getInstance().sliderTrackRegion,
				vertexBuffer);
        
        rootLayer.c(effectsTrack);
        rootLayer.c(musicTrack);
        
        
        /* Back button */
        final c btnBack = new c(centerX, baseY - 130, game.backButtonRegion,
				game.camera) {
			@Override
			public final boolean a(a_2 motionEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(motionEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                
                if (motionEvent.f()) {
                   // The scene switch is handed to gameScene.a as a Runnable instead of running
                   // inside the touch handler.
                   game.gameScene.a(new Runnable() {
                        @Override
						public void run() {
                            parentScene.a(SoundSettingsScene.this.previousScene);

                        }
                    });
				}
				else if (motionEvent.e() && GameManager.getInstance().clickSound != null) {
					GameManager.getInstance().clickSound.e();
				}
				return true;
			}
		};
        
        // Recomputed now that centerX is screenWidth / 2; with the default width of 620 this gives
        // 110 and 510.
        this.sliderMinX = (int) (centerX - 200f);
        this.sliderMaxX = (int) (centerX + 200f);
        
        /* Effects slider: dragging moves the knob within [sliderMinX, sliderMaxX] and applies the volume */
        final float effectsX = centerX - 200;
        // A saved fraction of 0.5 with centerX at 310 puts the knob at 110 + 200 = 310; with no
        // saved value, the default of 1 puts it at 510.
        final float effectsKnobX = effectsX + prefs.getFloat("sound_effects", 1f) * 400;
        final float effectsY = baseY + 280;
        
        effectsSlider = new c(effectsKnobX, effectsY,
				GameManager.getInstance().sliderKnobRegion, GameManager.getInstance().camera) {
            
            // Per-slider flag, set when motionEvent.e() is true; moves are ignored until then, and
            // any event that is neither e nor g clears it.
            boolean dragging = false;
            @Override
			public final boolean a(a_2 motionEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
                
				if (motionEvent.e()) {
                    dragging = true;
				} else if (motionEvent.g()) {
                    if (dragging) {
						// Moves only while the value from z() lies inside the bounds. The new
						// value is motionEvent.a() minus 300, clamped to the bounds: an a() of 500
						// gives 200, which stays inside [110, 510], while an a() of 900 gives 600,
						// which is clamped to 510.
						if (z() >= sliderMinX
								&& z() <= sliderMaxX) {
							if ((motionEvent.a() - 300)
									< sliderMinX) {
								b((float) sliderMinX);
							} else if ((motionEvent.a() - 300)
									> sliderMaxX) {
								b((float) sliderMaxX);
							} else {
								b(motionEvent.a() - 300);
							}
							// Dividing the offset from sliderMinX by 400 gives 0 at the left bound
							// and 1 at the right; for example, 310 - 110 = 200 gives 0.5.
							float vol = z() - sliderMinX;

                            GameManager.getInstance().gameScene.c().a(vol / 400f);
                        }
                    }
                }
                else
                {
                    dragging = false;
                    
                    // commit writes synchronously, and it runs on every such event whether or not
                    // a drag was in progress.
                    prefs.edit().putFloat("sound_effects", (z() - sliderMinX) / 400f).commit();
                }
                return super.a(motionEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        /* Music slider */
        final float musicX = centerX - 200;
        final float musicKnobX = musicX + prefs.getFloat("sound_music", 1f) * 400f;
        final float musicY = baseY + 115;
        
        musicSlider = new c(musicKnobX, musicY,
				GameManager.getInstance().sliderKnobRegion, GameManager.getInstance().camera) {
            
            boolean dragging = false;
            
            @Override
			public final boolean a(a_2 motionEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (motionEvent.e()) {
                    dragging = true;
				} else if (motionEvent.g()) {
                    if (dragging) {
						if (z() >= sliderMinX
								&& z() <= sliderMaxX) {
							if ((motionEvent.a() - 300)
									< sliderMinX) {
								b((float) sliderMinX);
							} else if ((motionEvent.a() - 300)
									> sliderMaxX) {
								b((float) sliderMaxX);
							} else {
								b(motionEvent.a() - 300);
							}
							// Same mapping as the effects slider, but the fraction goes to
							// gameScene.d() and is stored under sound_music.
							float vol = z() - sliderMinX;
							GameManager.getInstance().gameScene
									.d().a(vol / 400f);
						}
					}
				} else {
					dragging = false;

                    prefs.edit().putFloat("sound_music", (z() - sliderMinX) / 400f).commit();
                }
                return super.a(motionEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        rootLayer.c(effectsSlider);
        rootLayer.c(musicSlider);

        // Each slider, like the back button below, is both added to rootLayer and passed to
        // this.a.
        this.a((org.engine.c.c.d) effectsSlider);
        this.a((org.engine.c.c.d) musicSlider);

        rootLayer.c(btnBack);
        this.a((org.engine.c.c.d) btnBack);
        
        final org.engine.b.a.b camera = GameManager.getInstance().sceneManager;

        /* Set previous scene */
		this.previousScene = previousScene;

        /* Restore saved slider positions */

        musicSlider.b(centerX - 200 + prefs.getFloat("sound_music", 0.3f) * 400);
        effectsSlider.b(centerX - 200 + prefs.getFloat("sound_effects", 1f) * 400);

		parentScene.aL = true;

		camera.a((org.engine.b.a.a.a_2) null);
		camera.p = null;
		final Object textDefaults = b_2.a;
        // The labels start 160 left of centre, at x 150 with the default width.
        musicLabel = new b_2(centerX - 160, baseY + 172,
				GameManager.getInstance().fontAtlas,
				"MFX", new org.engine.c.f.c(org.engine.g.a.a.a_2.LEFT),
				GameManager.getInstance().camera);
		musicLabel.g(0.55f);
        rootLayer.c(musicLabel);
        
        sfxLabel = new b_2(centerX - 160, baseY + 336,
				GameManager.getInstance().fontAtlas,
				"SFX", new org.engine.c.f.c(org.engine.g.a.a.a_2.LEFT),
				GameManager.getInstance().camera);
        sfxLabel.g(0.55f);
        rootLayer.c(sfxLabel);
        
        /* Position relative to the camera, 20 px lower */
		this.b(camera.m(), camera.n() + 20f);
    }
}
