// Stand-in for Minecraft's SoundEvents (not served here): the game's sounds in use.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Unlike Minecraft, which registers its sound events, this stub registers none, and the equip
     * sound's holder is direct.
     */
    public static final SoundEvent LAVA_EXTINGUISH = event("block.lava.extinguish");
    public static final SoundEvent GLASS_PLACE = event("block.glass.place");
    public static final SoundEvent GLASS_BREAK = event("block.glass.break");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(event("item.armor.equip_iron"));

    private SoundEvents() {}

    private static SoundEvent event(String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
