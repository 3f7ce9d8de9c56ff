/*
 * On each client tick, adds particles above nearby ghost torches of both forms. A tick counter
 * limits the block scan to every tenth tick. Holding the item widens the scan box and makes the
 * effect steady and stronger.
 */
package com.mivonix.ghosttorch.client;

import com.mivonix.ghosttorch.ProfessorsGhostTorch;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public final class ProfessorsGhostTorchClient implements ClientModInitializer {
	/**
	 * Counts only ticks that pass the in-world, unpaused check, so pausing freezes the scan
	 * schedule.
	 */
	private static int ticks;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player == null || client.level == null || client.isPaused()) {
				return;
			}

			ticks++;
			boolean holding = isHoldingGhostTorch(client);
			// Scan for nearby ghost torches only every 10 ticks
			if (ticks % 10 != 0) {
				return;
			}

			BlockPos center = client.player.blockPosition();
			// Holding gives a 33 by 17 by 33 box (18,513 positions); otherwise the box is 21 by 13
			// by 21 (5,733).
			int horizontal = holding ? 16 : 10;
			int vertical = holding ? 8 : 6;
			for (BlockPos pos : BlockPos.betweenClosed(center.offset(-horizontal, -vertical, -horizontal), center.offset(horizontal, vertical, horizontal))) {
				BlockState state = client.level.getBlockState(pos);
				if (!state.is(ProfessorsGhostTorch.GHOST_TORCH) && !state.is(ProfessorsGhostTorch.GHOST_WALL_TORCH)) {
					continue;
				}

				double x = pos.getX() + 0.5D;
				double y = pos.getY() + 0.68D;
				double z = pos.getZ() + 0.5D;
				if (holding) {
					client.level.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0.0D, 0.004D, 0.0D);
					// Scans run when ticks is a multiple of 10, so this is true on every second
					// scan: ticks 20 and 40, but not 30.
					if (ticks % 20 == 0) {
						client.level.addParticle(ParticleTypes.END_ROD, x, y + 0.06D, z, 0.0D, 0.002D, 0.0D);
					}
				} else if (ThreadLocalRandom.current().nextInt(8) == 0) {
					client.level.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0.0D, 0.002D, 0.0D);
				}
			}
		});
	}

	private static boolean isHoldingGhostTorch(Minecraft client) {
		Item item = ProfessorsGhostTorch.GHOST_TORCH_ITEM;
		return client.player.getMainHandItem().is(item) || client.player.getOffhandItem().is(item);
	}
}
