// Stand-in for Mojang's InputConstants (not served here): key codes as GLFW numbers them.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_V = 86;

    private InputConstants() {}

    public enum Type { KEYSYM }
}
