// Stand-in for NeoForge's ModContainer: a mod's id and version, and the config specs it registers.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final ModInfo modInfo;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    /**
     * This takes a bare id and version, while NeoForge's ModContainer is abstract and built from
     * the mod's IModInfo.
     */
    public ModContainer(String modId, String version) {
        this.modInfo = new ModInfo(modId, version);
    }

    public ModInfo getModInfo() {
        return modInfo;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public ModConfigSpec getConfig(ModConfig.Type type) {
        return configs.get(type);
    }

    public record ModInfo(String modId, String version) {
        public String getVersion() {
            return version;
        }
    }
}
