// Stand-in for the Batch SDK's push notification types, written for this project: no real server.
package com.batch.android;

import java.util.EnumSet;

public enum PushNotificationType {
    SOUND(1),
    ALERT(8);

    private final int value;

    PushNotificationType(int value) {
        this.value = value;
    }

    /**
     * The types as one int, each type's bit set.
     */
    public static int toValue(EnumSet<PushNotificationType> types) {
        int result = 0;
        for (PushNotificationType type : types) {
            result |= type.value;
        }
        return result;
    }
}
