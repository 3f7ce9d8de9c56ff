// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value that the subclass maps and shows.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Moves the slider, as a drag does: clamped to 0..1, applied when it changed. */
    public void setValue(double newValue) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, newValue));
        if (value != old) {
            applyValue();
        }
        updateMessage();
    }
}
