/*
 * Posts a message to a Discord webhook when a user with the ACC_ANYROOMOWNER permission picks up
 * furniture or a bot in a room owned by someone else. onEnable stores the plugin in a static field
 * and registers its event handlers. Default config and text keys are registered either at once or
 * from the emulator-loaded event. Each pickup handler filters the event, fills a text template
 * with names, reads the webhook URL, avatar and username from those keys, and sends the message.
 */
package com.pridaza.discordstaffpickuplog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.permissions.Permission;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.bots.BotPickUpEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.furniture.FurniturePickedUpEvent;

public class DiscordStaffPickupLog extends HabboPlugin implements EventListener {

    /**
     * Set in onEnable and read by the static onEmulatorLoaded handler, so onEnable must run before
     * that event fires or the handler throws NullPointerException.
     */
    public static DiscordStaffPickupLog INSTANCE = null;

    //Registration needs the database, so it only runs here once the emulator is ready.
    @Override
    public void onEnable() {
        INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);

        // When the emulator is not ready yet, onEmulatorLoaded registers the keys instead.
        if (Emulator.isReady)
            this.checkDatabase();

        Emulator.getLogging().logStart("[DiscordStaffPickupLog] Started Discord Staff Pickup Log Plugin!");
    }

    @Override
    public void onDisable() {
        Emulator.getLogging().logShutdownLine("[DiscordStaffPickupLog] Stopped Discord Staff Pickup Log Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        INSTANCE.checkDatabase();
    }

    //Your own permission registrations
    @Override
    public boolean hasPermission(Habbo habbo, String key) {
        // Returns false for every key, so the plugin grants no permissions of its own; the staff
        // checks below go through Habbo.hasPermission.
        return false;
    }

    /**
     * The handlers read these same keys with getValue, so a key renamed here must be renamed there
     * too.
     */
    private void checkDatabase() {
        //Item
        Emulator.getConfig().register("staff_pickup.item.webhooks.url", "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
        Emulator.getConfig().register("staff_pickup.item.webhooks.avatar.url", "https://i.imgur.com/O5kafm9.png");
        Emulator.getTexts().register("staff_pickup.item.webhooks.username", "Webhooks!");
        // Each placeholder is replaced in the handler; with staff "Mod", item "Chair", room
        // "Lobby" and owner "Owner" this gives "Mod picked up Chair in room: Lobby from Owner".
        Emulator.getTexts().register("staff_pickup.item.webhooks.text", "%staff% picked up %item% in room: %room% from %owner%");

        //Bot
        Emulator.getConfig().register("staff_pickup.bot.webhooks.url", "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
        Emulator.getConfig().register("staff_pickup.bot.webhooks.avatar.url", "https://i.imgur.com/O5kafm9.png");
        Emulator.getTexts().register("staff_pickup.bot.webhooks.username", "Webhooks!");
        Emulator.getTexts().register("staff_pickup.bot.webhooks.text", "%staff% picked up %bot% in room: %room% from %owner%");
    }

    @EventHandler
    public static void onFurniturePickedUpEvent(FurniturePickedUpEvent event) {
        // Checking if null
        if (event.habbo == null || event.furniture == null)
            return;

        // The room is found by the furniture's room id and may be null, for example if that room
        // is not loaded.
        Room room = Emulator.getGameEnvironment().getRoomManager().getRoom(event.furniture.getRoomId());

        if (room == null)
            return;

        // Staff himself
        if (room.getOwnerId() == event.habbo.getHabboInfo().getId())
            return;

        // Pickups by users without this permission are not reported.
        if (!event.habbo.hasPermission(Permission.ACC_ANYROOMOWNER))
            return;


        // The URL is read on each pickup, so a changed config value applies to the next message.
        DiscordWebhook webhook = new DiscordWebhook(Emulator.getConfig().getValue("staff_pickup.item.webhooks.url"));

        // String.replace swaps every occurrence, and a placeholder missing from the template
        // simply leaves that value out.
        webhook.setContent(Emulator.getTexts().getValue("staff_pickup.item.webhooks.text")
            .replace("%staff%", event.habbo.getHabboInfo().getUsername())
            .replace("%item%", event.furniture.getBaseItem().getFullName())
            .replace("%room%", room.getName())
            .replace("%owner%", room.getOwnerName()));

        webhook.setAvatarUrl(Emulator.getConfig().getValue("staff_pickup.item.webhooks.avatar.url"));
        webhook.setUsername(Emulator.getTexts().getValue("staff_pickup.item.webhooks.username"));

        // Exceptions from sending are logged, so the pickup handler always returns normally.
        try {
            webhook.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @EventHandler
    public static void onBotPickUpEvent(BotPickUpEvent event) {
        // Checking if null
        if (event.picker == null || event.bot == null)
            return;

        // Here the room comes from the bot itself rather than from a room-manager lookup.
        Room room = event.bot.getRoom();

        if (room == null)
            return;

        // Staff himself
        if (room.getOwnerId() == event.picker.getHabboInfo().getId())
            return;

        if (!event.picker.hasPermission(Permission.ACC_ANYROOMOWNER))
            return;


        // Same flow as the furniture handler, but with the bot keys and the %bot% placeholder.
        DiscordWebhook webhook = new DiscordWebhook(Emulator.getConfig().getValue("staff_pickup.bot.webhooks.url"));

        webhook.setContent(Emulator.getTexts().getValue("staff_pickup.bot.webhooks.text")
            .replace("%staff%", event.picker.getHabboInfo().getUsername())
            .replace("%bot%", event.bot.getName())
            .replace("%room%", room.getName())
            .replace("%owner%", room.getOwnerName()));

        webhook.setAvatarUrl(Emulator.getConfig().getValue("staff_pickup.bot.webhooks.avatar.url"));
        webhook.setUsername(Emulator.getTexts().getValue("staff_pickup.bot.webhooks.username"));

        try {
            webhook.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prints a notice; the plugin's work happens when the emulator loads it.
     */
    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}
