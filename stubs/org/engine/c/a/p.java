// Stand-in for the game engine (not to be had here): SequenceEntityModifier, runs its modifiers one after another.
package org.engine.c.a;

public class p extends BaseModifier {
    final h[] mods;
    int index;

    public p(h... mods) {
        super(0, null, null);
        this.mods = mods;
    }

    @Override
    float spend(float dt, org.engine.c.a_2 entity) {
        if (finished) return dt;
        for (; index < mods.length; index++) {
            dt = ((BaseModifier) mods[index]).spend(dt, entity);
            if (dt < 0) return -1;
        }
        finished = true;
        return dt;
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
        for (h m : mods) m.restart();
    }
}
