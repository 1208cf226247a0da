// Stand-in for the emulator's bot pickup event.
package com.eu.habbo.plugin.events.bots;

import com.eu.habbo.Emulator.Bot;
import com.eu.habbo.habbohotel.users.Habbo;

public class BotPickUpEvent {
    public final Bot bot;
    public final Habbo picker;

    public BotPickUpEvent(Bot bot, Habbo picker) { this.bot = bot; this.picker = picker; }
}
