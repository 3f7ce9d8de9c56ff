/*
 * Draws each cached light value as a coloured number lying flat on the floor of its block, during
 * the world render submission pass. It only reads GhostVisionCache, which the client tick code
 * fills, and draws nothing while the cache is inactive or empty. All labels share one yaw snapped
 * to the player's horizontal facing, so the digits read upright from where the player looks.
 * Labels more than 16 blocks from the camera are skipped.
 */
package com.mivonix.ghosttorch.client.vision;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec3;

public final class GhostVisionRenderer {
    private static final double MAX_RENDER_DISTANCE = 16.0;
    /**
     * Stored squared so it can be compared against distanceToSqr without taking a square root.
     */
    private static final double MAX_RENDER_DISTANCE_SQUARED = MAX_RENDER_DISTANCE * MAX_RENDER_DISTANCE;

    private static final float TEXT_SCALE = 0.025F;

    /**
     * The scanned position is the air block, so its bottom face is the floor's top face; this
     * small lift keeps the text just above that surface.
     */
    private static final double FLOOR_OFFSET = 0.0125;

    /**
     * Packed light with block and sky light both at 15, so labels stay readable in the dark.
     */
    private static final int FULL_BRIGHT_LIGHT = 0x00F000F0;
    private static final int WHITE = 0xFFFFFFFF;

    private GhostVisionRenderer() {
    }

    public static void initialize() {
        LevelRenderEvents.COLLECT_SUBMITS.register(GhostVisionRenderer::render);
    }

    private static void render(LevelRenderContext context) {
        if (!GhostVisionCache.isActive() || GhostVisionCache.getVisibleLights().isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.player == null) {
            return;
        }

        Vec3 cameraPos = context.levelState().cameraRenderState.pos;

        if (cameraPos == null) {
            return;
        }

        Font font = minecraft.font;
        float yaw = getCardinalRotation(minecraft.player.getDirection());

        for (GhostLightInfo light : GhostVisionCache.getVisibleLights()) {
            renderLightLabel(
                    context,
                    cameraPos,
                    font,
                    light,
                    yaw
            );
        }
    }

    private static void renderLightLabel(
            LevelRenderContext context,
            Vec3 cameraPos,
            Font font,
            GhostLightInfo light,
            float yaw
    ) {
        BlockPos pos = light.position();

        double worldX = pos.getX() + 0.5;
        double worldY = pos.getY() + FLOOR_OFFSET;
        double worldZ = pos.getZ() + 0.5;

        double distanceSquared = cameraPos.distanceToSqr(worldX, worldY, worldZ);

        if (distanceSquared > MAX_RENDER_DISTANCE_SQUARED) {
            return;
        }

        int value = light.effectiveLight();

        Component text = createLightLabel(value);
        FormattedCharSequence textSequence = text.getVisualOrderText();

        // Negative half width and half line height centre the text on the translated origin.
        float textX = -font.width(textSequence) / 2.0F;
        float textY = -font.lineHeight / 2.0F;

        PoseStack poseStack = context.poseStack();

        poseStack.pushPose();

        // The pose stack is relative to the camera, so the world position is converted by
        // subtracting the camera position.
        poseStack.translate(
                worldX - cameraPos.x,
                worldY - cameraPos.y,
                worldZ - cameraPos.z
        );

        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        // The -90° turn about X lays the text flat on the floor. The negative Y scale that follows
        // counters font coordinates, which grow downward.
        poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));

        poseStack.scale(
                TEXT_SCALE,
                -TEXT_SCALE,
                TEXT_SCALE
        );

        context.submitNodeCollector().submitText(
                poseStack,
                textX,
                textY,
                textSequence,
                true,
                Font.DisplayMode.POLYGON_OFFSET,
                FULL_BRIGHT_LIGHT,
                WHITE,
                0,
                0
        );

        // This must pair with pushPose so the shared pose stack returns unchanged for later
        // submissions.
        poseStack.popPose();
    }

    /**
     * Any direction other than the four horizontal ones falls back to 0°, the same as NORTH.
     */
    private static float getCardinalRotation(Direction direction) {
        return switch (direction) {
            case NORTH -> 0.0F;
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            case EAST -> 270.0F;
            default -> 0.0F;
        };
    }

    /**
     * Examples: 0 gives red, 5 gives gold, and 12 gives green. Any value above 7, including
     * anything over 15, also gives green.
     */
    private static Component createLightLabel(int value) {
        ChatFormatting color;

        // Color thresholds:
        // Red    = 0
        // Orange = 1-7
        // Green  = 8-15
        if (value == 0) {
            color = ChatFormatting.RED;
        } else if (value <= 7) {
            color = ChatFormatting.GOLD;
        } else {
            color = ChatFormatting.GREEN;
        }

        return Component.literal(Integer.toString(value))
                .withStyle(color, ChatFormatting.BOLD);
    }
}
