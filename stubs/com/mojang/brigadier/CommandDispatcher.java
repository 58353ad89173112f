// Stand-in for Mojang's brigadier (not served here): parses a command line against the registered tree
// and runs the command of the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public List<String> getRootNames() {
        return roots.stream().map(root -> root.literal).toList();
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = null;
            for (ArgumentBuilder<S, ?> child : candidates) {
                Object value = child.parse(word);
                if (value == null) continue;
                if (child instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(argument.name, value);
                node = child;
                break;
            }
            if (node == null) break;
            candidates = node.children;
        }
        // Unknown or incomplete input throws IllegalArgumentException here, while brigadier's
        // execute throws its checked CommandSyntaxException.
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: /" + input.trim());
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
