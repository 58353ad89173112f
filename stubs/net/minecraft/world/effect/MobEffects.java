// Stand-in for Minecraft's MobEffects (not served here): the effects in use.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect("fire_resistance"));

    private MobEffects() {}
}
