/*
 * Holds up to ten integer settings indexed by id, with bit i of presentMask marking that setting i
 * was set; mergeFrom copies only the settings marked in the other frame.
 */
package core.stream;

public final class SettingsFrame {
    public final int[] values = new int[10];
    public int presentMask;

    public final int getWindowSize() {
        // Bit 7 (value 128) marks setting 7; if it is unset the default 65535 is returned.
        return (this.presentMask & 128) != 0 ? this.values[7] : 65535;
    }

    public final SettingsFrame set(int setting, int value) {
        if (setting >= 0) {
            if (setting < this.values.length) {
                // For example set(3, 100) turns on bit 3, which adds 8 to the mask; ids outside 0
                // to 9 are ignored.
                this.presentMask = (1 << setting) | this.presentMask;
                this.values[setting] = value;
            }
        }
        return this;
    }

    public final void mergeFrom(SettingsFrame other) {
        int i = 0;
        while (i < 10) {
            if (((1 << i) & other.presentMask) != 0) {
                set(i, other.values[i]);
            }
            i++;
        }
    }
}
