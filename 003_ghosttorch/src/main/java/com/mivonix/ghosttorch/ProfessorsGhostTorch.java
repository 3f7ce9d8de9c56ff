/*
 * Registers a light-emitting, collision-free torch in a standing form and a wall-mounted form,
 * plus one item that can place either. All of this happens while the class's static fields are
 * initialized. Those fields are assigned in declaration order, so both blocks exist before the
 * item constructor reads them; moving the item field above them would pass it nulls. Both blocks
 * take their settings from one shared property builder. onInitialize only logs, because loading
 * the class has already done the registration.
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

	/**
	 * The standing torch's identifier is reused for the item, which works because blocks and items
	 * live in separate registries.
	 */
	public static final Identifier GHOST_TORCH_ID = id("ghost_torch");
	public static final Identifier GHOST_WALL_TORCH_ID = id("ghost_wall_torch");

	public static final Block GHOST_TORCH = registerStandingTorch();
	public static final Block GHOST_WALL_TORCH = registerWallTorch();
	public static final Item GHOST_TORCH_ITEM = registerTorchItem();

	/**
	 * Each caller creates its block's ResourceKey first, because the key must be set on the
	 * properties before the block is constructed. The light level is a constant 14 for every block
	 * state.
	 */
	private static BlockBehaviour.Properties properties(ResourceKey<Block> id) {
		return BlockBehaviour.Properties.of()
			.setId(id)
			.noCollision()
			.noOcclusion()
			.instabreak()
			.lightLevel(state -> 14)
			.sound(SoundType.WOOD)
			;
	}

	private static Block registerStandingTorch() {
		ResourceKey<Block> id = ResourceKey.create(Registries.BLOCK, GHOST_TORCH_ID);
		TorchBlock block = new TorchBlock(ParticleTypes.WHITE_ASH, properties(id));
		return Registry.register(BuiltInRegistries.BLOCK, id, block);
	}

	private static Block registerWallTorch() {
		ResourceKey<Block> id = ResourceKey.create(Registries.BLOCK, GHOST_WALL_TORCH_ID);
		WallTorchBlock block = new WallTorchBlock(ParticleTypes.WHITE_ASH, properties(id));
		return Registry.register(BuiltInRegistries.BLOCK, id, block);
	}

	private static Item registerTorchItem() {
		ResourceKey<Item> id = ResourceKey.create(Registries.ITEM, GHOST_TORCH_ID);
		// Direction.DOWN marks the standing block as the form attached below the torch; clicking
		// the side face of a block places the wall form instead.
		StandingAndWallBlockItem item = new StandingAndWallBlockItem(
			GHOST_TORCH,
			GHOST_WALL_TORCH,
			Direction.DOWN,
			new Item.Properties().setId(id)
		);
		return Registry.register(BuiltInRegistries.ITEM, id, item);
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		LOGGER.info("Professor's Toolkit: Ghost Torch v0.3.1 initialized.");
	}
}
