/*
 * Runs the stub emulator with a staff name, a furniture name containing quotes and a bot name. It
 * then checks that exactly two webhook bodies reached the local receiver, in the order the events
 * were fired.
 */
package com.pridaza.discordstaffpickuplog;

import static org.junit.Assert.assertEquals;

import com.eu.habbo.Emulator;
import java.util.Arrays;
import org.junit.Test;

public class DiscordStaffPickupLogTest {

    @Test
    public void postsOnlyStaffPickupsInOthersRooms() throws Exception {
        Emulator.main(new String[] {"bob", "Red \"Chair\"", "Frank"});

        // This is the tail shared by both expected bodies: room name, owner, and the username and
        // avatar_url fields.
        String rest = " in room: Lobby from alice\",\"username\":\"Webhooks!\",\"avatar_url\":\"https://i.imgur.com/O5kafm9.png\"}";
        assertEquals(Arrays.asList(
            "{\"content\":\"bob picked up Red \\\"Chair\\\"" + rest,
            "{\"content\":\"bob picked up Frank" + rest), Emulator.discord);
    }
}
