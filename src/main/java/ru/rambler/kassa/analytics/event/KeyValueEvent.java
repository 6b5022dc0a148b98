/*
 * Event pairing a name with any value; it has no getters, so only reflective serialization such as
 * Gson reads its fields.
 */
package ru.rambler.kassa.analytics.event;

import org.jetbrains.annotations.NotNull;

public class KeyValueEvent extends Event {

    private final String name;
    private final Object value;

    public KeyValueEvent(@NotNull final String name, @NotNull final Object value) {
        this.name = name;
        this.value = value;
    }

}
