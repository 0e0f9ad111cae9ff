package com.valvatec.battery;

/** One battery reading: the level in percent and whether the device is charging. */
public class BatteryEntry {
    /**
     * Percent, as computed in BatteryService.readBattery.
     */
    private final int level;
    private final boolean charging;

    public BatteryEntry(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCharging() {
        return charging;
    }
}
