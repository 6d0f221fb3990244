/*
 * Checks the library's small helpers: debug logging gated by the config flag, building and
 * checking identifiers, converting seconds and minutes to ticks, joining paths with slashes,
 * listening on an event bus and resyncing advancements. Most tests call the helpers directly. The
 * logging test first loads the mod through Loader so that Loader.fill can find the flag in the
 * registered config, and it reads the output that Loader.logged captures from standard error.
 */
package dev.mitero.lib;

import static org.junit.jupiter.api.Assertions.*;

import dev.mitero.lib.advancement.LibAdvancements;
import dev.mitero.lib.event.LibEvents;
import dev.mitero.lib.util.LibLog;
import dev.mitero.lib.util.LibUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.Test;

class LibHelpersTest {
    @Test
    void debugLogsOnlyWhileTheFlagIsOnAndErrorLogsTheStackTrace() {
        Loader.load();
        // The flag starts false, so debug writes nothing at all.
        assertEquals("", Loader.logged(() -> LibLog.debug("hidden {}", 1)));
        // The path is the builder's section and the value's name joined by a dot.
        Loader.fill("general.enableDebugLogging", true);
        String log = Loader.logged(() -> {
            LibLog.debug("shown {}", 2);
            LibLog.error("failed", new IllegalStateException("cause"));
        });
        // The flag is reset before the asserts, so a failing assert cannot leave debug logging on
        // for later tests.
        Loader.fill("general.enableDebugLogging", false);
        assertTrue(log.contains("DEBUG Marlowe's Lib - shown 2") && log.contains("ERROR Marlowe's Lib - failed"), log);
        // The single-Throwable overload hands the exception to the logger, so its stack trace with
        // tab-indented "at" lines is printed.
        assertTrue(log.contains("IllegalStateException: cause") && log.contains("\tat "), log);
    }

    @Test
    void identifiersAreMadeAndChecked() {
        assertEquals("mymod:blocks/stone", LibUtil.id("mymod", "blocks/stone").toString());
        assertTrue(LibUtil.isValidIdentifier("mymod:blocks/stone"));
        // A bare path is valid because tryParse gives it the namespace minecraft.
        assertTrue(LibUtil.isValidIdentifier("stone"));
        // null and blank values are refused before parsing, and the uppercase namespace fails the
        // pattern, so tryParse gives null.
        for (String invalid : new String[] {null, "  ", "MyMod:stone"}) {
            assertFalse(LibUtil.isValidIdentifier(invalid), invalid);
        }
    }

    @Test
    void timeConvertsToRoundedTicks() {
        assertEquals(25L, LibUtil.secondsToTicks(1.26));
        // 0.025 s is about 0.5 ticks, which Math.round rounds up to 1.
        assertEquals(1L, LibUtil.secondsToTicks(0.025));
        assertEquals(1800L, LibUtil.minutesToTicks(1.5));
        // NaN and infinity fail Double.isFinite, and -0.5 fails the non-negative check.
        for (double refused : new double[] {Double.NaN, Double.POSITIVE_INFINITY, -0.5}) {
            assertThrows(IllegalArgumentException.class, () -> LibUtil.secondsToTicks(refused));
        }
    }

    @Test
    void pathsAreJoinedWithSingleSlashes() {
        // Joining gives "/a///b///c/", and collapsing repeated slashes leaves "/a/b/c/" with the
        // outer slashes kept.
        assertEquals("/a/b/c/", LibUtil.path("/a/", "/b//", "c/"));
        assertThrows(IllegalArgumentException.class, () -> LibUtil.path());
        assertThrows(IllegalArgumentException.class, () -> LibUtil.path((String[]) null));
    }

    @Test
    void listenersGetEachPostedEventOfTheirType() {
        // A fresh bus keeps this test away from the game bus that the scheduler listens on.
        IEventBus bus = BusBuilder.builder().build();
        List<ServerTickEvent.Post> got = new ArrayList<>();
        LibEvents.listen(bus, ServerTickEvent.Post.class, got::add);
        ServerTickEvent.Post event = bus.post(new ServerTickEvent.Post());
        // post returns the event it was given, so the listener got exactly that one instance.
        assertEquals(List.of(event), got);
        assertThrows(NullPointerException.class, () -> LibEvents.listen(null, ServerTickEvent.Post.class, got::add));
    }

    @Test
    void resyncReloadsFromTheServerAndSendsAFullRefresh() {
        // The asserts show that resync reloads the player's progress from the server's manager and
        // sends a full refresh to the connection.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(new ServerLevel(server), new ServerGamePacketListenerImpl());
        LibAdvancements.resync(player);
        assertSame(server.getAdvancements(), player.getAdvancements().getManager());
        assertEquals(List.of("advancements: full refresh"), player.connection.getSent());

        // With no connection, the progress is not reloaded, and a null player passes without
        // throwing.
        ServerPlayer offline = new ServerPlayer(new ServerLevel(server), null);
        LibAdvancements.resync(offline);
        assertNull(offline.getAdvancements().getManager());
        LibAdvancements.resync(null);
    }
}
