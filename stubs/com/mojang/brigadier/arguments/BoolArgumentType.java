// Stand-in for Mojang's brigadier (not served here): a true or false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    /**
     * Other words give null here; brigadier throws a syntax error instead.
     */
    @Override
    public Boolean parse(String word) {
        return word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : null;
    }
}
