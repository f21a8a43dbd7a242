// Fabric Loader stand-in.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.impl.launch.Launcher;

public class FabricLoader {

    public static FabricLoader getInstance() { return new FabricLoader(); }

    /** config/ in the game folder: the property game.dir, run/ by default. */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("game.dir", "run"), "config");
        dir.toFile().mkdirs();
        return dir;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Reads only this mod's entrypoints, unlike Fabric Loader, which gathers those of every
        // loaded mod.
        for (JsonElement name : Launcher.MOD_JSON.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString(), true, getClass().getClassLoader()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return entrypoints;
    }
}
