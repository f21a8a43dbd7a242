// Minecraft stand-in.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {

    public final List<String> texts = new ArrayList<>();

    /**
     * Keeps only the string; position and color are dropped, where Minecraft draws the text.
     */
    public void centeredText(Font font, Component text, int x, int y, int color) { texts.add(text.getString()); }
}
