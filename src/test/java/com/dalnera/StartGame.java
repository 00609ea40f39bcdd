package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs GameActivity under Robolectric for -Dseconds (default 5) of its clock and prints the scene
 * it then shows. Run with: mvn -q test -Dtest=StartGame -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Float.parseFloat(System.getProperty("seconds", "5")) * 1000)));
		System.out.print(describe(activity.l_2.getScene()));
	}

	/** The scene's class, its entities (kind, position, texture asset or text), its child scene and the HUD. */
	public static String describe(org.engine.c.c.e scene) {
		StringBuilder out = new StringBuilder("scene " + scene.getClass().getName() + "\n");
		entities(scene, "  ", out);
		if (scene.getChildScene() != null) out.append("child ").append(describe(scene.getChildScene()));
		return out.toString();
	}

	/** A project class by its name, an engine type by its role. */
	private static String kind(org.engine.c.a_2 entity) {
		Class<?> kind = entity.getClass();
		while (kind.isAnonymousClass()) kind = kind.getSuperclass();
		if (!kind.getName().startsWith("org.engine")) return kind.getSimpleName();
		if (entity instanceof org.engine.c.f.b_2) return "Text";
		if (entity instanceof org.engine.c.e.c) return "Button";
		if (entity instanceof org.engine.c.e.a_2) return "AnimatedSprite";
		if (entity instanceof org.engine.c.e.f) return "TiledSprite";
		if (entity instanceof org.engine.c.e.e) return "Sprite";
		if (entity instanceof org.engine.c.b.b) return "Rectangle";
		if (entity instanceof org.engine.c.b.a_2) return "Line";
		if (entity instanceof org.engine.c.c.b.b.a_2) return "MenuItem";
		return entity instanceof org.engine.c.c.e ? "Scene" : "Entity";
	}

	private static void entities(org.engine.c.a_2 parent, String indent, StringBuilder out) {
		for (int k = 0; k < parent.M(); k++) {
			org.engine.c.a_2 entity = (org.engine.c.a_2) parent.c(k);
			out.append(indent).append(kind(entity)).append(String.format(" (%.0f, %.0f)", entity.sceneX(), entity.sceneY()));
			if (entity instanceof org.engine.c.e.e) out.append(' ').append(((org.engine.c.e.e) entity).getRegion().getPath());
			if (entity instanceof org.engine.c.f.b_2) out.append(" \"").append(((org.engine.c.f.b_2) entity).getText()).append('"');
			if (!entity.isVisible()) out.append(" hidden");
			out.append('\n');
			entities(entity, indent + "  ", out);
		}
	}
}
