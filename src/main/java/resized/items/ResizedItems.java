/*
 * Holds the client-wide item scale settings as static state: one global scale plus per-item
 * overrides keyed by id string. On client start it loads them from a JSON file in the config
 * directory, registers a key that opens ConfigScreen, and checks that key at the end of each tick.
 * ConfigScreen and the render code read and change the values through the static accessors, and
 * saveConfig writes the whole state back.
 */
package resized.items;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResizedItems implements ClientModInitializer {

    public static final String MOD_ID = "resized-items";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final float DEFAULT_GLOBAL_SCALE = 0.5f;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static float globalScale = DEFAULT_GLOBAL_SCALE;
    /**
     * Reassigned by loadConfig rather than cleared.
     */
    private static Map<String, Float> perItemScale = new HashMap<>();

    private static KeyMapping openConfigKey;
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    @Override
    public void onInitializeClient() {
        loadConfig();

        // 39 is the GLFW key code for the apostrophe key
        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.resized-items.open_config",
                39,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press; only the first can open the screen, since a screen is
            // open after that, and a screen that is already open is never replaced.
            while (openConfigKey.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.gui.setScreen(new ConfigScreen(null));
                }
            }
        });

        LOGGER.info("Resized Items loaded - global scale set to {}", globalScale);
    }

    public static float getGlobalScale() {
        return globalScale;
    }

    public static void setGlobalScale(float scale) {
        globalScale = scale;
    }

    public static float getScaleForItem(String itemId) {
        // With overrides {minecraft:stick=1.0} and a global scale of 0.5, the stick yields 1.0 and
        // every other id yields 0.5.
        return perItemScale.getOrDefault(itemId, globalScale);
    }

    public static boolean hasOverride(String itemId) {
        return perItemScale.containsKey(itemId);
    }

    public static void setItemScale(String itemId, float scale) {
        perItemScale.put(itemId, scale);
    }

    public static void removeItemScale(String itemId) {
        perItemScale.remove(itemId);
    }

    public static Map<String, Float> getAllOverrides() {
        // Returns the map itself, so callers see later edits and can change it.
        return perItemScale;
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("resized-items.json");
    }

    private static void loadConfig() {
        Path path = configPath();
        if (Files.exists(path)) {
            try (FileReader reader = new FileReader(path.toFile())) {
                // Gson builds ConfigData with its no-arg constructor, so fields missing from the
                // file keep the defaults declared below.
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // An empty file parses to null and leaves the current values untouched.
                if (data != null) {
                    globalScale = data.globalScale;
                    perItemScale = data.perItemScale != null ? data.perItemScale : new HashMap<>();
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Could not read resized-items.json, using defaults", e);
                globalScale = DEFAULT_GLOBAL_SCALE;
                perItemScale = new HashMap<>();
            }
        } else {
            // On first run, writes a file holding the defaults.
            saveConfig();
        }
    }

    public static void saveConfig() {
        Path path = configPath();
        ConfigData data = new ConfigData();
        data.globalScale = globalScale;
        data.perItemScale = perItemScale;
        // Overwrites the file; a write failure is only logged, so the changes then exist only in
        // memory.
        try (FileWriter writer = new FileWriter(path.toFile())) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            LOGGER.warn("Could not save resized-items.json", e);
        }
    }

    private static class ConfigData {
        float globalScale = DEFAULT_GLOBAL_SCALE;
        Map<String, Float> perItemScale = new HashMap<>();
    }
}
