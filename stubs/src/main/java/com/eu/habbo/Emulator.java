// Stand-in for the Habbo emulator, with a start that loads the plugin and a local Discord.
package com.eu.habbo;

import com.eu.habbo.habbohotel.permissions.Permission;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.*;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.bots.BotPickUpEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.furniture.FurniturePickedUpEvent;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.*;

/**
 * Runs a local test: a loopback HTTP server collects each webhook body into discord, the plugin
 * class named in plugin.json is loaded and enabled, and four pickup events are fired, two by a
 * user holding the any-room-owner permission and two by users without it. The collected bodies are
 * then printed.
 */
public class Emulator {
    public static boolean isReady;
    public static final List<String> discord = new ArrayList<>();
    private static final ConfigurationManager config = new ConfigurationManager(), texts = new ConfigurationManager();
    private static final Logging logging = new Logging();
    private static final GameEnvironment gameEnvironment = new GameEnvironment();
    private static final PluginManager pluginManager = new PluginManager();

    public static ConfigurationManager getConfig() { return config; }
    public static ConfigurationManager getTexts() { return texts; }
    public static Logging getLogging() { return logging; }
    public static GameEnvironment getGameEnvironment() { return gameEnvironment; }
    public static PluginManager getPluginManager() { return pluginManager; }

    public static class ConfigurationManager {
        private final Map<String, String> values = new HashMap<>();
        public void register(String key, String value) { values.putIfAbsent(key, value); }
        public String getValue(String key) { return values.get(key); }
    }

    public static class Logging {
        public void logStart(Object line) { System.out.println(line); }
        public void logShutdownLine(Object line) { System.out.println(line); }
    }

    public static class GameEnvironment {
        private final RoomManager roomManager = new RoomManager();
        public RoomManager getRoomManager() { return roomManager; }
    }

    public static class RoomManager {
        private final Map<Integer, Room> rooms = new HashMap<>();
        public Room getRoom(int id) { return rooms.get(id); }
        public void loadRoom(Room room) { rooms.put(room.id(), room); }
    }

    public static class PluginManager {
        private final List<Method> handlers = new ArrayList<>();

        /**
         * Ignores the plugin argument and keeps one flat list, unlike the emulator, which records
         * each handler under its plugin.
         */
        public void registerEvents(HabboPlugin plugin, EventListener listener) {
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)) handlers.add(method);
        }

        // The plugin's handlers are static.
        public void fireEvent(Object event) throws Exception {
            for (Method method : handlers)
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
        }
    }

    public record HabboInfo(int id, String username) {
        public int getId() { return id; }
        public String getUsername() { return username; }
    }

    public record Item(String fullName) {
        public String getFullName() { return fullName; }
    }

    public record HabboItem(Item baseItem, int roomId) {
        public Item getBaseItem() { return baseItem; }
        public int getRoomId() { return roomId; }
    }

    public record Bot(String name, Room room) {
        public String getName() { return name; }
        public Room getRoom() { return room; }
    }

    // Arguments: a staff member's name, a furniture name, a bot name.
    public static void main(String[] args) throws Exception {
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            discord.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        receiver.start();
        String url = "http://127.0.0.1:" + receiver.getAddress().getPort() + "/webhook";
        config.register("staff_pickup.item.webhooks.url", url);
        config.register("staff_pickup.bot.webhooks.url", url);

        String json = new String(Emulator.class.getResourceAsStream("/plugin.json").readAllBytes(), "UTF-8");
        String main = json.replaceAll("(?s).*\"main\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        HabboPlugin plugin = (HabboPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        pluginManager.fireEvent(new EmulatorLoadedEvent());
        isReady = true;

        Room lobby = new Room(1, "Lobby", 1, "alice");
        gameEnvironment.getRoomManager().loadRoom(lobby);
        HabboItem furniture = new HabboItem(new Item(args[1]), 1);
        Bot bot = new Bot(args[2], lobby);
        Habbo staff = new Habbo(new HabboInfo(2, args[0]), List.of(Permission.ACC_ANYROOMOWNER));
        pluginManager.fireEvent(new FurniturePickedUpEvent(furniture, staff));
        pluginManager.fireEvent(new BotPickUpEvent(bot, staff));
        pluginManager.fireEvent(new FurniturePickedUpEvent(furniture, new Habbo(new HabboInfo(1, "alice"), List.of())));
        pluginManager.fireEvent(new BotPickUpEvent(bot, new Habbo(new HabboInfo(3, "carol"), List.of())));

        plugin.onDisable();
        receiver.stop(0);
        discord.forEach(System.out::println);
    }
}
