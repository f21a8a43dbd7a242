// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    public boolean visible = true;
    public boolean active = true;
    private final int y, height;
    private Component message;

    /**
     * x and width are not kept here, unlike Minecraft's widgets, which store them for layout and
     * clicks.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.y = y;
        this.height = height;
        this.message = message;
    }

    public int getY() { return y; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
}
