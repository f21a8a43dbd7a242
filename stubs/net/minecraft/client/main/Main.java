// Minecraft stand-in: reads the README's commands on standard input in place of keyboard and mouse.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class Main {

    /**
     * Arguments are ignored here, where Minecraft's main parses them for options such as the game
     * folder.
     */
    public static void main(String[] args) throws IOException {
        Minecraft minecraft = new Minecraft();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            Screen screen = minecraft.gui.screen();
            List<AbstractWidget> widgets = screen == null ? List.of() : screen.children();
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            switch (words[0]) {
                case "key" -> {
                    KeyMapping.click(Integer.parseInt(arg));
                    minecraft.tick();
                }
                case "type" -> widgets.forEach(w -> { if (w instanceof EditBox box) box.setValue(arg); });
                case "click" -> widgets.stream().filter(w -> w instanceof Button && w.visible && w.active && w.getMessage().getString().equals(arg))
                        .findFirst().ifPresentOrElse(b -> ((Button) b).onPress(), () -> System.out.println("No button " + arg));
                case "draw" -> { if (screen != null) screen.extractRenderState(graphics, 0, 0, 0); }
                case "esc" -> { if (screen != null) screen.onClose(); }
                // The parent is a bare screen titled Mods; Mod Menu passes its own mods list
                // screen.
                case "modmenu" -> minecraft.gui.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                        .get(0).getModConfigScreenFactory().create(new Screen(Component.literal("Mods")) { }));
                case "item" -> drawItem(arg);
                default -> System.out.println("Unknown command: " + line);
            }
            graphics.texts.forEach(System.out::println);
            System.out.println(minecraft.gui.screen() == null ? "No screen open" : "Screen: " + minecraft.gui.screen().getTitle().getString());
        }
    }

    private static void drawItem(String id) {
        Item item = BuiltInRegistries.ITEM.keySet().stream().filter(key -> key.toString().equals(id)).map(BuiltInRegistries.ITEM::getValue)
                .findFirst().orElse(null);
        if (item == null) {
            System.out.println("Unknown item " + id);
            return;
        }
        ItemStackRenderState state = new ItemStackRenderState();
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        new ItemModelResolver().updateForTopItem(state, new ItemStack(item), ItemDisplayContext.GUI, null, null, 0);
        state.submit(poseStack, collector, 0xF000F0, 0, 0);
        if (!poseStack.isEmpty()) throw new IllegalStateException("Pose stack not empty");
        System.out.printf("%s drawn at scale %.2f%n", id, collector.items.get(0));
    }
}
