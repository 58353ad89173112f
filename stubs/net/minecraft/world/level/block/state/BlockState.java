// Stand-in for Minecraft's BlockState (not served here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final String name;
    private final FluidState fluidState;

    public BlockState(Block block, String name, Fluid fluid) {
        this.block = block;
        this.name = name;
        this.fluidState = new FluidState(fluid);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public FluidState getFluidState() {
        return fluidState;
    }

    @Override
    public String toString() {
        // Only the given name; Minecraft prints the block and its property values.
        return name;
    }
}
