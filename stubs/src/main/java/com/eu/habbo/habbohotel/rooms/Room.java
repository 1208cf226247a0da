// Stand-in for the emulator's room.
package com.eu.habbo.habbohotel.rooms;

public record Room(int id, String name, int ownerId, String ownerName) {
    public String getName() { return name; }
    public int getOwnerId() { return ownerId; }
    public String getOwnerName() { return ownerName; }
}
