// Stand-in for the game engine (not to be had here): RotationByModifier, turns the entity by some degrees from where it stands.
package org.engine.c.a;

public class n extends BaseModifier {
    final float by;
    float from;

    public n(float duration, float by) {
        super(duration, null, null);
        this.by = by;
    }

    @Override
    void begin(org.engine.c.a_2 entity) {
        from = entity.G();
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        entity.setRotation(from + by * t);
    }
}
