// Stand-in for the game engine (not to be had here): SoundFactory; reads no file, keeps the asset name.
package org.engine.a.c;

public final class b {
    static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) { basePath = path; }

    /** createSoundFromAsset */
    public static a_2 a(SoundManager manager, android.content.Context context, String file) throws java.io.IOException {
        return new a_2(manager, basePath + file);
    }
}
