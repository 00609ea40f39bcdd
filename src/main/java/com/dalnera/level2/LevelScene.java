package com.dalnera.level2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.chupabile.superWax.R;
import com.dalnera.base.BaseScene;
import com.dalnera.enemy.*;
import com.dalnera.game.DestroyBodiesTask;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level.BodyUserData;
import com.dalnera.level.LevelCompleteScene;
import com.dalnera.level.LevelFinishedScene;
import com.dalnera.level.ScrollingBackground;
import com.dalnera.platform.BreakableBlock;
import com.dalnera.platform.BreakableBlockListener;
import com.dalnera.platform.Bullet;
import com.dalnera.platform.FinishLevelAction;
import com.dalnera.platform.LoopPlatform;
import com.dalnera.platform.MovingPlatform;
import com.dalnera.platform.Pendulum;
import com.dalnera.platform.PhysicsSprite;
import com.dalnera.platform.PlatformFactory;
import com.dalnera.platform.Player;
import com.dalnera.platform.PlayerRespawnListener;
import com.dalnera.platform.PlayerRiseAction;
import com.dalnera.platform.PlayerTeleportAction;
import com.dalnera.platform.TileFactory;
import com.dalnera.platform.ZigzagPlatform;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One level: built from the map assets/level/<n>.tmx (a ground tile layer and an object group whose
 * object types name the classes to create, at the object's point = bottom centre, TMX y measured
 * down from the top of the ground row), with the HUD, the contact listener, score, coins, timer,
 * pause, game over and level complete.
 */
public class LevelScene extends BaseScene {

	/** The sounds and item sprites the blocks use. */
	public static final class Assets {
		final GameManager g = GameManager.getInstance();
		public org.engine.a.c.a_2 soundCoin = g.collectSound, soundBreak = g.blockHitSound, soundPowerUp = g.powerUpSound,
				soundMushroom = g.mushroomSound, soundBalloon = g.balloonSound, soundBump = g.blockHitSound;
		public org.engine.opengl.c.c.c coinSprite = g.coinTexture, starSprite = g.starTexture, diamondSprite = g.diamondTexture,
				bigMushroomSprite = g.bubbleSprite;
		public org.engine.opengl.c.c.b mushroomSprite = g.mushroomTexture, balloonSprite = g.balloonTexture;
	}

	/** Receives the results when the player has walked into the castle. */
	public interface LevelCompleteHandler {
		void onLevelComplete(LevelScene levelScene, int levelIndex, int playerStateInLevel, int score, int coins,
				int maxScore, int kills, int blocksDestroyed, int hiddenBlocksFound);
	}

	public Player player;
	public org.engine.a.b.a_2 sound;
	public Assets assets;
	public GameManager manager;
	public org.engine.opengl.d.e layer;
	public org.engine.d.a.a.e world;
	public org.engine.b.a.a_2 engine;
	public org.engine.c.a_2 hazards, cloudLayer;
	public org.engine.b.a.a.a_2 hud;
	public org.engine.c.f.b_2 timeLabel, scoreLabel, coinsLabel;
	public FixtureDef obstacleDef;
	public PhysicsSprite[][] blockGrid;
	public SharedPreferences prefs, preferences;
	public int coins, score, kills, blocksHit, bumpCount, footContacts, hurryCountdown, bullets, playerStateInLevel,
			levelIndex, maxScore, finishKills, finishBlocksDestroyed, finishHiddenBlocksFound, sceneType;
	public float bonusX, bonusY, bonusScale;
	public LevelCompleteHandler levelCompleteHandler;
	public boolean running, started, levelStarted, playEnabled, fixedTheme, bonusLevel, blocked, canHit, blockAvailable,
			blockSpent, levelEnded, ended, hudHidden;

	org.engine.d.b.n map;
	FixtureDef groundDef, blockDef, enemyDef, bossDef, bulletDef, sideDef;
	float groundTop, bonusLeft = -1, returnX;
	boolean physicsOn, paused;
	final ArrayList<Runnable> contactEvents = new ArrayList<Runnable>();
	final ArrayList<org.engine.c.b.b> pipes = new ArrayList<org.engine.c.b.b>(), exits = new ArrayList<org.engine.c.b.b>();
	final ArrayList<Bullet> shots = new ArrayList<Bullet>();
	// an enemy meets the player once a step (each pair of fixtures begins a contact); the fall is read before the step
	final java.util.HashSet<Enemy> met = new java.util.HashSet<Enemy>();
	float fallSpeed;

	public LevelScene(int levelId) {
		levelIndex = levelId;
		manager = gameManager;
		assets = new Assets();
		layer = vbo;
		engine = gameManager.sceneManager;
		gameManager.levelScene = this;
		// In a level: the store's close hands its wallet back to this scene (the overlays set it true again).
		gameManager.soundOn = false;
		prefs = preferences = activity.getSharedPreferences("levels", 0);
		SharedPreferences bought = activity.getSharedPreferences("in_app_billing_prefs", 0);
		coins = activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
		bullets = preferences.getInt("bullets", 0);
		canHit = blockAvailable = true;
		playEnabled = running = started = levelStarted = true;
		hurryCountdown = 300;
		try {
			map = org.engine.d.b.TmxLoader.load(activity.getAssets(), "level/" + levelId + ".tmx");
		} catch (IOException e) {
			e.printStackTrace();
		}
		groundTop = map.height * 32;
		blockGrid = new PhysicsSprite[map.width + 2][map.height + 24];

		world = new org.engine.d.a.a.e(new Vector2(0, -19), false);
		world.setContactListener(new ContactListener() {
			public void beginContact(Contact c) {
				touch(c.getFixtureA(), c.getFixtureB(), true);
				touch(c.getFixtureB(), c.getFixtureA(), true);
			}

			public void endContact(Contact c) {
				touch(c.getFixtureA(), c.getFixtureB(), false);
				touch(c.getFixtureB(), c.getFixtureA(), false);
			}

			public void preSolve(Contact c, Manifold m) {
				// the player pressed into a side (of the ground, a pipe, a block, a platform) slides down it
				if (c.getFixtureA().getBody() != player.body && c.getFixtureB().getBody() != player.body)
					return;
				c.setRestitution(0); // the screen's sides turn the boss, not the player
				if (Math.abs(c.getWorldManifold().getNormal().y) < 0.5f)
					c.setFriction(0);
				else
					c.resetFriction();
			}

			public void postSolve(Contact c, ContactImpulse i) {
			}
		});
		physicsOn = true;
		a(new org.engine.b.b.c() {
			public void a_(float dt) {
				running = started = levelStarted = playEnabled;
				if (blocked)
					engine.a(engine.b(), engine.b() + 1200, 704);
				if (!physicsOn)
					return;
				fallSpeed = player.body.getLinearVelocity().y;
				met.clear();
				world.a_(dt);
				ArrayList<Runnable> events = new ArrayList<Runnable>(contactEvents);
				contactEvents.clear();
				for (Runnable r : events)
					r.run();
			}

			public void g_() {
			}
		});
		groundDef = def(1, -1, false);
		blockDef = def(128, -1, false);
		blockDef.friction = 0;
		enemyDef = def(8, 1 | 2 | 8 | 16 | 32 | 128 | 256, false); // 256: a kicked shell (WalkerBody.onBounce)
		enemyDef.friction = 0; // a patrol (PatrollingEnemy) keeps no moveSpeed either: friction stopped it at once
		// the boss keeps no moveSpeed: without friction it walks on at the speed its type gives it
		bossDef = def(8, 1 | 2 | 16 | 32 | 64 | 128, false); // no 8: its own shots fall through it
		bossDef.friction = 0;
		bossDef.density = 100; // heavy: the player it pushes does not slow it down for good
		sideDef = def(64, 2 | 8, false); // the screen's sides stop the player and the boss (64 in its mask)
		sideDef.restitution = 1; // the boss turns at them
		bulletDef = def(32, 1 | 8 | 128, false);
		bulletDef.restitution = 0.6f;
		bulletDef.friction = 0; // the shot bounces on along the ground (with friction it stopped ~150 px out)
		obstacleDef = def(16, 8, false);

		ScrollingBackground background = new ScrollingBackground(engine, map.width * 32);
		for (int i = 0; i < gameManager.backgroundRegions.size(); i++)
			background.addTile(new ScrollingBackground.ScrollTile(i * 352,
					new org.engine.c.e.e(0, 0, gameManager.backgroundRegions.get(i), vbo)));
		c(background);
		cloudLayer = new org.engine.c.a_2();
		cloudLayer.b(false);
		c(cloudLayer);
		hazards = new org.engine.c.a_2();

		// ground: for each run of tiles in a row an edge through TileFactory, the tiles' body and a rectangle
		for (org.engine.d.b.n.TileLayer tiles : map.layers)
			for (int row = 0; row < tiles.height; row++)
				for (int col = 0; col < tiles.width; col++) {
					if (tiles.getGid(col, row) == 0)
						continue;
					int end = col;
					while (end < tiles.width && tiles.getGid(end, row) != 0)
						end++;
					TileFactory.createGroundTile(row + 22 - map.height, col, end, world, groundDef);
					org.engine.c.b.b ground = new org.engine.c.b.b((col + end) * 16, groundTop - row * 32 - 16,
							(end - col) * 32, 32, vbo);
					org.engine.d.a.a.d.a(world, ground, BodyDef.BodyType.StaticBody, groundDef).setUserData("ground");
					ground.a(org.engine.g.a.c.a_2.b_3);
					c(ground);
					col = end;
				}

		// the player first: enemies and platforms take it
		org.engine.d.b.d start = null;
		for (org.engine.d.b.n.ObjectGroup group : map.groups)
			for (org.engine.d.b.d o : group.objects)
				if ("player".equals(o.type))
					start = o;
		playerStateInLevel = preferences.getInt("playerState", 0);
		if (bought.getBoolean("mushroom", false))
			playerStateInLevel = Math.max(playerStateInLevel, 1);
		if (bought.getBoolean("flower", false))
			playerStateInLevel = 2;
		bought.edit().putBoolean("mushroom", false).putBoolean("flower", false).commit();
		FixtureDef bodyDef = def(2, 1995, false);
		bodyDef.friction = 1;
		player = new Player(start.a, groundTop - start.b + 48, vbo, engine, world, bodyDef, sideDef,
				def(2, 1 | 8 | 128, true), playerStateInLevel) {
			@Override
			public void onFallOutOfWorld() {
				if (cloudLayer.isVisible()) {
					// fell out of the bonus area: back to where the player left the level
					sceneSwitching = true;
					a(new org.engine.b.b.b.b(0.5f, new PlayerRespawnListener(this, returnX, map.width * 32)));
				} else
					endLevel(true, true);
			}
		};
		engine.a(0, map.width * 32, 704);
		engine.a(600, 352);

		for (org.engine.d.b.n.ObjectGroup group : map.groups)
			for (org.engine.d.b.d o : group.objects)
				build(o, o.a, groundTop - o.b);
		c(hazards);
		c(player);
		for (int i = 0; i < 2; i++) {
			Bullet shot = new Bullet(gameManager.flameBulletSprite, vbo, world, bulletDef) {
				@Override
				public void onUpdate() {
					if (bulletBody.isActive() && Math.abs(z() - engine.m()) > 700) {
						bulletBody.setActive(false);
						b(false);
					}
				}
			};
			shots.add(shot);
			c(shot);
		}
		sound = gameManager.rightScene;
		if (sound != null) {
			sound.l();
			sound.e();
		}
		if (bought.getBoolean("star", false))
			player.enterBonusLevel();
		bought.edit().putBoolean("star", false).commit();

		createHud();
		a(new org.engine.b.b.b.b(1f, true, new HurryUpTimer(this)));
		levelCompleteHandler = new LevelCompleteHandler() {
			public void onLevelComplete(LevelScene levelScene, int levelIndex, int playerStateInLevel, int score,
					int coins, int maxScore, int kills, int blocksDestroyed, int hiddenBlocksFound) {
				if (levelIndex >= Integer.parseInt(activity.getString(R.string.show_levels_count)))
					new LevelFinishedScene(vbo).onLevelFinished(levelScene, engine, levelIndex, score, maxScore,
							coins, kills, blocksDestroyed, hiddenBlocksFound);
				else
					new LevelCompleteScene(vbo).showLevelComplete(levelScene, engine, levelIndex, score, maxScore,
							coins, kills, blocksDestroyed, hiddenBlocksFound);
			}
		};
		initialized = true;
	}

	static FixtureDef def(int category, int mask, boolean sensor) {
		return org.engine.d.a.a.d.a(1, 0, 0.5f, sensor, (short) category, (short) mask);
	}

	/** Creates what a map object names, at its bottom centre (x, y). */
	void build(final org.engine.d.b.d o, final float x, final float y) {
		final GameManager g = gameManager;
		final BodyDef.BodyType dyn = BodyDef.BodyType.DynamicBody, kin = BodyDef.BodyType.KinematicBody;
		String type = o.type;
		if ("finish".equals(type)) {
			c(new org.engine.c.e.e(x, y + 160, g.flagStandSprite, vbo));
			org.engine.c.e.a_2 flag = new org.engine.c.e.a_2(x + 40, y + 290, g.flagWavingSprite, vbo);
			flag.a(200);
			c(flag);
			c(new org.engine.c.e.e(x + 431, y + 128, g.castleFinishSprite, vbo));
			org.engine.d.a.a.d.a(world, x, y + 160, 32, 320, BodyDef.BodyType.StaticBody, def(1, 2, true))
					.setUserData("finish");
		} else if ("bonus".equals(type)) {
			bonusLeft = x;
			bonusX = x + 200;
			bonusY = x - 64;
			bonusScale = x + 1200;
			cloudLayer.c(new org.engine.c.e.e(x + 600, 352, 1200, 704, g.underBonusBackground, vbo));
		} else if ("pipe".equals(type) || "exit".equals(type) || "step".equals(type)) { // a step: a pipe that leads nowhere
			org.engine.c.b.b pipe = new org.engine.c.b.b(x, y + 48, 64, 96, vbo);
			pipe.a(org.engine.g.a.c.a_2.b_3);
			c(pipe);
			org.engine.d.a.a.d.a(world, x, y + 48, 64, 96, BodyDef.BodyType.StaticBody, groundDef).setUserData("ground");
			if (!"step".equals(type))
				("exit".equals(type) ? exits : pipes).add(pipe);
		} else if ("QuestionBlock".equals(type)) {
			QuestionBlock block = new QuestionBlock(this, x, y + 32, g.shieldSprite, vbo, world, blockDef, o,
					(int) (x / 32), (int) (y / 32));
			block.phase = Math.min((levelIndex - 1) / 20, 2);
			block.aM = block.phase * 3;
			maxScore += o.e.size() > 1 ? 50 : 10;
			c(block);
		} else if ("BonusBlock".equals(type)) {
			BonusBlock block = new BonusBlock(this, x, y + 32, g.lockSprite, vbo, world, blockDef, (int) (x / 32),
					(int) (y / 32), o);
			boolean shown = activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("hidden_block", false);
			block.b(shown);
			block.topBody.setActive(shown);
			maxScore += 50;
			c(block);
		} else if ("BreakableBlock".equals(type)) {
			c(new BreakableBlock(x, y + 32, g.boostSprite, vbo, world, blockDef) {
				@Override
				public void onUpdate() {
					// each stand on it is a hit; the third breaks it (the bodies keep the sprites apart: no overlap test)
					if (!contactActive && blockBody.isActive() && player.footContacts > 0 && Math.abs(player.z() - z()) < B() / 2 + 8
							&& player.A() > A() && player.A() - player.D() / 2 < A() + D() / 2)
						a(new org.engine.c.a.c(0.3f, new BreakableBlockListener(this, LevelScene.this)));
				}
			});
		} else if ("MovingPlatform".equals(type)) {
			c(new MovingPlatform(x, y, g.platformsSprite, vbo, world, kin, groundDef, engine,
					o.e.size() > 0 ? Integer.parseInt(o.e.get(0).value) : 0, player, 5, levelIndex) {
				@Override
				public void onUpdate() {
				}
			});
		} else if ("FallingPlatform".equals(type)) {
			c(new FallingPlatform(this, x, y, g.platformsSprite, vbo, world, kin, groundDef, engine, player, levelIndex));
		} else if ("PlatformFactory".equals(type)) {
			for (com.dalnera.platform.FallingPlatform platform : new PlatformFactory().createPlatforms(o, g.platformsSprite,
					vbo, world, groundDef, engine, player, levelIndex))
				c(platform);
		} else if ("LoopPlatform".equals(type)) {
			c(new LoopPlatform(x, y, g.platformsSprite, vbo, world, kin, groundDef, engine, player, this, levelIndex) {
				@Override
				public void onUpdate() {
				}
			});
		} else if ("Pendulum".equals(type)) {
			c(new Pendulum(x, y, g.platformsSprite, vbo, world, dyn, groundDef, engine, player, levelIndex) {
				@Override
				public void onUpdate() {
				}
			});
		} else if ("ZigzagPlatform".equals(type)) {
			c(new ZigzagPlatform(x, g.platformsSprite, vbo, world, kin, groundDef, engine, player, levelIndex) {
				@Override
				public void onUpdate() {
				}
			});
		} else if ("ProximityTrigger".equals(type)) {
			ProximityTrigger trampoline = new ProximityTrigger(this, x, y + 32, g.trampolineSprite, vbo);
			// its body: what the player stands on, what the sink listener lowers and the callback restores
			trampoline.body = org.engine.d.a.a.d.a(world, trampoline, BodyDef.BodyType.StaticBody, groundDef);
			trampoline.body.setUserData("ground");
			c(trampoline);
		} else if ("Spawner".equals(type)) {
			c(new Spawner(x, y, g.seaFishSprite, vbo, engine) {
				@Override
				public void onTrigger() {
					if (player.a(this))
						hurt(null);
				}
			});
		} else if ("TriggeredEnemy".equals(type)) {
			c(new TriggeredEnemy(x, y + 32, g.chain2Sprite, vbo, engine, o.e.size() > 0) {
				@Override
				public void updateBehavior() {
					if (player.a(this))
						hurt(null);
				}
			});
		} else if (type != null && !"player".equals(type)) {
			maxScore += 100;
			c(enemy(type, x, y + 32));
		}
	}

	/** Creates an enemy of the named class, with its sprite. */
	Enemy enemy(String type, float x, float y) {
		final GameManager g = gameManager;
		final BodyDef.BodyType dyn = BodyDef.BodyType.DynamicBody, kin = BodyDef.BodyType.KinematicBody;
		if ("WalkerEnemy".equals(type))
			return new WalkerEnemy(x, y, g.frogSprite, vbo, world, dyn, enemyDef, engine, this) {
				public void updateMotion() {
				}
			};
		if ("WalkerBody".equals(type))
			return new WalkerBody(x, y, g.turtleSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("HoverBody".equals(type))
			return new HoverBody(x, y, g.snailSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("ObstacleBody".equals(type))
			return new ObstacleBody(x, y, g.spiderSprite, vbo, world, kin, enemyDef, engine, true) {
				public void updateMotion() {
				}
			};
		if ("PatrollingEnemy".equals(type))
			return new PatrollingEnemy(x, y, g.hedgehogSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("PolygonEnemy".equals(type))
			return new PolygonEnemy(x, y, g.crabSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("RollingBall".equals(type))
			return new RollingBall(x, y, g.beetleSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("RollingBall2".equals(type))
			return new RollingBall2(x, y, g.snowballSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("ScrollingObstacle".equals(type))
			return new ScrollingObstacle(x, y, g.vbirdSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("ChaserObstacle".equals(type))
			return new ChaserObstacle(x, y, g.flyingFishSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("GroundObstacle".equals(type))
			return new GroundObstacle(x, y, g.cannonSprite, vbo, world, BodyDef.BodyType.StaticBody, enemyDef, engine,
					player, this) {
				public void updateMotion() {
				}

				/** Fires a shot to the left. */
				public void freeze() {
					hazards.c(new ScrollingObstacle(z() - B(), A(), gameManager.castleFireballSprite, vbo, world,
							BodyDef.BodyType.DynamicBody, enemyDef, engine) {
						public void updateMotion() {
						}
					});
				}
			};
		if ("DropObstacle".equals(type))
			return new DropObstacle(x, y, g.sawSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("BouncingSpike".equals(type))
			return new BouncingSpike(x, y, g.seaBombSprite, vbo, world, kin, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("FallingSpike".equals(type))
			return new FallingSpike(x, y, g.birdSprite, vbo, world, kin, enemyDef, engine, this) {
				public void updateMotion() {
				}
			};
		if ("FallingBlock".equals(type))
			return new FallingBlock(x, y, g.castleFireballSprite, vbo, world, kin, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("FallingBlock2".equals(type))
			return new FallingBlock2(x, y, g.gemSprite, vbo, world, dyn, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("KinematicEnemy".equals(type))
			return new KinematicEnemy(x, y, g.octopusSprite, vbo, world, kin, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("BulletEnemy".equals(type))
			return new BulletEnemy(x, y, g.eggSprite, vbo, world, kin, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		if ("ChasingEnemy".equals(type))
			return new ChasingEnemy(x, y, g.beeSprite, vbo, world, kin, enemyDef, engine, this) {
				public void updateMotion() {
				}
			};
		if ("PatrolObstacle".equals(type))
			return new PatrolObstacle(x, y, g.cactusSprite, vbo, world, kin, enemyDef, engine) {
				public void updateMotion() {
				}
			};
		// Enemy2: the boss of the castle level, its type the level / 10
		return new Enemy2(x, y + 32, g.bossSprite, vbo, world, dyn, bossDef, engine, levelIndex / 10, player, this) {
			com.badlogic.gdx.physics.box2d.Body rightSide;

			{
				activationRange = 400; // starts (and locks the screen) 200 px inside it, not before it comes in
			}

			/** The locked screen's right side (the player's line is its left), while the boss lives. */
			public void updateMotion() {
				if (rightSide == null)
					rightSide = org.engine.d.a.a.d.a(world, engine.b() + 1200, 0, engine.b() + 1200, 2000, sideDef);
				rightSide.setActive(!dead);
			}

			/** The boss is beaten: the level ends as at the flag. */
			public void onFinished() {
				finish();
			}

			/** Types 7 and 8: a shot falls on the player. */
			public void freeze() {
				hazards.c(new BulletEnemy(player.z(), 750, gameManager.eggSprite, vbo, world,
						BodyDef.BodyType.KinematicBody, enemyDef, engine) {
					public void updateMotion() {
					}
				});
			}
		};
	}

	/** HUD: d-pad, jump, down, shot, pause and plus-coins buttons, and the score, coins and time labels. */
	void createHud() {
		final GameManager g = gameManager;
		hud = new org.engine.b.a.a.a_2();
		hud.aL = true;
		hud.c(new org.engine.c.e.e(150, 100, g.dPadSprite, vbo));
		for (int i = 0; i < 2; i++) {
			final boolean right = i == 1;
			org.engine.c.e.c arrow = new org.engine.c.e.c(right ? 215 : 85, 100, g.dPadButtonSprite, vbo) {
				@Override
				public boolean a(org.engine.e.b.a_2 ev, float x, float y) {
					super.a(ev, x, y);
					if (ev.e())
						player.startMoving(right);
					else if (ev.f())
						player.stopMoving();
					return true;
				}
			};
			arrow.d(!right);
			button(arrow);
		}
		button(new org.engine.c.e.c(1110, 100, g.jumpButtonRegion, vbo) {
			@Override
			public boolean a(org.engine.e.b.a_2 ev, float x, float y) {
				super.a(ev, x, y);
				if (ev.e() && player.footContacts > 0)
					player.jump();
				return true;
			}
		});
		button(new org.engine.c.e.c(980, 100, g.downButtonRegion, vbo) {
			@Override
			public boolean a(org.engine.e.b.a_2 ev, float x, float y) {
				super.a(ev, x, y);
				if (ev.e())
					enterPipe();
				return true;
			}
		});
		button(new org.engine.c.e.c(850, 100, g.shotButtonRegion, vbo) {
			@Override
			public boolean a(org.engine.e.b.a_2 ev, float x, float y) {
				super.a(ev, x, y);
				if (ev.e())
					shoot();
				return true;
			}
		});
		for (int i = 0; i < 2; i++) {
			final boolean store = i == 1; // the pause button, then the plus-coins button beside the coins label
			button(new org.engine.c.e.c(store ? 610 : 1140, store ? 665 : 650, store ? g.introSprite : g.keySprite, vbo) {
				@Override
				public boolean a(org.engine.e.b.a_2 ev, float x, float y) {
					super.a(ev, x, y);
					if (ev.f())
						openPause(store);
					return true;
				}
			});
		}
		scoreLabel = new org.engine.c.f.b_2(170, 670, g.fontAtlas, "", vbo);
		coinsLabel = new org.engine.c.f.b_2(480, 670, g.fontAtlas, "", vbo);
		timeLabel = new org.engine.c.f.b_2(820, 660, g.fontAtlas, activity.getString(R.string.time) + "\n"
				+ hurryCountdown, vbo);
		hud.c(scoreLabel);
		hud.c(coinsLabel);
		hud.c(timeLabel);
		addScore(0);
		updateCoinsText();
		engine.a(hud);
	}

	void button(org.engine.c.e.c button) {
		hud.c(button);
		hud.a(button);
	}

	/** The contact listener's side: foot on ground, player and enemies, bullets, the finish flag. */
	void touch(Fixture own, Fixture other, boolean begin) {
		final Object data = other.getBody().getUserData();
		if ("foot".equals(own.getUserData()) && !(data instanceof BodyUserData)) {
			if (!"ground".equals(data) || other.isSensor())
				return;
			// counted afresh: Box2D drops a body's contacts without an end when its type changes (pipes, platforms)
			footContacts = 0;
			for (Contact c : world.getWorld().getContactList()) {
				Fixture f = c.getFixtureA() == own ? c.getFixtureB() : c.getFixtureB() == own ? c.getFixtureA() : null;
				if (c.isTouching() && f != null && "ground".equals(f.getBody().getUserData()) && !f.isSensor())
					footContacts++;
			}
			if (begin) {
				canHit = blockAvailable = true;
				player.onFootContactBegin();
				player.updateAnimation();
			} else if (footContacts <= 0) {
				player.onFootContactEnd();
				player.refreshAirFrame();
			}
			return;
		}
		if (!begin)
			return;
		final Object mine = own.getBody().getUserData();
		if (own.getBody() == player.body && data instanceof BodyUserData)
			contactEvents.add(new Runnable() {
				public void run() {
					if (met.add(((BodyUserData) data).enemy))
						hurt(((BodyUserData) data).enemy);
				}
			});
		else if (own.getBody() == player.body && "finish".equals(data))
			contactEvents.add(new Runnable() {
				public void run() {
					finish();
				}
			});
		else if ("bullet".equals(mine) && data instanceof BodyUserData)
			contactEvents.add(new Runnable() {
				public void run() {
					Enemy enemy = ((BodyUserData) data).enemy;
					for (Bullet shot : shots)
						if (shot.bulletBody == own.getBody() && shot.enabled && !enemy.dead) {
							enemy.launch(shot.bulletBody.getLinearVelocity().x > 0 ? -1 : 1);
							shot.fire();
						}
				}
			});
		else if (mine instanceof BodyUserData && data instanceof BodyUserData)
			contactEvents.add(new Runnable() {
				public void run() {
					// a kicked shell knocks the other enemies away
					Enemy shell = ((BodyUserData) mine).enemy, enemy = ((BodyUserData) data).enemy;
					if (shell.chasing && !shell.dead && !enemy.dead)
						enemy.launch(shell.body.getLinearVelocity().x > 0 ? -1 : 1);
				}
			});
	}

	/**
	 * The player meets an enemy (null: a hazard that is no Enemy): from above it is stomped, from the
	 * side the player loses power, or dies when small. Star power knocks the enemy away.
	 */
	void hurt(Enemy enemy) {
		if (ended || player.health <= 0 || (enemy != null && enemy.dead))
			return;
		if (enemy != null && player.transitioning) {
			enemy.launch(player.z() < enemy.z() ? -1 : 1);
		} else if (enemy != null && (enemy.stunned || (fallSpeed < -2 || enemy.wallHit) && player.A() > enemy.A())) {
			// on the ground Player's update takes 1.5 off a resting player's speed in some steps: coming down is faster
			// wallHit: a boss blinking from a stomp (Enemy2); the player's other fixture meets it a step later, on the bounce
			enemy.mode = player.z() < enemy.z() ? -1 : 1; // a kicked shell slides away from the player (mode * gravity)
			enemy.onStomped();
			if (enemy.dead && enemy.hits == 0)
				addScore(100);
			player.body.setLinearVelocity(player.body.getLinearVelocity().x, 10);
		} else if (!player.busy) {
			if (player.powerDown() == 1)
				player.startBlinking();
			else
				endLevel(true, true);
		}
	}

	/** Down: into the pipe the player stands on, or out of the bonus area through the exit pipe. */
	void enterPipe() {
		for (org.engine.c.b.b pipe : cloudLayer.isVisible() ? exits : pipes)
			if (player.footContacts > 0 && !player.busy && Math.abs(player.z() - pipe.z()) < 32
					&& player.A() > pipe.A() + 48 && bonusLeft >= 0) {
				player.busy = true;
				player.sceneSwitching = true;
				player.stopMoving();
				player.body.setType(BodyDef.BodyType.KinematicBody);
				player.body.setLinearVelocity(0, -4);
				if (cloudLayer.isVisible())
					player.a(new org.engine.c.a.l(0.5f, player.A(), player.A() - 64, new PlayerRiseAction(player,
							returnX + 96, groundTop + 64, map.width * 32, this)));
				else
					player.a(new org.engine.c.a.l(0.5f, player.A(), player.A() - 64,
							new PlayerTeleportAction(player, this, bonusY, bonusScale, bonusX)));
				return;
			}
	}

	/** Shot: at power level 2 a free bullet flies from the player the way it faces. */
	void shoot() {
		if (player.powerLevel < 2 || player.health <= 0)
			return;
		for (Bullet shot : shots)
			if (!shot.bulletBody.isActive() && shot.enabled) {
				float dir = player.X() ? -1 : 1;
				shot.bulletBody.setTransform((player.z() + dir * 30) / 32f, player.A() / 32f, 0);
				shot.bulletBody.setActive(true);
				shot.bulletBody.setLinearVelocity(dir * 15, -5);
				shot.b(true);
				bullets++;
				return;
			}
	}

	/** The flag: the player slides down it, then FinishLevelAction walks into the castle. */
	void finish() {
		if (ended)
			return;
		ended = levelEnded = true;
		physicsOn = false;
		player.stopMoving();
		finishKills = kills;
		finishBlocksDestroyed = bumpCount;
		finishHiddenBlocksFound = blocksHit;
		player.a(new org.engine.c.a.l(1f, player.A(), groundTop + player.D() / 2,
				new FinishLevelAction(player, this)));
	}

	public void addScore(int points) {
		score += points;
		scoreLabel.a(activity.getString(R.string.score) + " " + score);
	}

	public void animateCoins() {
		updateCoinsText();
		coinsLabel.a(new org.engine.c.a.p(new org.engine.c.a.o(0.1f, 1f, 1.3f), new org.engine.c.a.o(0.1f, 1.3f, 1f)));
	}

	public void updateCoinsText() {
		coinsLabel.a(activity.getString(R.string.coins) + " " + coins);
	}

	/** The coins are the wallet the store spends. */
	public void saveProgress() {
		activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", coins).commit();
	}

	public static void playCoinJingle() {
		if (GameManager.getInstance().collectSound != null)
			GameManager.getInstance().collectSound.e();
	}

	public void addActor(org.engine.c.b_2 actor) {
		hazards.c(actor);
	}

	/** Marks (solid) or clears the 2x2 grid cells a block stands on. */
	public void updateBlockBodies(PhysicsSprite block, boolean solid) {
		int col = (int) (block.z() / 32), row = (int) ((block.A() - 32) / 32);
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 2; j++)
				if (col + i < blockGrid.length && row + j >= 0 && row + j < blockGrid[0].length)
					blockGrid[col + i][row + j] = solid ? block : null;
	}

	/** Four pieces of a broken block fly apart and fall. */
	public void spawnBreakEffect(float x, float y, int phase) {
		for (int i = 0; i < 4; i++) {
			org.engine.c.e.f piece = new org.engine.c.e.f(x, y, gameManager.shieldSprite, vbo);
			piece.aM = phase * 3 + 2;
			piece.g(0.5f);
			piece.a(new org.engine.c.a.k(0.8f, x, x + (i % 2 == 0 ? -1 : 1) * (40 + 40 * (i / 2)), null));
			piece.a(new org.engine.c.a.l(0.8f, y, y - 400));
			hazards.c(piece);
		}
	}

	/** Black fade over the level while the player is carried to or from a bonus area. */
	org.engine.c.b.b fade;

	public void beginTransition() {
		if (!cloudLayer.isVisible())
			returnX = player.z();
		fade = new org.engine.c.b.b(600, 352, 1200, 704, vbo);
		fade.a(org.engine.g.a.c.a_2.b_3);
		fade.h(0);
		hud.c(fade);
		fade.a(new org.engine.c.a.a_2(0.3f, 0, 1));
	}

	/** The end of the transition: the fade clears. */
	public void endTransition() {
		if (fade != null)
			fade.a(new org.engine.c.a.a_2(0.3f, 1, 0));
	}

	/** The pause overlay, or the store for coins (store), which gives the HUD and the music back when it closes. */
	void openPause(boolean store) {
		// not during the countdown (its timer and slide would run on under the pause), nor while the store has the HUD away
		if (paused || ended || !playEnabled || hud.A() != 0)
			return;
		paused = hudHidden = !store;
		hud.c(-2000f);
		if (sound != null)
			sound.f();
		a(store ? new StoreScene(engine, gameManager, vbo, this, gameManager.gameScene, true, (levelIndex - 1) / 20, sound, true)
				: new PauseScene(engine, gameManager, vbo, this, gameManager.gameScene, levelIndex, sound), false, true, true);
	}

	/** After the pause: 3-2-1 on the countdown overlay, then play goes on. */
	public void resume() {
		o();
		hud.c(0f);
		paused = hudHidden = false;
		final CountdownScene countdown = gameManager.countdownScene;
		if (countdown == null)
			return;
		playEnabled = false;
		countdown.gameScene = this;
		countdown.topBanner.c(604f);
		countdown.bottomBanner.c(100f);
		countdown.countdownText.a(activity.getString(R.string.count_down_scene_text) + " 3");
		a(countdown, false, true, true);
		countdown.a(new org.engine.b.b.b.b(1f, true, new org.engine.b.b.b.a_2() {
			int left = 3;

			public void a(org.engine.b.b.b.b timer) {
				if (--left > 0)
					countdown.countdownText.a(activity.getString(R.string.count_down_scene_text) + " " + left);
				else {
					countdown.Q();
					new CountdownTimerCallback(countdown).a(timer);
				}
			}
		}));
	}

	/** The level is over: dying (died) shows game over (gameOver) after the fall. */
	public void endLevel(boolean died, final boolean gameOver) {
		if (ended)
			return;
		ended = levelEnded = true;
		player.stopMoving();
		if (sound != null)
			sound.f();
		if (died) {
			player.health = 0;
			player.respawning = true;
			for (Fixture f : player.body.getFixtureList())
				f.setSensor(true);
			player.body.setLinearVelocity(0, 15);
		}
		if (gameOver)
			a(new org.engine.b.b.b.b(2f, new org.engine.b.b.b.a_2() {
				public void a(org.engine.b.b.b.b timer) {
					physicsOn = false;
					engine.a((org.engine.b.a.a.a_2) null);
					LevelScene.this.a(new GameOverScene(engine, gameManager, vbo, LevelScene.this,
							gameManager.gameScene, levelIndex, activity.getString(R.string.score) + " " + score), false,
							true, true);
				}
			}));
	}

	public void onEnemyActivated() {
		if (gameManager.mushroomSound != null)
			gameManager.mushroomSound.e();
	}

	/** Leaving the level: music off, timers stop, the HUD goes and the bodies are destroyed. */
	public void dispose() {
		ended = levelEnded = true;
		physicsOn = false;
		if (sound != null)
			sound.f();
		engine.a((org.engine.b.a.a.a_2) null);
		engine.p = null;
		gameManager.gameScene.a(new DestroyBodiesTask(gameManager, world));
		GameManager.unloadTextures(map);
	}

	/** Leaving from the level-complete overlay. */
	public void l() {
		dispose();
	}

	@Override
	public void create() {
	}

	/** Back opens the pause overlay. */
	@Override
	public void destroy() {
		openPause(false);
	}

	@Override
	public int getSceneType() {
		return LevelScreenController.Phase.third;
	}

	@Override
	public void onPause() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
