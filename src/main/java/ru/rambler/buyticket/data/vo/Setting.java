/*
 * Holds one setting as an enabled flag plus a string value. It is built through SettingBuilder,
 * which writes into one Setting and returns it from build.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Setting implements Serializable {
    private static final long serialVersionUID = 1_467_299_409_009L;
    private boolean enabled;
    private String value;

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }

    public static class SettingBuilder {
        private Setting setting = new Setting();

        public SettingBuilder setEnabled(boolean enabled) {
            setting.enabled = enabled;
            return this;
        }

        public SettingBuilder setValue(String value) {
            setting.value = value;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to. An unset flag stays false and an unset
         * value stays null.
         */
        public Setting build() {
            return setting;
        }
    }
}
