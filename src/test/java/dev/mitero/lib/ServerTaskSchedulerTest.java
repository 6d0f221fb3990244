/*
 * Drives ServerTaskScheduler through its real tick listener by posting tick events with Loader,
 * numbering the ticks so that each run is recorded as name@tick. The task queue is static, so
 * before each test the mod is loaded and any tasks left by other tests are ticked away. After each
 * test the budget goes back to 256.
 */
package dev.mitero.lib;

import static org.junit.jupiter.api.Assertions.*;

import dev.mitero.lib.scheduler.ServerTaskScheduler;
import dev.mitero.lib.scheduler.ServerTaskScheduler.ScheduledTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerTaskSchedulerTest {
    private final List<String> ran = new ArrayList<>();
    private int tick;

    @BeforeEach
    void loadAndDrain() {
        Loader.load();
        // Draining uses Loader.tick directly, so the tick counter here stays at 0.
        while (ServerTaskScheduler.pendingTasks() > 0) {
            Loader.tick();
        }
    }

    @AfterEach
    void restoreBudget() {
        Loader.fill("general.schedulerBudget", 256);
    }

    private void tick() {
        tick++;
        Loader.tick();
    }

    private Runnable record(String name) {
        // The tick is read when the task runs, not when it is queued.
        return () -> ran.add(name + "@" + tick);
    }

    @Test
    void tasksRunOnTheNextTickInOrder() {
        ServerTaskScheduler.execute(record("a"));
        ServerTaskScheduler.submit(record("b"));
        assertEquals(2, ServerTaskScheduler.pendingTasks());
        tick();
        assertEquals(List.of("a@1", "b@1"), ran);
        assertEquals(0, ServerTaskScheduler.pendingTasks());
    }

    @Test
    void aDelayOfNRunsOnTickNPlusOne() {
        // Ticks 1 and 2 count the delay of 2 down, and tick 3 runs the task.
        ServerTaskScheduler.schedule(record("late"), 2L);
        tick();
        tick();
        tick();
        assertEquals(List.of("late@3"), ran);
    }

    @Test
    void cancelBeforeTheRunDropsTheTaskAndAfterItAnswersFalse() {
        ScheduledTask dropped = ServerTaskScheduler.submit(record("dropped"));
        ScheduledTask done = ServerTaskScheduler.submit(record("done"));
        // Cancelling claims the task, so the tick drops it without running it.
        assertTrue(dropped.cancel());
        tick();
        assertEquals(List.of("done@1"), ran);
        assertTrue(dropped.isCancelled() && dropped.isDone());
        // done was claimed by its run, so a later cancel fails.
        assertFalse(done.cancel());
        assertFalse(done.isCancelled());
        assertTrue(done.isDone());
    }

    @Test
    void theBudgetCountsEveryEntryLookedAt() {
        // With a budget of 2, tick 1 drops the cancelled entry and counts waiting down to 0, which
        // uses up the budget before third. Tick 2 then runs third and the re-queued waiting task,
        // in that order.
        Loader.fill("general.schedulerBudget", 2);
        ServerTaskScheduler.submit(record("cancelled")).cancel();
        ServerTaskScheduler.schedule(record("waiting"), 1L);
        ServerTaskScheduler.execute(record("third"));
        tick();
        assertEquals(List.of(), ran);
        tick();
        assertEquals(List.of("third@2", "waiting@2"), ran);
    }

    @Test
    void aTaskQueuedDuringATickWaitsForTheNext() {
        // The inner execute runs on tick 1 after the size limit was taken, so queued runs on tick
        // 2.
        ServerTaskScheduler.execute(() -> ServerTaskScheduler.execute(record("queued")));
        tick();
        assertEquals(List.of(), ran);
        tick();
        assertEquals(List.of("queued@2"), ran);
    }

    @Test
    void aThrowingTaskIsLoggedAndDoneAndTheTickGoesOn() {
        ScheduledTask failing = ServerTaskScheduler.submit(() -> {
            throw new IllegalStateException("boom");
        });
        ServerTaskScheduler.execute(record("next"));
        String log = Loader.logged(this::tick);
        assertTrue(log.contains("task failed") && log.contains("IllegalStateException: boom"), log);
        // A throwing task is still marked completed, and the claim taken before its run makes
        // cancel fail.
        assertTrue(failing.isDone());
        assertFalse(failing.cancel());
        assertEquals(List.of("next@1"), ran);
    }

    @Test
    void aNullTaskAndANegativeDelayAreRefused() {
        // execute passes the null to schedule, which throws.
        assertThrows(NullPointerException.class, () -> ServerTaskScheduler.execute(null));
        assertThrows(IllegalArgumentException.class, () -> ServerTaskScheduler.schedule(record("x"), -1L));
    }
}
