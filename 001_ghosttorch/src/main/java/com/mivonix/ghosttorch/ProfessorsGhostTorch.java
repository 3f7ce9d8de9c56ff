/*
 * Registers a standing torch block, a wall torch block and one item that can place either, all
 * while the class's static fields are initialized. Both blocks are built from the same shared
 * properties and shed white ash particles. The item is constructed from the two block fields, so
 * those fields must be assigned first. Because that happens when the class loads, onInitialize has
 * nothing left to register and only logs.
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

public final class ProfessorsGhostTorch implements ModInitializer {
    public static final String MOD_ID = "professors-toolkit-ghost-torch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final Identifier GHOST_TORCH_ID = id("ghost_torch");
    public static final Identifier GHOST_WALL_TORCH_ID = id("ghost_wall_torch");

    /**
     * Static initializers run in textual order, and registerTorchItem reads both block fields, so
     * moving the item field above these would hand it null blocks.
     */
    public static final Block GHOST_TORCH = registerStandingTorch();
    public static final Block GHOST_WALL_TORCH = registerWallTorch();

    public static final Item GHOST_TORCH_ITEM = registerTorchItem();

    /**
     * Both torch variants share these settings: no collision, no occlusion, instant breaking, wood
     * sounds and a constant light level of 14 for every state. setId must receive the same key
     * that the block is later registered under.
     */
    private static BlockBehaviour.Properties properties(ResourceKey<Block> key) {
        return BlockBehaviour.Properties.of()
                .setId(key)
                .noCollision()
                .noOcclusion()
                .instabreak()
                .lightLevel(state -> 14)
                .sound(SoundType.WOOD);
    }

    private static Block registerStandingTorch() {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, GHOST_TORCH_ID);

        TorchBlock torchBlock = new TorchBlock(
                ParticleTypes.WHITE_ASH,
                properties(key)
        );

        return Registry.register(BuiltInRegistries.BLOCK, key, torchBlock);
    }

    private static Block registerWallTorch() {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, GHOST_WALL_TORCH_ID);

        WallTorchBlock wallTorchBlock = new WallTorchBlock(
                ParticleTypes.WHITE_ASH,
                properties(key)
        );

        return Registry.register(BuiltInRegistries.BLOCK, key, wallTorchBlock);
    }

    /**
     * The item is registered under the standing torch's identifier, so the item and the standing
     * block share one name. Direction.DOWN is the attachment direction that
     * StandingAndWallBlockItem uses to choose between the standing and the wall block.
     */
    private static Item registerTorchItem() {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, GHOST_TORCH_ID);

        StandingAndWallBlockItem torchItem = new StandingAndWallBlockItem(
                GHOST_TORCH,
                GHOST_WALL_TORCH,
                Direction.DOWN,
                new Item.Properties().setId(key)
        );

        return Registry.register(BuiltInRegistries.ITEM, key, torchItem);
    }

    /**
     * Every identifier in the mod goes through this helper so that all of them share MOD_ID as
     * their namespace.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Professor's Toolkit: Ghost Torch v0.5.2-effective-light initialized.");
    }
}
