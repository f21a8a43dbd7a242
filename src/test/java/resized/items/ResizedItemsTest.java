/*
 * Runs the whole client end to end: each test points game.dir at a temporary folder, feeds text
 * commands to Launcher.main on standard input, and checks both the printed output and the config
 * file. Launcher.boot caches one game class loader per JVM, so every run shares it.
 */
package resized.items;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ResizedItemsTest {

    @TempDir
    Path gameDir;

    /** An empty settings object loads the defaults; then no file is left. */
    @BeforeEach
    void freshGame() throws Exception {
        System.setProperty("game.dir", gameDir.toString());
        Files.writeString(config(), "{}");
        // With no commands, Main just runs the client entrypoints and stops at end of input.
        play("");
        Files.delete(config());
    }

    String play(String commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Launcher.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    void assertShows(String commands, String... expected) throws Exception {
        String printed = play(commands);
        for (String text : expected) assertTrue(printed.contains(text), printed);
    }

    Path config() throws IOException {
        return Files.createDirectories(gameDir.resolve("config")).resolve("resized-items.json");
    }

    @Test
    void startWritesDefaultsReadsTheFileAndFallsBackOnAMalformedOne() throws Exception {
        play("");
        // With no file, the first run writes the defaults, a global scale of 0.5.
        assertTrue(Files.readString(config()).contains("\"globalScale\": 0.5"));
        Files.writeString(config(), "{\"globalScale\": 1.25, \"perItemScale\": {\"minecraft:bow\": 2.0}}");
        assertShows("key 39\ndraw", "Global scale: 1.25", "minecraft:bow = 2.00");
        Files.writeString(config(), "{broken");
        // Malformed JSON falls back to 0.50 with no overrides, so the overrides header is followed
        // straight by the screen line.
        assertShows("key 39\ndraw", "Global scale: 0.50", "--- Current overrides ---\nScreen");
        assertEquals("{broken", Files.readString(config()));
    }

    @Test
    void keyOpensSettingsOnlyWhenNoScreenIsOpen() throws Exception {
        assertShows("key 39", "Screen: Resized Items Settings");
        // modmenu opens settings over Mods and esc goes back to Mods; key 39 then changes nothing
        // while Mods is open, so Mods prints twice.
        assertShows("modmenu\nesc\nkey 39", "Screen: Mods\nScreen: Mods\n");
    }

    @Test
    void scaleButtonsChangeAndShowBothScalesWithinTheirBounds() throws Exception {
        // Sixty steps from 0.50 would reach 3.50 or -2.50 unclamped; both scales stop at 3.00 and
        // 0.05.
        assertShows("key 39\n" + "click +0.05\nclick Item +0.05\n".repeat(60) + "draw", "Global scale: 3.00", "Pending item scale: 3.00");
        assertShows("key 39\n" + "click -0.05\nclick Item -0.05\n".repeat(60) + "draw", "Global scale: 0.05", "Pending item scale: 0.05");
    }

    @Test
    void searchListsFiveIdsInOrderAClickFillsTheBoxAndAnEmptyQueryHidesThem() throws Exception {
        // Six registered ids contain sword, and the uppercase query still matches them; the list
        // is alphabetical and shows only the first five, so wooden_sword is left out.
        assertShows("key 39\ntype SWORD\ndraw", "Item ID\nminecraft:diamond_sword\nminecraft:golden_sword\nminecraft:iron_sword\n"
                + "minecraft:netherite_sword\nminecraft:stone_sword\nItem -0.05");
        // Main splits at the first space only, so "type " sets an empty query and the result list
        // vanishes.
        assertShows("key 39\ntype sword\nclick minecraft:iron_sword\nclick Set Override\ntype \ndraw",
                "Set minecraft:iron_sword to 0.5", "Item ID\nItem -0.05");
    }

    @Test
    void overridesAreSetAndRemovedForTheTrimmedIdAndABlankIdDoesNothing() throws Exception {
        // The typed id keeps its spaces, but the override is stored as minecraft:bow at 0.50 +
        // 0.05 = 0.55.
        assertShows("key 39\ntype  minecraft:bow \nclick Item +0.05\nclick Set Override\ndraw\nesc",
                "Set minecraft:bow to 0.55\n--- Current overrides ---\nminecraft:bow = 0.55");
        // A blank id leaves the bow override from the previous run in place.
        assertShows("key 39\ntype   \nclick Set Override\nclick Remove Override\ndraw",
                "Pending item scale: 0.50\n--- Current overrides ---\nminecraft:bow = 0.55\nScreen");
        assertShows("key 39\ntype minecraft:bow\nclick Remove Override\ndraw", "Removed override for minecraft:bow\n--- Current overrides ---\nScreen");
    }

    @Test
    void doneSavesTheFileAndClosesToTheGame() throws Exception {
        assertShows("key 39\nclick +0.05\nclick Done", "No screen open");
        assertTrue(Files.readString(config()).contains("\"globalScale\": 0.55"));
    }

    @Test
    void modMenuOpensSettingsOverItsScreenAndDoneReturnsThere() throws Exception {
        assertShows("modmenu\nclick Done", "Screen: Resized Items Settings\nScreen: Mods");
    }

    @Test
    void itemsAreDrawnAtTheirOverrideElseTheGlobalScaleWithThePoseStackBalanced() throws Exception {
        Files.writeString(config(), "{\"globalScale\": 0.75, \"perItemScale\": {\"minecraft:bow\": 1.5}}");
        // Main throws if the pose stack is not back at its root after drawing.
        assertShows("item minecraft:bow\nitem minecraft:stone", "minecraft:bow drawn at scale 1.50", "minecraft:stone drawn at scale 0.75");
    }
}
