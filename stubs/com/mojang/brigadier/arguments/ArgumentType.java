// Stand-in for Mojang's brigadier (not served here): turns one word into an argument value, or null.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
