package io.atworkcommons;

import java.io.Serializable;

/**
 * Stand-in for the maker's commons library, written for this project: an event stamped with the
 * time it occurred, in epoch milliseconds.
 */
public class PlatformEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long occurredTime;

    public PlatformEvent(long occurredTime) {
        this.occurredTime = occurredTime;
    }
}
