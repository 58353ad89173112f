// Stand-in for Minecraft's Component (not served here): plain text, or a translation key with arguments that
// getString() resolves through the lang files on the classpath (assets/<namespace>/lang/en_us.json).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;
    private ChatFormatting color;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** Adds a namespace's English lang file, as the game does for each loaded mod. */
    public static void loadLanguage(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
            LANGUAGE.putAll(entries);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public String getString() {
        if (args == null) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return String.format(LANGUAGE.getOrDefault(text, text), resolved);
    }

    /** The text as a player sees it, with its colour. */
    @Override
    public String toString() {
        return (color == null ? "" : "(" + color.name().toLowerCase() + ") ") + getString();
    }
}
