/*
 * Runs the client side of the ghost torch once per tick. After the config is loaded and the
 * renderer initialized, an end-of-tick handler decides whether ghost vision should be on and
 * passes that to the controller. It refreshes the scan cache on a configured interval and, if
 * enabled, shows a light readout for the spot under the crosshair and spawns particles around
 * placed ghost torches. One static tick counter, advanced only while a world is loaded and the
 * game is not paused, paces each task through modulo checks. Shift-scroll input enters through
 * handleGhostVisionScroll, which cycles the vision mode and clears the cache so the next scan uses
 * the new mode.
 */
package com.mivonix.ghosttorch.client;

import com.mivonix.ghosttorch.ProfessorsGhostTorch;
import com.mivonix.ghosttorch.client.config.ActivationMode;
import com.mivonix.ghosttorch.client.config.GhostTorchConfig;
import com.mivonix.ghosttorch.client.config.GhostTorchConfigManager;
import com.mivonix.ghosttorch.client.config.GhostTorchMode;
import com.mivonix.ghosttorch.client.vision.GhostVisionCache;
import com.mivonix.ghosttorch.client.vision.GhostVisionController;
import com.mivonix.ghosttorch.client.vision.GhostVisionMode;
import com.mivonix.ghosttorch.client.vision.GhostVisionRenderer;
import com.mivonix.ghosttorch.client.vision.GhostVisionScanner;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProfessorsGhostTorchClient implements ClientModInitializer
{
    /**
     * While a matching torch is held, the particle search box spans 65 x 33 x 65 blocks around the
     * player, which is 139,425 block lookups per pass.
     */
    private static final int HELD_TORCH_PARTICLE_HORIZONTAL_RADIUS = 32;
    private static final int HELD_TORCH_PARTICLE_VERTICAL_RADIUS = 16;
    /**
     * With no matching torch held, the box shrinks to 21 x 13 x 21, which is 5,733 lookups per
     * pass.
     */
    private static final int AMBIENT_PARTICLE_HORIZONTAL_RADIUS = 10;
    private static final int AMBIENT_PARTICLE_VERTICAL_RADIUS = 6;
    private static final int MODE_PARTICLE_INTERVAL_TICKS = 30;

    /**
     * Shared pacing counter for every modulo check in this class. It is never reset, so the phase
     * of those checks carries over between worlds.
     */
    private static int ticks = 0;

    @Override
    public void onInitializeClient()
    {
        // The config is loaded before the tick handler is registered, so every later
        // GhostTorchConfigManager.get() sees loaded values.
        GhostTorchConfigManager.load();
        GhostVisionRenderer.initialize();

        ClientTickEvents.END_CLIENT_TICK.register(ProfessorsGhostTorchClient::onEndClientTick);
    }

    private static void onEndClientTick(Minecraft client)
    {
        // Outside a world the cached scan results are dropped, so results from a previous world
        // are not kept.
        if (client.player == null || client.level == null)
        {
            GhostVisionCache.clear();
            return;
        }

        // While paused nothing runs and the counter stays put, so the paced tasks resume in the
        // same phase.
        if (client.isPaused())
        {
            return;
        }

        ticks++;

        GhostTorchConfig config =
                GhostTorchConfigManager.get();

        boolean heldTorchMatchesMode =
                isHoldingConfiguredTorch(client);

        boolean shouldUseGhostVision =
                shouldUseGhostVision(
                        client,
                        config,
                        heldTorchMatchesMode
                );

        // One timestamp is shared by the controller call and the cache update, so both judge the
        // fade at the same instant.
        long nowMs =
                System.currentTimeMillis();

        // The target is set before the cache update because that update asks the controller
        // whether vision is still visible at nowMs.
        GhostVisionController.setVisionTargetVisible(
                shouldUseGhostVision,
                nowMs
        );

        updateGhostVisionCache(
                client,
                shouldUseGhostVision,
                nowMs
        );

        // The crosshair readout shows only while ghost vision is wanted; updateCrosshairInspection
        // checks that itself.
        if (config.crosshairInspectionEnabled)
        {
            updateCrosshairInspection(
                    client,
                    shouldUseGhostVision
            );
        }

        // Particles around placed torches appear whether or not vision is on. Only their style and
        // search radius depend on the held torch.
        if (config.particlesEnabled)
        {
            updateGhostTorchParticles(
                    client,
                    heldTorchMatchesMode
            );

            updateHeldModeParticle(
                    client,
                    heldTorchMatchesMode
            );
        }
    }

    /**
     * DISABLED overrides every activation mode. TOGGLE returns true whatever is held, while the
     * two hold modes need a matching torch in either hand, and HOLD_ITEM_SHIFT also needs shift
     * held down.
     */
    private static boolean shouldUseGhostVision(
            Minecraft client,
            GhostTorchConfig config,
            boolean heldTorchMatchesMode
    )
    {
        if (config.ghostTorchMode == GhostTorchMode.DISABLED)
        {
            return false;
        }

        return switch (config.activationMode)
        {
            case HOLD_ITEM ->
                    heldTorchMatchesMode;

            case HOLD_ITEM_SHIFT ->
                    heldTorchMatchesMode
                            && client.player.isShiftKeyDown();

            case TOGGLE ->
                    true;
        };
    }

    private static void updateGhostVisionCache(
            Minecraft client,
            boolean shouldUseGhostVision,
            long nowMs
    )
    {
        // When vision is not wanted no scan runs. The cache is cleared only after the controller
        // reports the fade has ended and the cache is still active.
        if (!shouldUseGhostVision)
        {
            // Keep the cache until the fade-out has finished
            if (!GhostVisionController.isVisionVisible(nowMs)
                    && GhostVisionCache.isActive())
            {
                GhostVisionCache.clear();
            }

            return;
        }

        GhostTorchConfig config =
                GhostTorchConfigManager.get();

        // Scans run only on ticks that are multiples of scanIntervalTicks. For example, an
        // interval of 20 scans at ticks 20, 40 and 60. The value must be positive, because zero
        // makes the modulo throw ArithmeticException.
        if (ticks % config.scanIntervalTicks != 0)
        {
            return;
        }

        GhostVisionMode mode =
                GhostVisionController.getCurrentMode();

        int horizontalRadius =
                config.ghostVisionRange;

        // Both modes share the horizontal range, but SPAWN mode takes its own vertical radius from
        // the config.
        int verticalRadius =
                mode == GhostVisionMode.SPAWN
                        ? config.spawnVerticalRadius
                        : config.normalVerticalRadius;

        GhostVisionCache.update(
                GhostVisionScanner.scan(
                        client,
                        horizontalRadius,
                        verticalRadius,
                        mode
                )
        );
    }

    private static void updateCrosshairInspection(
            Minecraft client,
            boolean shouldUseGhostVision
    )
    {
        if (!shouldUseGhostVision)
        {
            return;
        }

        // The readout refreshes on every 4th tick, which is five times a second at 20 ticks per
        // second.
        if (ticks % 4 != 0)
        {
            return;
        }

        HitResult hitResult =
                client.hitResult;

        // Entity hits and misses are skipped. The type check also rejects a BlockHitResult of type
        // MISS, which is how the game reports looking at nothing.
        if (!(hitResult instanceof BlockHitResult blockHit)
                || hitResult.getType() != HitResult.Type.BLOCK)
        {
            return;
        }

        // Inspect the space adjacent to the targeted face
        BlockPos position =
                blockHit.getBlockPos().relative(
                        blockHit.getDirection()
                );

        BlockState state =
                client.level.getBlockState(position);

        BlockState stateAbove =
                client.level.getBlockState(position.above());

        BlockState stateBelow =
                client.level.getBlockState(position.below());

        // A spot counts as a standing place for a mob only if both it and the block above have no
        // collision shape and no fluid, and the block below has a full collision cube. For
        // example, air over air over stone passes, while a slab or water below fails.
        boolean validStandingPosition =
                state.getCollisionShape(client.level, position).isEmpty()
                        && stateAbove.getCollisionShape(
                                client.level,
                                position.above()
                        ).isEmpty()
                        && state.getFluidState().isEmpty()
                        && stateAbove.getFluidState().isEmpty()
                        && stateBelow.isCollisionShapeFullBlock(
                                client.level,
                                position.below()
                        );

        int blockLight =
                client.level.getBrightness(
                        LightLayer.BLOCK,
                        position
                );

        int skyLight =
                client.level.getBrightness(
                        LightLayer.SKY,
                        position
                );

        // Effective light is the larger of block light and sky light after the level's current sky
        // darkening, so at night it can be lower than the raw sky value shown beside it.
        int effectiveLight =
                client.level.getMaxLocalRawBrightness(position);

        Component message;

        // NORMAL mode shows the three light values; any other mode shows a spawn verdict instead.
        if (GhostVisionController.getCurrentMode() == GhostVisionMode.NORMAL)
        {
            message = Component.literal(
                    "Ghost Vision  •  Effective: "
                            + effectiveLight
                            + "  •  Block: "
                            + blockLight
                            + "  •  Sky: "
                            + skyLight
            );
        }
        else
        {
            // Spawning is reported possible only at a valid standing spot with effective light 0.
            // For example, light 1 on open stone still shows BLOCKED.
            boolean spawnPossible =
                    validStandingPosition
                            && effectiveLight == 0;

            message = Component.literal(
                    "Ghost Vision  •  Hostile Spawn: "
                            + (spawnPossible ? "POSSIBLE" : "BLOCKED")
                            + "  •  Light: "
                            + effectiveLight
            );
        }

        client.player.sendOverlayMessage(
                message
        );
    }

    private static void updateGhostTorchParticles(
            Minecraft client,
            boolean heldTorchMatchesMode
    )
    {
        // Placed torches are searched for every 10th tick, twice a second.
        if (ticks % 10 != 0)
        {
            return;
        }

        BlockPos center =
                client.player.blockPosition();

        int horizontalRadius =
                heldTorchMatchesMode
                        ? HELD_TORCH_PARTICLE_HORIZONTAL_RADIUS
                        : AMBIENT_PARTICLE_HORIZONTAL_RADIUS;

        int verticalRadius =
                heldTorchMatchesMode
                        ? HELD_TORCH_PARTICLE_VERTICAL_RADIUS
                        : AMBIENT_PARTICLE_VERTICAL_RADIUS;

        BlockPos minimum =
                center.offset(
                        -horizontalRadius,
                        -verticalRadius,
                        -horizontalRadius
                );

        BlockPos maximum =
                center.offset(
                        horizontalRadius,
                        verticalRadius,
                        horizontalRadius
                );

        // betweenClosed hands out one reused mutable position, so it is copied with immutable()
        // before use.
        for (BlockPos mutablePos : BlockPos.betweenClosed(minimum, maximum))
        {
            BlockPos position =
                    mutablePos.immutable();

            BlockState state =
                    client.level.getBlockState(position);

            boolean isGhostTorch =
                    state.is(ProfessorsGhostTorch.GHOST_TORCH)
                            || state.is(ProfessorsGhostTorch.GHOST_WALL_TORCH);

            if (!isGhostTorch)
            {
                continue;
            }

            Vec3 particlePosition =
                    getGhostTorchParticlePosition(
                            state,
                            position
                    );

            // A held matching torch gives every torch steady particles; otherwise each torch gets
            // only a random faint wisp.
            if (heldTorchMatchesMode)
            {
                spawnVisibleGhostTorchParticles(
                        client,
                        particlePosition.x,
                        particlePosition.y,
                        particlePosition.z
                );
            }
            else
            {
                spawnHiddenGhostTorchParticles(
                        client,
                        particlePosition.x,
                        particlePosition.y,
                        particlePosition.z
                );
            }
        }
    }

    /**
     * A standing torch's flame sits at the block centre, 0.68 up. A wall torch's flame moves 0.27
     * toward the side opposite FACING and rises to 0.92. For example, FACING north has z step -1;
     * its opposite, south, has +1, so z becomes pos.z + 0.77.
     */
    private static Vec3 getGhostTorchParticlePosition(
            BlockState state,
            BlockPos position
    )
    {
        double x =
                position.getX() + 0.5;

        double y =
                position.getY() + 0.68;

        double z =
                position.getZ() + 0.5;

        if (!state.is(ProfessorsGhostTorch.GHOST_WALL_TORCH))
        {
            return new Vec3(x, y, z);
        }

        Direction wallDirection =
                state.getValue(WallTorchBlock.FACING);

        // Wall torches lean away from the wall, so offset the flame accordingly
        Direction flameDirection =
                wallDirection.getOpposite();

        return new Vec3(
                x + flameDirection.getStepX() * 0.27,
                position.getY() + 0.92,
                z + flameDirection.getStepZ() * 0.27
        );
    }

    private static void spawnVisibleGhostTorchParticles(
            Minecraft client,
            double x,
            double y,
            double z
    )
    {
        // A slow upward drift of 0.004 per tick keeps the ash near the flame.
        client.level.addParticle(
                ParticleTypes.WHITE_ASH,
                x,
                y,
                z,
                0.0,
                0.004,
                0.0
        );

        // This runs only on ticks that are multiples of 10, so this check passes on every second
        // pass, adding an end rod spark once a second.
        if (ticks % 20 == 0)
        {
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

    /**
     * Each torch has a 1-in-8 chance per pass, and passes come every 10 ticks, so on average one
     * wisp appears every 80 ticks per torch.
     */
    private static void spawnHiddenGhostTorchParticles(
            Minecraft client,
            double x,
            double y,
            double z
    )
    {
        // Only an occasional faint wisp when the torch is not held
        if (ThreadLocalRandom.current().nextInt(8) != 0)
        {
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
     * Every 30 ticks while a matching torch is held, a marker appears 0.55 blocks ahead of the
     * eyes and 0.28 below them. It is a crimson spore in SPAWN mode and a happy villager particle
     * otherwise.
     */
    private static void updateHeldModeParticle(
            Minecraft client,
            boolean heldTorchMatchesMode
    )
    {
        if (!heldTorchMatchesMode)
        {
            return;
        }

        if (ticks % MODE_PARTICLE_INTERVAL_TICKS != 0)
        {
            return;
        }

        Vec3 eyePosition =
                client.player.getEyePosition();

        Vec3 lookDirection =
                client.player.getLookAngle();

        Vec3 particlePosition =
                eyePosition
                        .add(lookDirection.scale(0.55))
                        .add(0.0, -0.28, 0.0);

        SimpleParticleType particle =
                GhostVisionController.getCurrentMode() == GhostVisionMode.SPAWN
                        ? ParticleTypes.CRIMSON_SPORE
                        : ParticleTypes.HAPPY_VILLAGER;

        client.level.addParticle(
                particle,
                particlePosition.x,
                particlePosition.y,
                particlePosition.z,
                0.0,
                0.006,
                0.0
        );
    }

    /**
     * Returning true means the scroll is consumed. It returns false, letting the scroll through,
     * for zero scroll, no world, no shift key or a state where vision can't be controlled. Any
     * nonzero scroll is one step, +1 upward and -1 downward, whatever its size.
     */
    public static boolean handleGhostVisionScroll(
            double verticalScroll
    )
    {
        Minecraft client =
                Minecraft.getInstance();

        if (verticalScroll == 0.0
                || client.player == null
                || client.level == null)
        {
            return false;
        }

        if (!client.player.isShiftKeyDown())
        {
            return false;
        }

        if (!canControlGhostVision(client))
        {
            return false;
        }

        int direction =
                verticalScroll > 0.0 ? 1 : -1;

        boolean changed =
                GhostVisionController.tryCycleMode(
                        direction,
                        System.currentTimeMillis()
                );

        // The scroll is consumed even if the mode change was rejected
        if (!changed)
        {
            return true;
        }

        // A successful change drops the results scanned under the old mode; the next interval scan
        // fills the cache again.
        GhostVisionCache.clear();

        GhostVisionMode mode =
                GhostVisionController.getCurrentMode();

        Component message = Component.literal(
                "Professor's Toolkit  •  Ghost Torch  •  Mode: "
                        + getModeDisplayName(mode)
        );

        client.player.sendOverlayMessage(message);

        // A higher chime marks NORMAL and a lower one marks SPAWN.
        float pitch =
                mode == GhostVisionMode.NORMAL ? 1.25F : 0.85F;

        client.player.playSound(
                SoundEvents.AMETHYST_BLOCK_CHIME,
                0.35F,
                pitch
        );

        return true;
    }

    /**
     * Shift is already required by the caller, so HOLD_ITEM and HOLD_ITEM_SHIFT both reduce to the
     * held-torch test here. TOGGLE allows control with empty hands.
     */
    private static boolean canControlGhostVision(
            Minecraft client
    )
    {
        GhostTorchConfig config =
                GhostTorchConfigManager.get();

        if (config.ghostTorchMode == GhostTorchMode.DISABLED)
        {
            return false;
        }

        if (config.activationMode == ActivationMode.TOGGLE)
        {
            return true;
        }

        return isHoldingConfiguredTorch(client);
    }

    private static String getModeDisplayName(
            GhostVisionMode mode
    )
    {
        return switch (mode)
        {
            case NORMAL ->
                    "Normal";

            case SPAWN ->
                    "Spawn";
        };
    }

    /**
     * Either hand counts. It returns false when there is no player or the torch mode is DISABLED.
     */
    public static boolean isHoldingConfiguredTorch(
            Minecraft client
    )
    {
        if (client.player == null)
        {
            return false;
        }

        GhostTorchMode mode =
                GhostTorchConfigManager.get().ghostTorchMode;

        if (mode == GhostTorchMode.DISABLED)
        {
            return false;
        }

        return isConfiguredTorch(
                client.player.getMainHandItem(),
                mode
        )
                || isConfiguredTorch(
                        client.player.getOffhandItem(),
                        mode
                );
    }

    /**
     * VANILLA mode accepts both ordinary and soul torches, and BOTH also adds the ghost torch
     * item.
     */
    private static boolean isConfiguredTorch(
            ItemStack stack,
            GhostTorchMode mode
    )
    {
        boolean custom =
                stack.is(ProfessorsGhostTorch.GHOST_TORCH_ITEM);

        boolean vanilla =
                stack.is(Items.TORCH)
                        || stack.is(Items.SOUL_TORCH);

        return switch (mode)
        {
            case CUSTOM ->
                    custom;

            case VANILLA ->
                    vanilla;

            case BOTH ->
                    custom || vanilla;

            case DISABLED ->
                    false;
        };
    }

    /**
     * Gives the same answer as isHoldingConfiguredTorch, so it follows the configured torch mode
     * rather than checking only the ghost torch item.
     */
    public static boolean isHoldingGhostTorch(
            Minecraft client
    )
    {
        return isHoldingConfiguredTorch(client);
    }
}
