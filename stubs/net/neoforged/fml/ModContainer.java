// Stand-in for NeoForge's ModContainer (not served here): the loaded mod, as handed to its constructor.
package net.neoforged.fml;

public class ModContainer {}
