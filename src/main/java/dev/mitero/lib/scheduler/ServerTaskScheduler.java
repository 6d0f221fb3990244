/*
 * Runs queued runnables on the server tick, after each tick completes. init registers the tick
 * handler once, and tasks queued before it is called wait until it is. Schedule calls add tasks to
 * one shared concurrent queue. Each tick the handler polls a bounded number of tasks: it counts
 * down delayed ones and requeues them, drops cancelled ones and runs the ones that are due.
 * Cancelling and running compete for one claimed flag, so at most one of them wins.
 */
package dev.mitero.lib.scheduler;

import dev.mitero.lib.ThienjesLib;
import dev.mitero.lib.config.ThienjesLibConfig;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Tiny in-process scheduler for small mod-internal tasks.
 * <p>
 * It supports immediate and delayed execution on the server tick, with a per-tick
 * budget taken from the config.
 */
public final class ServerTaskScheduler {
    /**
     * Any thread may add tasks, but only the tick handler removes them, and delayed tasks go back
     * to the tail.
     */
    private static final Queue<ScheduledTask> TASKS = new ConcurrentLinkedQueue<>();
    /**
     * Makes repeated init calls register the listener just once.
     */
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private ServerTaskScheduler() {
    }

    public static void init() {
        if (INITIALIZED.compareAndSet(false, true)) {
            NeoForge.EVENT_BUS.addListener(ServerTaskScheduler::onServerTick);
        }
    }

    public static void execute(Runnable task) {
        schedule(task, 0L);
    }

    public static ScheduledTask submit(Runnable task) {
        return schedule(task, 0L);
    }

    /**
     * Each visit either counts the delay down by one or runs the task, so a delay of 2 runs on the
     * third visit.
     */
    public static ScheduledTask schedule(Runnable task, long delayTicks) {
        if (task == null) throw new NullPointerException("task");
        if (delayTicks < 0L) throw new IllegalArgumentException("delayTicks must be non-negative");
        ScheduledTask scheduled = new ScheduledTask(task, delayTicks);
        TASKS.add(scheduled);
        return scheduled;
    }

    /**
     * Cancelled tasks are still counted until a tick polls them and drops them.
     */
    public static int pendingTasks() {
        return TASKS.size();
    }

    /**
     * A throwing task is logged and the loop moves on.
     */
    private static void onServerTick(ServerTickEvent.Post event) {
        int budget = ThienjesLibConfig.SCHEDULER_BUDGET.get();
        int inspected = 0;
        // Taking the size first limits the pass to the tasks present when the tick began. Requeued
        // tasks and newly added tasks wait for the next tick.
        int limit = TASKS.size();

        // Cancelled and delayed tasks use up budget too. With a budget of 3 and 10 queued tasks, 3
        // are inspected, and a budget of 0 inspects none.
        while (inspected++ < limit && budget-- > 0) {
            ScheduledTask task = TASKS.poll();
            if (task == null) return;
            // A cancelled task is dropped because it is not requeued.
            if (task.cancelled.get()) continue;
            if (task.remainingTicks > 0L) {
                task.remainingTicks--;
                TASKS.add(task);
                continue;
            }
            // Running and cancelling both claim the task first, so a cancel that loses returns false.
            if (!task.claimed.compareAndSet(false, true)) continue;
            try {
                task.runnable.run();
            } catch (Throwable throwable) {
                ThienjesLib.LOGGER.error("A scheduled Mitero's Lib task failed", throwable);
            } finally {
                // The task is marked completed even if it threw, so isDone returns true.
                task.completed.set(true);
            }
        }
    }

    /**
     * Only the tick handler changes remainingTicks, while the atomic flags are shared with callers
     * on other threads.
     */
    public static final class ScheduledTask {
        private final Runnable runnable;
        private final AtomicBoolean cancelled = new AtomicBoolean();
        private final AtomicBoolean completed = new AtomicBoolean();
        private final AtomicBoolean claimed = new AtomicBoolean();
        private long remainingTicks;

        private ScheduledTask(Runnable runnable, long remainingTicks) {
            this.runnable = runnable;
            this.remainingTicks = remainingTicks;
        }

        /**
         * Returns false if the task has already started running or was already cancelled. A
         * successful cancel makes the handler drop the task without running it.
         */
        public boolean cancel() {
            return claimed.compareAndSet(false, true) && cancelled.compareAndSet(false, true);
        }

        public boolean isCancelled() {
            return cancelled.get();
        }

        public boolean isDone() {
            // Becomes true as soon as cancel succeeds, even before the queue removes the task.
            return completed.get() || cancelled.get();
        }
    }
}
