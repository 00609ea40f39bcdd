// Stand-in for the game engine (not to be had here): Text (its size is the font's measure of the text).
package org.engine.c.f;

public class b_2 extends org.engine.c.d.a_2 {
	/** Default text options. */
	public static final c a = new c(org.engine.g.a.a.a_2.LEFT);
	private final org.engine.opengl.a.a_2 font;
	private CharSequence text;

	public b_2(float x, float y, org.engine.opengl.a.a_2 font, CharSequence text, org.engine.opengl.d.e vbom) {
		this(x, y, font, text, a, vbom);
	}

	public b_2(float x, float y, org.engine.opengl.a.a_2 font, CharSequence text, c options, org.engine.opengl.d.e vbom) {
		super(x, y, font.measure(text), font.height(text), vbom);
		this.font = font;
		this.text = text;
	}

	public void a(CharSequence text) {
		this.text = text;
		setSize(font.measure(text), font.height(text));
	}

	public CharSequence getText() { return text; }
}
