/*
 * Builds one common config spec in a static block, holding a debug-logging flag and a per-tick
 * scheduler task budget under a general section; SPEC is what the mod entry point registers.
 */
package dev.mitero.lib.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ThienjesLibConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING;
    public static final ModConfigSpec.IntValue SCHEDULER_BUDGET;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.comment("Marlowe's Lib common settings").push("general");
        ENABLE_DEBUG_LOGGING = builder
                .comment("Enables verbose diagnostic logging. Keep disabled in production.")
                .define("enableDebugLogging", false);
        // The accepted range is 1 to 4096 with a default of 256, so a zero budget cannot be
        // configured.
        SCHEDULER_BUDGET = builder
                .comment("Maximum scheduled tasks executed per server tick")
                .defineInRange("schedulerBudget", 256, 1, 4096);
        builder.pop();
        SPEC = builder.build();
    }

    private ThienjesLibConfig() {
    }
}
