/*
 * Checks mod construction through Loader: its startup log lines, the registered COMMON config and
 * a single tick listener even after repeated loads. It also checks the config's defaults and the
 * clamping of the scheduler budget.
 */
package dev.mitero.lib;

import static org.junit.jupiter.api.Assertions.*;

import dev.mitero.lib.config.ThienjesLibConfig;
import dev.mitero.lib.scheduler.ServerTaskScheduler;

import java.util.concurrent.atomic.AtomicInteger;

import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ThienjesLibTest {
    @Test
    void loadingRegistersConfigListensForSetupAndTicksTasksOnce() {
        String log = Loader.logged(() -> {
            Loader.load();
            // The second load must still leave only one tick listener, which the delay check below
            // relies on.
            Loader.load();
        });
        assertTrue(log.contains("Marlowe's Lib 1.2.3 initialized"), log);
        assertTrue(log.contains("Common services are ready"), log);
        // The container holds the very spec object as its COMMON config.
        assertSame(ThienjesLibConfig.SPEC, Loader.CONTAINER.getConfig(ModConfig.Type.COMMON));

        // A second tick listener would count the delay down twice in one tick.
        ServerTaskScheduler.init();
        AtomicInteger runs = new AtomicInteger();
        // A delay of 1 is counted down on the first tick and runs on the second.
        ServerTaskScheduler.schedule(runs::incrementAndGet, 1L);
        Loader.tick();
        assertEquals(0, runs.get());
        Loader.tick();
        assertEquals(1, runs.get());
    }

    @Test
    void commonConfigHasItsDefaultsAndTheBudgetStaysInRange() {
        Loader.load();
        assertFalse(ThienjesLibConfig.ENABLE_DEBUG_LOGGING.get());
        assertEquals(256, ThienjesLibConfig.SCHEDULER_BUDGET.get());
        Loader.fill("general.enableDebugLogging", true);
        // 0 is below the range, so IntValue.set raises it to 1.
        Loader.fill("general.schedulerBudget", 0);
        assertTrue(ThienjesLibConfig.ENABLE_DEBUG_LOGGING.get());
        assertEquals(1, ThienjesLibConfig.SCHEDULER_BUDGET.get());
        // 5000 is above the range, so it is lowered to the maximum, 4096.
        Loader.fill("general.schedulerBudget", 5000);
        assertEquals(4096, ThienjesLibConfig.SCHEDULER_BUDGET.get());
        // Both values go back to their defaults so that later tests see them.
        Loader.fill("general.enableDebugLogging", false);
        Loader.fill("general.schedulerBudget", 256);
    }
}
