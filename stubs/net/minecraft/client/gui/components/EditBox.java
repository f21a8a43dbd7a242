// Minecraft stand-in, with no hint or cursor.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = text -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void setHint(Component hint) { }
    public void moveCursorToEnd(boolean selecting) { }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }

    public void setValue(String text) {
        String next = text.substring(0, Math.min(text.length(), maxLength));
        // The responder runs only on a change here; Minecraft's box calls it on every set.
        if (!next.equals(value)) responder.accept(value = next);
    }
}
