// Stand-in for the game engine (not to be had here): texture region factory (regions take their size from the PNG asset).
package org.engine.opengl.c.a.a;

/**
 * Sizes each region from the PNG's bounds only; the atlas argument is ignored and gets no image,
 * unlike the engine's factory, which places it there.
 */
public class b {
	private static String basePath = "";

	public static void a(String path) { basePath = path; }

	public static org.engine.opengl.c.c.b a(a_2 atlas, android.content.Context context, String file) {
		int[] size = size(context, file);
		return new org.engine.opengl.c.c.b(atlas, basePath + file, size[0], size[1]);
	}

	public static org.engine.opengl.c.c.c a(a_2 atlas, android.content.Context context, String file, int columns, int rows) {
		int[] size = size(context, file);
		return new org.engine.opengl.c.c.c(atlas, basePath + file, size[0], size[1], columns, rows);
	}

	private static int[] size(android.content.Context context, String file) {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (java.io.InputStream in = context.getAssets().open(basePath + file)) {
			android.graphics.BitmapFactory.decodeStream(in, null, options);
		} catch (java.io.IOException e) {
			throw new IllegalArgumentException("no asset " + basePath + file, e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
