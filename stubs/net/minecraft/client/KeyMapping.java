// Stand-in for Minecraft's KeyMapping (not served here): a named key that counts its presses until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    public final String name;
    public final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The keyboard presses a key once. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) if (mapping.keyCode == keyCode) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The key's name: for a letter key, its letter. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) keyCode));
    }

    public record Category(Identifier id) {
        public static final Category MISC = new Category(Identifier.fromNamespaceAndPath("minecraft", "misc"));
    }
}
