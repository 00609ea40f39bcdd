// Stand-in for the game engine (not to be had here): MoveYModifier, moves the entity's y from one value to another.
package org.engine.c.a;

import org.engine.g.g.a.IEase;

public class l extends BaseModifier {
    /** Duration of the form without one (a plain default). */
    static final float DEFAULT_DURATION = 0.5f;
    final float from, to;

    public l(float duration, float from, float to) {
        this(duration, from, to, null, null);
    }

    public l(float duration, float from, float to, h.a_2 listener) {
        this(duration, from, to, listener, null);
    }

    public l(float from, float to, IEase ease) {
        this(DEFAULT_DURATION, from, to, null, ease);
    }

    public l(float duration, float from, float to, h.a_2 listener, IEase ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.c(from + (to - from) * t);
    }
}
