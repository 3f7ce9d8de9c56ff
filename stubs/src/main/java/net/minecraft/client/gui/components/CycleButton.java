// Stand-in for Minecraft's CycleButton: pressing moves to the next value and calls back; its message
// reads "label: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final Component label;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Builder<T> builder, Component label, OnValueChange<T> onValueChange) {
        super(label);
        this.valueText = builder.valueText;
        this.values = builder.values;
        this.label = label;
        this.onValueChange = onValueChange;
        this.value = builder.initial;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, T initial) {
        return new Builder<>(valueText, initial);
    }

    @Override
    public void onPress() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    private void updateMessage() {
        setMessage(Component.literal(label.getString() + ": " + valueText.apply(value).getString()));
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final Function<T, Component> valueText;
        private final T initial;
        private List<T> values = List.of();

        private Builder(Function<T, Component> valueText, T initial) {
            this.valueText = valueText;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(this, label, onValueChange);
        }
    }
}
