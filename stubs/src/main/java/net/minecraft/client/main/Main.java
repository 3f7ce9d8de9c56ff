// Stand-in for the Minecraft client with Fabric: loads the mods as Fabric does, then plays the game
// from typed commands, one a line, and prints what the game would show.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Objects;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private static final long WINDOW = 1L;

    private Main() {
    }

    /** Starts the game in the folder args[0] (default "run") and reads commands until input ends. */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        FabricLoader.launch(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                command(line);
            } catch (RuntimeException e) {
                print("error " + e);
            }
        }
    }

    /** Runs one command line. */
    public static void command(String line) throws InterruptedException {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        switch (a[0]) {
            case "" -> { }
            case "block" -> mc.level.setBlock(pos(a, 1), state(a[4], a.length > 5 ? a[5] : null));
            case "fill" -> {
                BlockState state = state(a[7], null);
                for (BlockPos pos : BlockPos.betweenClosed(pos(a, 1), pos(a, 4))) {
                    mc.level.setBlock(pos, state);
                }
            }
            case "sky" -> mc.level.skyLight = Integer.parseInt(a[1]);
            case "player" -> {
                if (mc.player == null) {
                    mc.level = new ClientLevel();
                    mc.player = new LocalPlayer();
                }
                BlockPos at = pos(a, 1);
                mc.player.position = new Vec3(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
                mc.player.facing = direction(a[4]);
            }
            case "hold" -> {
                ItemStack stack = a[2].equals("empty") ? ItemStack.EMPTY
                        : new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(a[2])), "no item " + a[2]));
                if (a[1].equals("off")) {
                    mc.player.offHand = stack;
                } else {
                    mc.player.mainHand = stack;
                }
            }
            case "sneak" -> mc.player.sneaking = a[1].equals("on");
            case "look" -> mc.hitResult = a[1].equals("none")
                    ? new BlockHitResult(HitResult.Type.MISS, mc.player.blockPosition(), Direction.UP)
                    : new BlockHitResult(HitResult.Type.BLOCK, pos(a, 1), direction(a[4]));
            case "pause" -> mc.paused = a[1].equals("on");
            case "leave" -> {
                mc.player = null;
                mc.level = null;
                mc.hitResult = null;
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                    Thread.sleep(50);
                }
            }
            case "render" -> {
                if (mc.player != null) {
                    LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(mc.player.getEyePosition()));
                }
            }
            case "scroll" -> mc.mouseHandler.onScroll(WINDOW, 0.0, Double.parseDouble(a[1]));
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    mc.setScreenAndShow(api.getModConfigScreenFactory().create(mc.screen));
                }
            }
            case "screen" -> {
                Objects.requireNonNull(mc.screen, "no screen is open").extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0F);
                for (int i = 0; i < mc.screen.widgets().size(); i++) {
                    print("widget " + i + " " + mc.screen.widgets().get(i).getMessage().getString());
                }
            }
            case "click" -> widget(mc, a[1]).onPress();
            case "slide" -> ((AbstractSliderButton) widget(mc, a[1])).setValue(Double.parseDouble(a[2]));
            case "esc" -> Objects.requireNonNull(mc.screen, "no screen is open").onClose();
            default -> print("unknown command " + a[0]);
        }
    }

    public static void print(String line) {
        System.out.println(line);
    }

    /** A coordinate as printed: at most four decimals, no trailing zeros. */
    public static String num(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static Direction direction(String name) {
        return Direction.valueOf(name.toUpperCase());
    }

    private static BlockState state(String id, String facing) {
        Block block = Objects.requireNonNull(BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)), "no block " + id);
        BlockState state = block.defaultBlockState();
        return facing == null ? state : state.setValue(WallTorchBlock.FACING, direction(facing));
    }

    private static AbstractWidget widget(Minecraft mc, String index) {
        return Objects.requireNonNull(mc.screen, "no screen is open").widgets().get(Integer.parseInt(index));
    }
}
