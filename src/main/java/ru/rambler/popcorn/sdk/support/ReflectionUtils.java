package ru.rambler.popcorn.sdk.support;

import java.lang.reflect.Field;

/**
 * Writes fields that a library class keeps private.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Sets the named field, declared on the object's class or a superclass; returns false, and
     * logs, when there is no such field or it can't be written.
     */
    public static boolean setFieldValue(Object target, String fieldName, Object value) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | IllegalArgumentException e) {
                KassaLog.debug(e.getMessage());
                return false;
            }
        }
        KassaLog.debug("No field " + fieldName + " in " + target.getClass().getName());
        return false;
    }
}
