package com.valvatec.battery;

/** Told when the charging screen is unlocked, so its owner can remove it. */
public interface UnlockListener {
    /**
     * May be called more than once per unlock; BatteryService.hide allows that.
     */
    void onUnlock();
}
