/*
 * Registers a standing torch block, a wall torch block and one item that can place either, all
 * under the mod's namespace, and logs a line at start-up. Registration runs in the static field
 * initializers, which execute when the class is first loaded, so it has finished before
 * onInitialize runs. The field order matters: the identifiers must be assigned before the blocks,
 * and both blocks before the item, because each later initializer reads the earlier fields. Both
 * blocks use the same property settings, so they differ only in how they are placed.
 */
package com.mivonix.ghosttorch;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProfessorsGhostTorch implements ModInitializer
{
    public static final String MOD_ID = "professors-toolkit-ghost-torch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final Identifier GHOST_TORCH_ID = id("ghost_torch");
    public static final Identifier GHOST_WALL_TORCH_ID = id("ghost_wall_torch");

    public static final Block GHOST_TORCH = registerStandingTorch();
    public static final Block GHOST_WALL_TORCH = registerWallTorch();
    public static final Item GHOST_TORCH_ITEM = registerTorchItem();

    /**
     * A new Properties is built for each block, and the registry key is set on it so the block
     * carries that key from construction. The settings give no collision, no occlusion, instant
     * breaking and light level 14 in every block state.
     */
    private static BlockBehaviour.Properties properties(ResourceKey<Block> key)
    {
        return BlockBehaviour.Properties.of()
                .setId(key)
                .noCollision()
                .noOcclusion()
                .instabreak()
                .lightLevel(state -> 14)
                .sound(SoundType.WOOD);
    }

    private static Block registerStandingTorch()
    {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, GHOST_TORCH_ID);

        // WHITE_ASH is passed as the torch's flame particle, in place of the usual fire flame.
        TorchBlock block = new TorchBlock(ParticleTypes.WHITE_ASH, properties(key));

        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    private static Block registerWallTorch()
    {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, GHOST_WALL_TORCH_ID);

        WallTorchBlock block = new WallTorchBlock(ParticleTypes.WHITE_ASH, properties(key));

        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    private static Item registerTorchItem()
    {
        // The item key reuses GHOST_TORCH_ID, so the item and the standing block share one
        // identifier in their separate registries. GHOST_TORCH and GHOST_WALL_TORCH are read
        // below, so they must already be assigned, which their earlier declaration guarantees.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, GHOST_TORCH_ID);

        // One item places either the standing or the wall variant
        StandingAndWallBlockItem item = new StandingAndWallBlockItem(
                GHOST_TORCH,
                GHOST_WALL_TORCH,
                Direction.DOWN,
                new Item.Properties().setId(key)
        );

        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Puts path into MOD_ID's namespace, so id("ghost_torch") gives
     * professors-toolkit-ghost-torch:ghost_torch. It is called from static initializers.
     */
    public static Identifier id(String path)
    {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize()
    {
        // Registration already happened during static initialization, so this method only logs.
        LOGGER.info("Professor's Toolkit: Ghost Torch v1.3.0 initialized.");
    }
}
