// Stand-in for Minecraft's ChatFormatting (not served here): the text colours in use.
package net.minecraft;

public enum ChatFormatting { AQUA, DARK_AQUA }
