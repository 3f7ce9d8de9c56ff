/*
 * At the end of each client tick, checks whether the player holds the ghost torch item in either
 * hand. While the player is also sneaking, it refreshes the floor light snapshot in
 * GhostVisionCache every 10 ticks for GhostVisionRenderer to draw, and it clears the cache as soon
 * as that condition stops. Separately, every 10 ticks it searches a box around the player for
 * placed ghost torch blocks and spawns particles at each flame. The torch is fainter and random
 * when not held, and steadier when held. The static ticks counter drives both schedules and
 * advances only while in a world and not paused.
 */
package com.mivonix.ghosttorch.client;

import com.mivonix.ghosttorch.ProfessorsGhostTorch;
import com.mivonix.ghosttorch.client.vision.GhostVisionCache;
import com.mivonix.ghosttorch.client.vision.GhostVisionRenderer;
import com.mivonix.ghosttorch.client.vision.GhostVisionScanner;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class ProfessorsGhostTorchClient implements ClientModInitializer {
    private static final int GHOST_VISION_HORIZONTAL_RADIUS = 16;
    private static final int GHOST_VISION_VERTICAL_RADIUS = 8;

    /**
     * Incremented once per unpaused in-world tick, and shared by every modulo check below, so
     * cache rescans and particle passes fire on the same ticks.
     */
    private static int ticks = 0;

    @Override
    public void onInitializeClient() {
        GhostVisionRenderer.initialize();
        ClientTickEvents.END_CLIENT_TICK.register(ProfessorsGhostTorchClient::onEndClientTick);
    }

    private static void onEndClientTick(Minecraft client) {
        // Leaving a world empties the cache so that stale labels cannot show up in the next world.
        if (client.player == null || client.level == null) {
            GhostVisionCache.clear();
            return;
        }

        // Pausing returns before ticks advances, so the labels freeze in place rather than being
        // cleared.
        if (client.isPaused()) {
            return;
        }

        ticks++;

        boolean holdingGhostTorch = isHoldingGhostTorch(client);
        // Sneaking without the torch does nothing; both conditions are required for vision.
        boolean ghostVisionActive = holdingGhostTorch && client.player.isShiftKeyDown();

        updateGhostVisionCache(client, ghostVisionActive);
        updateGhostTorchParticles(client, holdingGhostTorch);
    }

    private static void updateGhostVisionCache(Minecraft client, boolean ghostVisionActive) {
        if (!ghostVisionActive) {
            if (GhostVisionCache.isActive()) {
                GhostVisionCache.clear();
            }
            return;
        }

        // Rescans every 10 ticks. With radii 16 and 8 the inclusive box is 33×17×33 = 18,513
        // positions, each costing two block-state reads.
        if (ticks % 10 != 0) {
            return;
        }

        GhostVisionCache.update(GhostVisionScanner.scan(
                client,
                GHOST_VISION_HORIZONTAL_RADIUS,
                GHOST_VISION_VERTICAL_RADIUS
        ));

        // Because 100 is a multiple of 10, this log fires on every tenth rescan.
        if (ticks % 100 == 0) {
            System.out.println("[Ghost Vision] Cached " + GhostVisionCache.size() + " valid floor positions.");
        }
    }

    private static void updateGhostTorchParticles(Minecraft client, boolean holdingGhostTorch) {
        if (ticks % 10 != 0) {
            return;
        }

        BlockPos playerPos = client.player.blockPosition();

        // Holding the torch widens the search from 21×13×21 = 5,733 positions to 33×17×33 =
        // 18,513.
        int horizontal = holdingGhostTorch ? 16 : 10;
        int vertical = holdingGhostTorch ? 8 : 6;

        BlockPos min = playerPos.offset(-horizontal, -vertical, -horizontal);
        BlockPos max = playerPos.offset(horizontal, vertical, horizontal);

        for (BlockPos mutablePos : BlockPos.betweenClosed(min, max)) {
            // betweenClosed reuses one mutable position while it iterates, so an immutable copy is
            // taken before the position is passed on.
            BlockPos pos = mutablePos.immutable();
            BlockState state = client.level.getBlockState(pos);

            boolean ghostTorch =
                    state.is(ProfessorsGhostTorch.GHOST_TORCH) ||
                            state.is(ProfessorsGhostTorch.GHOST_WALL_TORCH);

            if (!ghostTorch) {
                continue;
            }

            Vec3 flamePos = getGhostTorchParticlePosition(state, pos);

            if (holdingGhostTorch) {
                spawnVisibleGhostTorchParticles(client, flamePos.x, flamePos.y, flamePos.z);
            } else {
                spawnHiddenGhostTorchParticles(client, flamePos.x, flamePos.y, flamePos.z);
            }
        }
    }

    /**
     * A standing torch's flame sits at the block centre, 0.68 up. A wall torch's flame is 0.92 up
     * and shifted 0.27 toward the opposite of FACING. For example, FACING NORTH gives an opposite
     * of SOUTH, whose Z step is +1, so the flame ends up at z + 0.77.
     */
    private static Vec3 getGhostTorchParticlePosition(BlockState state, BlockPos pos) {
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 0.68;
        double z = pos.getZ() + 0.5;

        if (!state.is(ProfessorsGhostTorch.GHOST_WALL_TORCH)) {
            return new Vec3(x, y, z);
        }

        Direction support = state.getValue(WallTorchBlock.FACING);
        Direction flame = support.getOpposite();

        return new Vec3(
                x + flame.getStepX() * 0.27,
                pos.getY() + 0.92,
                z + flame.getStepZ() * 0.27
        );
    }

    /**
     * Ash spawns on every pass, rising at 0.004. The callers run only when ticks % 10 == 0, so the
     * END_ROD spark on ticks % 20 == 0 appears every other pass.
     */
    private static void spawnVisibleGhostTorchParticles(Minecraft client, double x, double y, double z) {
        client.level.addParticle(
                ParticleTypes.WHITE_ASH,
                x,
                y,
                z,
                0.0,
                0.004,
                0.0
        );

        if (ticks % 20 == 0) {
            client.level.addParticle(
                    ParticleTypes.END_ROD,
                    x,
                    y + 0.06,
                    z,
                    0.0,
                    0.002,
                    0.0
            );
        }
    }

    private static void spawnHiddenGhostTorchParticles(Minecraft client, double x, double y, double z) {
        // Each torch has a 1 in 8 chance per pass to emit one slower-rising ash particle.
        if (ThreadLocalRandom.current().nextInt(8) != 0) {
            return;
        }

        client.level.addParticle(
                ParticleTypes.WHITE_ASH,
                x,
                y,
                z,
                0.0,
                0.002,
                0.0
        );
    }

    /**
     * The null check is here because this method is public and can be called outside the tick
     * handler's guard.
     */
    public static boolean isHoldingGhostTorch(Minecraft client) {
        if (client.player == null) {
            return false;
        }

        Item ghostTorch = ProfessorsGhostTorch.GHOST_TORCH_ITEM;

        return client.player.getMainHandItem().is(ghostTorch)
                || client.player.getOffhandItem().is(ghostTorch);
    }
}
