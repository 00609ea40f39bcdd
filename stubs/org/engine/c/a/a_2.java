// Stand-in for the game engine (not to be had here): AlphaModifier, fades the entity's alpha from one value to another.
package org.engine.c.a;

public class a_2 extends BaseModifier {
    final float from, to;

    /** Without from/to it fades out, 1 to 0 (a plain default). */
    public a_2(float duration, h.a_2 listener) {
        this(duration, 1, 0, listener);
    }

    public a_2(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    a_2(float duration, float from, float to, h.a_2 listener) {
        super(duration, listener, null);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.h(from + (to - from) * t);
    }
}
