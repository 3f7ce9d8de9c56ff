/*
 * Starts the game and checks what the main entrypoint put in the registries: the startup message,
 * the two torch blocks and the item.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegistrationTest {
    @Test
    void mainEntrypointRegistersBothTorchesAndTheItemThatPlacesThem(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);

        assertTrue(game.startOutput.contains("Professor's Toolkit: Ghost Torch v1.3.0 initialized."));
        Block torch = BuiltInRegistries.BLOCK.getValue(Identifier.parse(Game.TORCH));
        Block wallTorch = BuiltInRegistries.BLOCK.getValue(Identifier.parse("professors-toolkit-ghost-torch:ghost_wall_torch"));
        assertInstanceOf(TorchBlock.class, torch);
        // Being a TorchBlock alone is not enough: the standing torch must not also be the wall
        // variant.
        assertFalse(torch instanceof WallTorchBlock);
        assertInstanceOf(WallTorchBlock.class, wallTorch);
        for (Block block : List.of(torch, wallTorch)) {
            // Both blocks give light level 14 and have an empty collision shape, so they can be
            // walked through.
            assertEquals(14, block.defaultBlockState().getLightEmission());
            assertTrue(block.defaultBlockState().getCollisionShape(null, null).isEmpty());
        }
        StandingAndWallBlockItem item = assertInstanceOf(StandingAndWallBlockItem.class,
                BuiltInRegistries.ITEM.getValue(Identifier.parse(Game.TORCH)));
        // assertSame, not equals, shows that the item holds the very registered instances: block
        // for the floor, wallBlock for walls.
        assertSame(torch, item.block);
        assertSame(wallTorch, item.wallBlock);
    }
}
