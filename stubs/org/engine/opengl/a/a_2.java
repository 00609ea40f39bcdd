// Stand-in for the game engine (not to be had here): Font, standing on an Android Typeface and text size.
package org.engine.opengl.a;

public class a_2 {
	private final android.graphics.Paint paint = new android.graphics.Paint();

	public a_2(android.graphics.Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	/** Width in pixels of the widest line of the text. */
	public float measure(CharSequence text) {
		float width = 0;
		for (String line : text.toString().split("\n")) width = Math.max(width, paint.measureText(line));
		return width;
	}

	/** Height in pixels of the text's lines. */
	public float height(CharSequence text) { return paint.getTextSize() * text.toString().split("\n", -1).length; }
}
