// Minecraft stand-in.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.*;

public class Minecraft {

    public final Font font = new Font();
    public final Gui gui = new Gui(this);

    /**
     * A tick here only fires the end-of-tick listeners; Minecraft's tick also updates the game
     * before them.
     */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
