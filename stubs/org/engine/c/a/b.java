// Stand-in for the game engine (not to be had here): ColorModifier, blends the entity's colour from one to another.
package org.engine.c.a;

public class b extends BaseModifier {
    /** A plain default: 0.1 s, like the game's 0.1 s blink steps (the only caller flashes colours in a loop). */
    static final float DEFAULT_DURATION = 0.1f;
    final org.engine.g.a.c.a_2 from, to;

    public b(org.engine.g.a.c.a_2 from, org.engine.g.a.c.a_2 to) {
        super(DEFAULT_DURATION, null, null);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.a(new org.engine.g.a.c.a_2(from.red + (to.red - from.red) * t, from.green + (to.green - from.green) * t,
                from.blue + (to.blue - from.blue) * t, from.alpha + (to.alpha - from.alpha) * t));
    }
}
