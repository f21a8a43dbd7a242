/*
 * Builds an in-game settings screen that edits the shared scale values held by ResizedItems. The
 * global-scale buttons write straight through to ResizedItems. Per-item edits go through a text
 * box with live substring suggestions and a pending scale held on the screen, which is only stored
 * when Set Override is pressed. Each frame the screen draws the current values and the override
 * list, read back from ResizedItems. Closing it saves the config and then returns to the parent
 * screen.
 */
package resized.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {

    private static final int MAX_SUGGESTIONS = 5;
    private static final int SUGGESTION_ROW_HEIGHT = 12;

    /**
     * Sorted list of every registered item id, filled on first use; it is static, so it is built
     * once and shared by every screen instance.
     */
    private static List<String> ALL_ITEM_IDS;

    private final Screen parent;
    private EditBox itemIdBox;
    /**
     * Per-item value changed by the Item ±0.05 buttons; it lives only as long as this screen
     * instance and has no effect until Set Override stores it.
     */
    private float pendingItemScale = 0.5f;
    private String statusMessage = "";
    /**
     * Current matches, read by the suggestion buttons when they are clicked, so a click always
     * uses the latest list.
     */
    private List<String> suggestions = new ArrayList<>();
    private final List<Button> suggestionButtons = new ArrayList<>();

    public ConfigScreen(Screen parent) {
        super(Component.literal("Resized Items Settings"));
        this.parent = parent;
    }

    private static List<String> allItemIds() {
        // Registry keys are captured on the first call only; toString gives the namespace:path
        // form, e.g. minecraft:diamond_sword.
        if (ALL_ITEM_IDS == null) {
            ALL_ITEM_IDS = BuiltInRegistries.ITEM.keySet().stream()
                    .map(Object::toString)
                    .sorted()
                    .collect(Collectors.toList());
        }
        return ALL_ITEM_IDS;
    }

    @Override
    protected void init() {
        int centerX = width / 2;
        int y = 30;

        addRenderableWidget(Button.builder(Component.literal("-0.05"), b -> {
            // Kept within 0.05 to 3.0: from 0.07 a step down gives 0.02, which is raised to 0.05.
            ResizedItems.setGlobalScale(Math.max(0.05f, ResizedItems.getGlobalScale() - 0.05f));
        }).bounds(centerX - 130, y, 55, 20).build());
        addRenderableWidget(Button.builder(Component.literal("+0.05"), b -> {
            ResizedItems.setGlobalScale(Math.min(3.0f, ResizedItems.getGlobalScale() + 0.05f));
        }).bounds(centerX + 75, y, 55, 20).build());

        y += 32;
        itemIdBox = new EditBox(font, centerX - 130, y, 260, 20, Component.literal("Item ID"));
        itemIdBox.setHint(Component.literal("type to search... e.g. diamond_sword"));
        itemIdBox.setMaxLength(256);
        // Every text change reruns the search, which also shows or hides the suggestion rows.
        itemIdBox.setResponder(text -> updateSuggestions());
        addRenderableWidget(itemIdBox);

        int suggestionY = y + 22;
        // init runs again when the screen is resized, so buttons from an earlier run are dropped
        // first.
        suggestionButtons.clear();
        for (int i = 0; i < MAX_SUGGESTIONS; i++) {
            final int index = i;
            Button b = Button.builder(Component.literal(""), btn -> {
                // Ignores clicks on a row whose match list has since shrunk.
                if (index < suggestions.size()) {
                    itemIdBox.setValue(suggestions.get(index));
                    itemIdBox.moveCursorToEnd(false);
                    updateSuggestions();
                }
            }).bounds(centerX - 130, suggestionY + i * SUGGESTION_ROW_HEIGHT, 260, SUGGESTION_ROW_HEIGHT).build();
            // Rows start hidden and unclickable until a query produces matches.
            b.visible = false;
            b.active = false;
            suggestionButtons.add(b);
            addRenderableWidget(b);
        }

        // Skips the five 12-pixel suggestion rows: the box sits at 62, the rows span 84 to 144 and
        // the item buttons land at 150.
        y += 88;
        addRenderableWidget(Button.builder(Component.literal("Item -0.05"), b -> {
            pendingItemScale = Math.max(0.05f, pendingItemScale - 0.05f);
        }).bounds(centerX - 130, y, 90, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Item +0.05"), b -> {
            pendingItemScale = Math.min(3.0f, pendingItemScale + 0.05f);
        }).bounds(centerX + 40, y, 90, 20).build());

        y += 24;
        addRenderableWidget(Button.builder(Component.literal("Set Override"), b -> {
            String id = itemIdBox.getValue().trim();
            // Whitespace-only input does nothing; any other text is stored as a key, even if it
            // names no registered item.
            if (!id.isEmpty()) {
                ResizedItems.setItemScale(id, pendingItemScale);
                statusMessage = "Set " + id + " to " + pendingItemScale;
            }
        }).bounds(centerX - 130, y, 125, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Remove Override"), b -> {
            String id = itemIdBox.getValue().trim();
            if (!id.isEmpty()) {
                ResizedItems.removeItemScale(id);
                statusMessage = "Removed override for " + id;
            }
        }).bounds(centerX + 5, y, 125, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(centerX - 75, height - 26, 150, 20).build());
    }

    private void updateSuggestions() {
        // Only the query is lowercased; ids are matched as stored.
        String query = itemIdBox.getValue().trim().toLowerCase();
        suggestions.clear();
        if (!query.isEmpty()) {
            // Scans the sorted list and stops at five hits, so typing sword shows the five
            // alphabetically first ids that contain it; an empty query leaves every row hidden.
            for (String id : allItemIds()) {
                if (id.contains(query)) {
                    suggestions.add(id);
                    if (suggestions.size() >= MAX_SUGGESTIONS) break;
                }
            }
        }
        for (int i = 0; i < suggestionButtons.size(); i++) {
            Button b = suggestionButtons.get(i);
            if (i < suggestions.size()) {
                b.setMessage(Component.literal(suggestions.get(i)));
                b.visible = true;
                b.active = true;
            } else {
                b.visible = false;
                b.active = false;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        int centerX = width / 2;

        graphics.centeredText(font, title, centerX, 10, 0xFFFFFF);
        graphics.centeredText(font, Component.literal("Global scale: " + String.format("%.2f", ResizedItems.getGlobalScale())), centerX, 22, 0xFFFFFF);

        // Recomputes the item-scale row from the text box: 62 + 20 + 60 + 8 gives 150, the same
        // row as the Item ±0.05 buttons.
        int itemScaleY = itemIdBox.getY() + itemIdBox.getHeight() + (MAX_SUGGESTIONS * SUGGESTION_ROW_HEIGHT) + 8;
        graphics.centeredText(font, Component.literal("Pending item scale: " + String.format("%.2f", pendingItemScale)), centerX, itemScaleY, 0xFFFFFF);

        if (!statusMessage.isEmpty()) {
            // 44 pixels lower puts the message just under the Set and Remove Override buttons,
            // which start at 174.
            graphics.centeredText(font, Component.literal(statusMessage), centerX, itemScaleY + 44, 0x55FF55);
        }

        List<String> overrideLines = new ArrayList<>();
        // Lines follow the map's iteration order, so they are not sorted.
        for (Map.Entry<String, Float> e : ResizedItems.getAllOverrides().entrySet()) {
            overrideLines.add(e.getKey() + " = " + String.format("%.2f", e.getValue()));
        }
        int listY = itemScaleY + 60;
        graphics.centeredText(font, Component.literal("--- Current overrides ---"), centerX, listY, 0xAAAAAA);
        listY += 12;
        for (String line : overrideLines) {
            graphics.centeredText(font, Component.literal(line), centerX, listY, 0xAAAAAA);
            listY += 11;
        }
    }

    @Override
    public void onClose() {
        // Saves on every close, including the Done button; parent is null when the screen was
        // opened with the key binding.
        ResizedItems.saveConfig();
        if (minecraft != null) minecraft.gui.setScreen(parent);
    }
}
