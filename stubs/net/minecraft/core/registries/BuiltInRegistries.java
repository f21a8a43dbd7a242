// Minecraft stand-in.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {

    public static final Items ITEM = new Items();

    public static class Items {

        private final Map<Identifier, Item> items = new LinkedHashMap<>();

        private Items() {
            for (String path : ("stone dirt stick apple diamond wooden_sword stone_sword iron_sword golden_sword diamond_sword "
                    + "netherite_sword diamond_pickaxe bow").split(" ")) {
                items.put(Identifier.fromNamespaceAndPath("minecraft", path), new Item());
            }
        }

        public Set<Identifier> keySet() { return items.keySet(); }
        public Item getValue(Identifier id) { return items.get(id); }
        /**
         * An unknown item gives null here, while Minecraft's item registry gives its default key,
         * air.
         */
        public Identifier getKey(Item item) { return items.keySet().stream().filter(id -> items.get(id) == item).findFirst().orElse(null); }
    }
}
