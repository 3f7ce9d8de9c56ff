package com.mivonix.ghosttorch.client.vision;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mivonix.ghosttorch.client.config.GhostTorchConfig;
import com.mivonix.ghosttorch.client.config.GhostTorchConfigManager;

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

/**
 * Renders the active Spawn Vision overlay in the world.
 *
 * Each visible marker is projected onto the floor plane and drawn as either a light
 * level label or a text glyph, depending on the currently selected mode.
 */
public final class GhostVisionRenderer {
    private static final float TEXT_SCALE = 0.025F;
    /**
     * The marker positions are the empty cells above the floor, so this lifts the text just above
     * the floor's top face.
     */
    private static final double FLOOR_OFFSET = 0.0125D;
    /**
     * Packed light with both the block and sky channels at maximum, so labels ignore world
     * lighting.
     */
    private static final int FULL_BRIGHT_LIGHT = 0xF000F0;
    private static final int WHITE = 0xFFFFFFFF;

    private GhostVisionRenderer() {
    }

    /** Registers the world render event used by the overlay renderer. */
    public static void initialize() {
        LevelRenderEvents.COLLECT_SUBMITS.register(GhostVisionRenderer::render);
    }

    /** Renders the currently visible Spawn Vision markers for the active mode. */
    private static void render(LevelRenderContext context) {
        long nowMs = System.currentTimeMillis();
        // Read every frame, because reading the alpha also advances the fade state.
        float visionAlpha = GhostVisionController.getVisionAlpha(nowMs);
        // Skip rendering until the scanner has live data and Spawn Vision has become visible.
        if (!GhostVisionCache.isActive() || GhostVisionCache.getVisibleLights().isEmpty() || visionAlpha <= 0.001F) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }

        Vec3 cameraPosition = context.levelState().cameraRenderState.pos;
        if (cameraPosition == null) {
            return;
        }

        Font font = client.font;
        float cardinalRotation = getCardinalRotation(client.player.getDirection());
        GhostVisionMode mode = GhostVisionController.getCurrentMode();
        GhostTorchConfig config = GhostTorchConfigManager.get();
        // The three factors multiply. Example: fade 1.0, opacity 0.5 and transition 0.5 give 0.25,
        // an alpha byte of 64.
        int fadeColor = withAlpha(WHITE, visionAlpha * config.overlayOpacity * GhostVisionController.getTransitionAlpha(nowMs));
        for (GhostLightInfo lightInfo : GhostVisionCache.getVisibleLights()) {
            // The two overlay modes intentionally use very different visual styles.
            switch (mode) {
                case NORMAL -> renderNormalLightLabel(context, cameraPosition, font, lightInfo, cardinalRotation, fadeColor);
                case SPAWN -> renderSpawnMarker(context, cameraPosition, font, lightInfo, cardinalRotation, fadeColor);
            }
        }
    }

    /** Draws the numeric light-level label used by NORMAL mode. */
    private static void renderNormalLightLabel(
            LevelRenderContext context,
            Vec3 cameraPosition,
            Font font,
            GhostLightInfo lightInfo,
            float cardinalRotation,
            int color
    ) {
        BlockPos position = lightInfo.position();
        // Adding 0.5 centres the text on the block horizontally.
        double x = position.getX() + 0.5D;
        double y = position.getY() + FLOOR_OFFSET;
        double z = position.getZ() + 0.5D;

        // Skip labels beyond the configured vision range.
        GhostTorchConfig config = GhostTorchConfigManager.get();
        double renderDistance = config.ghostVisionRange;
        // Squared distances avoid a square root. Example: a range of 16 gives a limit of 256.
        if (cameraPosition.distanceToSqr(x, y, z) > renderDistance * renderDistance) {
            return;
        }

        Component label = createLightLabel(lightInfo.effectiveLight());
        renderGroundText(context, cameraPosition, font, label.getVisualOrderText(), x, y, z, cardinalRotation, TEXT_SCALE, color);
    }

    /** Draws the styled marker glyph used by SPAWN mode. */
    private static void renderSpawnMarker(
            LevelRenderContext context,
            Vec3 cameraPosition,
            Font font,
            GhostLightInfo lightInfo,
            float cardinalRotation,
            int color
    ) {
        BlockPos position = lightInfo.position();
        double x = position.getX() + 0.5D;
        double y = position.getY() + FLOOR_OFFSET;
        double z = position.getZ() + 0.5D;

        GhostTorchConfig config = GhostTorchConfigManager.get();
        double renderDistance = config.ghostVisionRange;
        if (cameraPosition.distanceToSqr(x, y, z) > renderDistance * renderDistance) {
            return;
        }

        // The marker glyph and scale come from the selected render style, the colour from the spawn marker setting.
        Component marker = Component.literal(config.renderStyle.glyph())
                .withStyle(style -> style.withColor(config.spawnMarkerRgb()).withBold(true));
        renderGroundText(context, cameraPosition, font, marker.getVisualOrderText(), x, y, z, cardinalRotation, config.renderStyle.scale(), color);
    }

    /** Projects a floor-anchored text object into the correct 3D orientation. */
    private static void renderGroundText(
            LevelRenderContext context,
            Vec3 cameraPosition,
            Font font,
            FormattedCharSequence text,
            double x,
            double y,
            double z,
            float cardinalRotation,
            float scale,
            int color
    ) {
        // Centre the text mesh before the matrix transform places it on the chosen block.
        float textX = -font.width(text) / 2.0F;
        float textY = -(font.lineHeight) / 2.0F;

        PoseStack poseStack = context.poseStack();
        // This must pair with popPose below, or each marker's transform leaks into the next one.
        poseStack.pushPose();
        poseStack.translate(x - cameraPosition.x, y - cameraPosition.y, z - cameraPosition.z);
        // Rotate around the vertical axis first so the text matches the player's facing direction.
        poseStack.mulPose(Axis.YP.rotationDegrees(cardinalRotation));
        // Tilting -90 degrees about X lays the text flat on the floor. The negative Y scale then
        // counters the font's downward-growing Y axis.
        poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
        poseStack.scale(scale, -scale, scale);

        // The renderer is submitting raw text geometry directly instead of using the GUI compositor.
        context.submitNodeCollector().submitText(
                poseStack,
                textX,
                textY,
                text,
                true,
                Font.DisplayMode.POLYGON_OFFSET,
                FULL_BRIGHT_LIGHT,
                color,
                0,
                0
        );
        poseStack.popPose();
    }

    /** Replaces the alpha byte of an ARGB colour while preserving its RGB bits. */
    private static int withAlpha(int argb, float alpha) {
        // Clamped to 0..255 for factors outside 0..1. Example: 0.25 * 255 = 63.75, which rounds to
        // 64.
        int alphaByte = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
        return (argb & 0x00FFFFFF) | (alphaByte << 24);
    }

    /** Converts a horizontal facing direction into degrees for the label rotation. */
    private static float getCardinalRotation(Direction direction) {
        return switch (direction) {
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            case NORTH -> 0.0F;
            case EAST -> 270.0F;
            // Vertical directions fall back to the north rotation.
            default -> 0.0F;
        };
    }

    /** Formats a numeric light level into a styled component that shifts colour by magnitude. */
    private static Component createLightLabel(int lightLevel) {
        ChatFormatting color;
        // Use strong semantic colours so the player can judge spawnability at a glance.
        if (lightLevel == 0) {
            color = ChatFormatting.RED;
        } else if (lightLevel <= 7) {
            color = ChatFormatting.GOLD;
        } else {
            color = ChatFormatting.GREEN;
        }

        return Component.literal(Integer.toString(lightLevel))
                .withStyle(color, ChatFormatting.BOLD);
    }
}
