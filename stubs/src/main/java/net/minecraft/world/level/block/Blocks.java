// Stand-in for Minecraft's Blocks: the vanilla blocks that test worlds are built from.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Blocks {
    public static final Block AIR = register("air", new Block(properties("air").noCollision()));
    public static final Block STONE = register("stone", new Block(properties("stone")));
    /**
     * Always a bottom slab here; Minecraft's slab takes its shape from a type property (bottom,
     * top or double).
     */
    public static final Block STONE_SLAB = register("stone_slab", new Block(properties("stone_slab")) {
        @Override
        public VoxelShape getCollisionShape() {
            return VoxelShape.SLAB;
        }
    });
    public static final Block WATER = register("water", new Block(properties("water").noCollision().liquid()));

    private Blocks() {
    }

    private static Properties properties(String name) {
        return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.parse(name)));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, block.properties.id, block);
    }
}
