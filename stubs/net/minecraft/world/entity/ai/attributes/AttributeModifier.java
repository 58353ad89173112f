// Stand-in for Minecraft's AttributeModifier (not served here).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public enum Operation {
        /** Multiplies the whole value by (1 + amount). */
        ADD_MULTIPLIED_TOTAL
    }
}
