// Stand-in for the game engine (not to be had here): TMX property; `a` is its name (e.g. "coin"), `value` its value.
package org.engine.d.b;

public class g {
    public final String a;
    public final String value;

    public g(String name, String value) {
        this.a = name;
        this.value = value;
    }
}
