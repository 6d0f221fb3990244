// Example host, not part of the mod: loads Marlowe's Lib as the NeoForge loader would, hands its
// scheduler two tasks as another mod would, and lets the server tick until both have run.
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import dev.mitero.lib.ThienjesLib;
import dev.mitero.lib.scheduler.ServerTaskScheduler;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class ExampleHost {
    private static int tick;

    public static void main(String[] args) throws Exception {
        Config mod;
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            mod = mods.get(0);
        }

        IEventBus modBus = BusBuilder.builder().build();
        new ThienjesLib(modBus, new ModContainer(mod.get("modId"), mod.get("version")));
        modBus.post(new FMLCommonSetupEvent());

        ServerTaskScheduler.execute(() -> System.out.println("Task run now ran on tick " + tick));
        ServerTaskScheduler.schedule(() -> System.out.println("Task delayed by 3 ticks ran on tick " + tick), 3L);
        while (ServerTaskScheduler.pendingTasks() > 0) {
            tick++;
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
    }
}
