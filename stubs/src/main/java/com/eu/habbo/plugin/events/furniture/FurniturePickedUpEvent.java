// Stand-in for the emulator's furniture pickup event.
package com.eu.habbo.plugin.events.furniture;

import com.eu.habbo.Emulator.HabboItem;
import com.eu.habbo.habbohotel.users.Habbo;

/**
 * This has no cancelled flag, unlike the emulator's cancellable pickup event.
 */
public class FurniturePickedUpEvent {
    public final HabboItem furniture;
    public final Habbo habbo;

    public FurniturePickedUpEvent(HabboItem furniture, Habbo habbo) { this.furniture = furniture; this.habbo = habbo; }
}
