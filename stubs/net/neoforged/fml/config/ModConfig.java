// Stand-in for NeoForge's ModConfig: only the kind of config a spec is registered as.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
