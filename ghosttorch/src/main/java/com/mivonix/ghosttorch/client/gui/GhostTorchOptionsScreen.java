/*
 * Builds a settings screen that edits the config: four cycle buttons pick mode, activation, color
 * and style, and two sliders set range and overlay opacity. Each widget writes its new value
 * straight into the config object fetched in init and calls save right away, so changes persist
 * without pressing Done. Closing the screen saves once more and returns to the screen that opened
 * it. Rendering adds a centered title and subtitle above the widgets.
 */
package com.mivonix.ghosttorch.client.gui;

import com.mivonix.ghosttorch.client.config.ActivationMode;
import com.mivonix.ghosttorch.client.config.GhostTorchConfig;
import com.mivonix.ghosttorch.client.config.GhostTorchConfigManager;
import com.mivonix.ghosttorch.client.config.GhostTorchMode;
import com.mivonix.ghosttorch.client.config.GhostVisionColorPreset;
import com.mivonix.ghosttorch.client.config.GhostVisionRenderStyle;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class GhostTorchOptionsScreen extends Screen {
    private static final Component TITLE = Component.literal("Ghost Torch Settings");
    private static final Component MODE_LABEL = Component.literal("Ghost Torch Mode");
    private static final Component ACTIVATION_LABEL = Component.literal("Activation Mode");
    private static final Component COLOR_LABEL = Component.literal("Color");
    private static final Component STYLE_LABEL = Component.literal("Render Style");
    private static final Component DONE = Component.translatable("gui.done");

    private final Screen parent;

    public static Screen createToolkitScreen(Screen parent) {
        return new GhostTorchOptionsScreen(parent);
    }

    public GhostTorchOptionsScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void init() {
        // All widgets below capture this one config object and mutate it directly.
        GhostTorchConfig config = GhostTorchConfigManager.get();
        int buttonWidth = 260;
        // Centers a 260-wide column; a 400-wide screen gives left = 70.
        int left = (this.width - buttonWidth) / 2;
        // The widget block spans 172 pixels (Done at 152 plus its height of 20), so this centers
        // it but never above 58, just below the subtitle at 48. A height of 240 gives 34, raised
        // to 58, and a height of 480 gives 154.
        int firstRow = Math.max(58, (this.height - 172) / 2);
        int rowSpacing = 24;

        // Cycles through every mode, starting from the current one; each change is stored and
        // saved immediately.
        CycleButton<GhostTorchMode> modeButton = CycleButton.builder(GhostTorchOptionsScreen::modeText, config.ghostTorchMode)
                .withValues(GhostTorchMode.values())
                .create(left, firstRow, buttonWidth, 20, MODE_LABEL, (button, value) -> {
                    config.ghostTorchMode = value;
                    GhostTorchConfigManager.save();
                });
        addRenderableWidget(modeButton);

        CycleButton<ActivationMode> activationButton = CycleButton.builder(GhostTorchOptionsScreen::activationText, config.activationMode)
                .withValues(ActivationMode.values())
                .create(left, firstRow + 26, buttonWidth, 20, ACTIVATION_LABEL, (button, value) -> {
                    config.activationMode = value;
                    GhostTorchConfigManager.save();
                });
        addRenderableWidget(activationButton);

        addRenderableWidget(new RangeSlider(left, firstRow + rowSpacing * 2, buttonWidth, config));
        addRenderableWidget(new OpacitySlider(left, firstRow + rowSpacing * 3, buttonWidth, config));

        CycleButton<GhostVisionColorPreset> colorButton = CycleButton.builder(
                        preset -> Component.literal(preset.displayName()),
                        config.colorPreset
                )
                .withValues(GhostVisionColorPreset.values())
                .create(left, firstRow + rowSpacing * 4, buttonWidth, 20, COLOR_LABEL, (button, value) -> {
                    config.colorPreset = value;
                    GhostTorchConfigManager.save();
                });
        addRenderableWidget(colorButton);

        CycleButton<GhostVisionRenderStyle> styleButton = CycleButton.builder(
                        style -> Component.literal(style.displayName()),
                        config.renderStyle
                )
                .withValues(GhostVisionRenderStyle.values())
                .create(left, firstRow + rowSpacing * 5, buttonWidth, 20, STYLE_LABEL, (button, value) -> {
                    config.renderStyle = value;
                    GhostTorchConfigManager.save();
                });
        addRenderableWidget(styleButton);

        // Done goes through onClose, so it saves and returns to the parent like any other close.
        addRenderableWidget(Button.builder(DONE, button -> onClose())
                .bounds(left, firstRow + 152, buttonWidth, 20)
                .build());
    }

    @Override
    public void onClose() {
        // Saves even if no widget changed, which covers closing paths other than the Done button.
        GhostTorchConfigManager.save();
        // Navigation to the parent happens only when the client reference is set.
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(parent);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The title and grey subtitle are drawn at fixed y positions 28 and 48, above the first
        // widget row, which starts at 58 or lower.
        graphics.centeredText(this.font, TITLE, this.width / 2, 28, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("Ghost Vision behavior and appearance"), this.width / 2, 48, 0xFFAAAAAA);
    }

    /**
     * Exhaustive switch over the mode enum, so a new constant needs a case here or compilation
     * fails.
     */
    private static Component modeText(GhostTorchMode mode) {
        return switch (mode) {
            case CUSTOM -> Component.literal("Custom Torch");
            case VANILLA -> Component.literal("Vanilla Torches");
            case BOTH -> Component.literal("Custom + Vanilla");
            case DISABLED -> Component.literal("Disabled");
        };
    }

    private static Component activationText(ActivationMode mode) {
        return switch (mode) {
            case HOLD_ITEM -> Component.literal("Hold Item");
            case HOLD_ITEM_SHIFT -> Component.literal("Hold Item + Shift");
            case TOGGLE -> Component.literal("Permanent Toggle");
        };
    }

    /**
     * Maps the 0..1 slider position linearly onto a whole-block range of 16 to 128.
     */
    private static final class RangeSlider extends AbstractSliderButton {
        private static final int MIN_RANGE = 16;
        private static final int MAX_RANGE = 128;

        private final GhostTorchConfig config;

        private RangeSlider(int x, int y, int width, GhostTorchConfig config) {
            // The initial position is the range's fraction of the span: a range of 32 gives 16 /
            // 112 ≈ 0.143. The range must already lie in 16..128, as sanitize enforces, to keep
            // this within 0..1.
            super(x, y, width, 20, Component.empty(), (config.ghostVisionRange - MIN_RANGE) / (double) (MAX_RANGE - MIN_RANGE));
            this.config = config;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal("Range: " + config.ghostVisionRange + " blocks"));
        }

        @Override
        protected void applyValue() {
            // Rounds to whole blocks: position 0.5 gives 16 + 56 = 72, and 1.0 gives 128.
            config.ghostVisionRange = MIN_RANGE + (int) Math.round(this.value * (MAX_RANGE - MIN_RANGE));
            updateMessage();
            // Saves on every value change, so dragging the slider writes the config repeatedly.
            GhostTorchConfigManager.save();
        }
    }

    /**
     * Follows the same pattern as RangeSlider, but maps the position onto an opacity of 0.05 to
     * 1.0 without rounding.
     */
    private static final class OpacitySlider extends AbstractSliderButton {
        private static final float MIN_OPACITY = 0.05F;
        private static final float MAX_OPACITY = 1.0F;

        private final GhostTorchConfig config;

        private OpacitySlider(int x, int y, int width, GhostTorchConfig config) {
            super(x, y, width, 20, Component.empty(), (config.overlayOpacity - MIN_OPACITY) / (MAX_OPACITY - MIN_OPACITY));
            this.config = config;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Shows opacity as a rounded percentage, so 0.05 reads "5%".
            setMessage(Component.literal("Opacity: " + Math.round(config.overlayOpacity * 100.0F) + "%"));
        }

        @Override
        protected void applyValue() {
            // Position 0 gives 0.05 and 1.0 gives 1.0, so this slider can never make the overlay
            // fully transparent.
            config.overlayOpacity = MIN_OPACITY + (float) this.value * (MAX_OPACITY - MIN_OPACITY);
            updateMessage();
            GhostTorchConfigManager.save();
        }
    }
}
