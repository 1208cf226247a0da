// Stand-in for the emulator's user.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator.HabboInfo;
import java.util.List;

public record Habbo(HabboInfo habboInfo, List<String> permissions) {
    public HabboInfo getHabboInfo() { return habboInfo; }
    /**
     * This looks only in the list given to the constructor, unlike the emulator, where permissions
     * come from the user's rank.
     */
    public boolean hasPermission(String key) { return permissions.contains(key); }
}
