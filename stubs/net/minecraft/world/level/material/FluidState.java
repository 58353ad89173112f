// Stand-in for Minecraft's FluidState (not served here).
package net.minecraft.world.level.material;

public record FluidState(Fluid type) {
    public Fluid getType() {
        return type;
    }
}
