/*
 * Gives each input device a player slot in the order devices first appear, so sparse device ids
 * become slots 0, 1, 2 and so on. Ids below 65 are found directly through fastIndex, and larger
 * ids by scanning deviceIds. Registering a new device also makes sure the shared Registry
 * positions list has a Position for the new slot.
 */
package input;

import collections.ObjectList;
import logging.Logger;
import app.model2.Position;
import app.model2.Registry;
import app.render.RenderState;
import text.TextBuilder;

public final class DevicePlayerMap {

    public final static DevicePlayerMap instance = new DevicePlayerMap();

    /**
     * Indexed by device id for ids 0 to 64; -1 means the id has no slot yet, any other value is
     * its player slot.
     */
    public final int[] fastIndex = new int[65];
    /**
     * Maps a player slot to its device id, filled in order; count tells how many entries are in
     * use.
     */
    public final int[] deviceIds = new int[6];
    public int count = 0;

    {
        /* By default, mark every fast slot as unassigned */
        final int[] fastIndex = this.fastIndex;
        int index = fastIndex.length;

        while (--index >= 0) {
            fastIndex[index] = -1;
        }
    }

    /* Maps the device Id (which is sparsely but fixed assigned) into fast
     * contiguous indexes */
    public int getPlayerForDevice(int deviceId) {
        final int[] deviceIds = this.deviceIds;
        final int[] fastIndex = this.fastIndex;

        int result;

        if (deviceId < 65) {
            result = fastIndex[deviceId];
            // If already added, return index
            if (result != -1) return result;
        } else {
            int index = count;

            // Scans the used slots from the last down; for example, id 100 stored at slot 2 is
            // returned as 2.
            while (--index >= 0) {
                int id = deviceIds[index];
                if (id == deviceId) return index;
            }
        }

        // Means not added yet, lets add it
        int index = count;

        // The new slot is the current count, so the first device gets 0 and the second gets 1.
        if (deviceId < 65) {
            fastIndex[deviceId] = index;
        } else {
            final TextBuilder buffer = new TextBuilder();
            buffer.append("Added DeviceId: ");
            buffer.append(deviceId);
            buffer.append(" beyond fast Id list");
            final String message = buffer.toString();
            Logger.warn(new RenderState(message, this, "getPlayerForDevice"));
        }
        result = index;
        deviceIds[index] = deviceId;
        final Registry registry = Registry.INSTANCE;
        final ObjectList positions = registry.positions;

        // A Position is appended only when the list has none for this slot, so a Position already
        // in the list is reused.
        Position position = count < positions.size
                ? (Position) positions.get(count) : null;

        if (position == null) {
            positions.add(new Position());
        }

        // Incremented only after the Position check, because that check reads count as the new
        // slot's index.
        count++;

        final TextBuilder buffer = new TextBuilder();
        buffer.append("Added DeviceId: ");
        buffer.append(deviceId);
        buffer.append(" at: ");
        buffer.append(result);
        buffer.append(" Total: ");
        buffer.append(count);
        final String message = buffer.toString();
        Logger.warn(new RenderState(message, this, "getPlayerForDevice"));

        return result;
    }
}
