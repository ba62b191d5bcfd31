package com.conviva.apptracker.event;

/**
 * This is to determine which type of diagnostic type an event belongs to.
 */

public enum EventType {
    DEFAULT(0),
    CRASH(1),
    ANR(2);

    private final int typeInt;

    // creating constructor of enum
    EventType(int typeInt)
    {
        this.typeInt = typeInt;
    }

    // getter method
    public int getTypeInt()
    {
        return this.typeInt;
    }

    /**
     * Never returns null. An unmatched value such as 7 falls back to DEFAULT.
     */
    public static EventType fromTypeInt(int typeInt) {
        for(EventType type : EventType.values()) {
            if(type.getTypeInt() == typeInt) {
                return type;
            }
        }
        return DEFAULT;
    }
}
