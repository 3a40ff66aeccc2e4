/*
 * Posted after a login retry with the saved credentials; true when it succeeded.
 */
package com.sl.sxtnet.event;

public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
