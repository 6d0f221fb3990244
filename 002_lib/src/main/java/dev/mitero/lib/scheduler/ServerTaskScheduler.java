package dev.mitero.lib.scheduler;

import dev.mitero.lib.ThienjesLib;
import dev.mitero.lib.config.ThienjesLibConfig;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class ServerTaskScheduler {
    private static final Queue<Runnable> TASKS = new ConcurrentLinkedQueue<>();
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private ServerTaskScheduler() {
    }

    /**
     * The compare-and-set lets only the first caller register the listener, even across threads.
     */
    public static void init() {
        if (INITIALIZED.compareAndSet(false, true)) {
            NeoForge.EVENT_BUS.addListener(ServerTaskScheduler::onServerTick);
        }
    }

    /**
     * Any thread may enqueue. Tasks run later, during server ticks, in the order they were added.
     */
    public static void execute(Runnable task) {
        TASKS.add(Objects.requireNonNull(task, "task"));
    }

    public static int pendingTasks() {
        return TASKS.size();
    }

    /**
     * Runs at most the configured budget each tick and leaves the rest for later ticks. A throwing
     * task is logged and the loop moves on.
     */
    private static void onServerTick(ServerTickEvent.Post event) {
        int budget = ThienjesLibConfig.SCHEDULER_BUDGET.get();
        for (int i = 0; i < budget; i++) {
            Runnable task = TASKS.poll();
            if (task == null) {
                return;
            }

            try {
                task.run();
            } catch (Throwable throwable) {
                ThienjesLib.LOGGER.error("A scheduled Marlowe's Lib task failed", throwable);
            }
        }
    }
}
