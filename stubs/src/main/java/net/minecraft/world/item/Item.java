// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
        /**
         * The key is ignored here; Minecraft keeps it as the item's id.
         */
        public Properties setId(ResourceKey<Item> key) {
            return this;
        }
    }
}
