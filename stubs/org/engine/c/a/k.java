// Stand-in for the game engine (not to be had here): MoveXModifier, moves the entity's x from one value to another.
package org.engine.c.a;

import org.engine.g.g.a.IEase;

public class k extends BaseModifier {
    /** Duration of the forms without one (a plain default). */
    static final float DEFAULT_DURATION = 0.5f;
    final float from, to;

    public k(float duration, float from, float to, h.a_2 listener) {
        this(duration, from, to, listener, null);
    }

    public k(float from, float to, IEase ease) {
        this(DEFAULT_DURATION, from, to, null, ease);
    }

    public k(float from, float to, h.a_2 listener, IEase ease) {
        this(DEFAULT_DURATION, from, to, listener, ease);
    }

    k(float duration, float from, float to, h.a_2 listener, IEase ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.b(from + (to - from) * t);
    }
}
