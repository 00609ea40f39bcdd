// Stand-in for the game engine (not to be had here): ScaleModifier, scales the entity from one value to another.
package org.engine.c.a;

import org.engine.g.g.a.IEase;

public class o extends BaseModifier {
    /** Plain defaults: the 4-float pulse takes 0.1 s (like the game's 0.1 s blink steps); the ease-only form grows 0 to 1 in 0.5 s. */
    static final float PULSE_DURATION = 0.1f, EASE_DURATION = 0.5f;
    final float fromX, toX, fromY, toY;

    public o(float duration, float from, float to) {
        this(duration, from, to, from, to, null, null);
    }

    public o(float duration, float from, float to, h.a_2 listener) {
        this(duration, from, to, from, to, listener, null);
    }

    /** fromX, toX, fromY, toY. */
    public o(float fromX, float toX, float fromY, float toY) {
        this(PULSE_DURATION, fromX, toX, fromY, toY, null, null);
    }

    public o(IEase ease) {
        this(EASE_DURATION, 0, 1, 0, 1, null, ease);
    }

    o(float duration, float fromX, float toX, float fromY, float toY, h.a_2 listener, IEase ease) {
        super(duration, listener, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.e(fromX + (toX - fromX) * t);
        entity.f(fromY + (toY - fromY) * t);
    }
}
