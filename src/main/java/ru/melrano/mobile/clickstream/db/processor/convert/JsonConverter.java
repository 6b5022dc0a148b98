/*
 * Writes a string-to-string sorted map as a flat JSON object by hand and reads one back with
 * Jackson. toJson keeps only entries whose key passes KeyValidator.isValidKey and escapes both
 * keys and values. fromJson never throws: blank or unparseable input yields an empty TreeMap.
 */
package ru.melrano.mobile.clickstream.db.processor.convert;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import ru.melrano.mobile.clickstream.utils.CollectionUtils;
import ru.melrano.mobile.clickstream.utils.KeyValidator;

/**
 * Конвертер json
 */
public class JsonConverter {

    public String toJson(@NonNull SortedMap<String, String> values) {

        // An empty map goes straight to "{}" without walking any entries.
        if (CollectionUtils.isEmpty(values)) {
            return "{}";
        }

        StringBuilder result = new StringBuilder("{");
        // The separator stays empty until the first entry is written, then becomes a comma.
        // Rejected keys therefore leave no stray commas: {a=1, bad=2, c=3} with bad rejected gives
        // {"a":"1","c":"3"}.
        String separator = "";
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (KeyValidator.isValidKey(entry.getKey())) {
                result.append(separator);
                result.append(formatEntry(entry.getKey(), entry.getValue()));
                separator = ",";
            }
        }
        result.append("}");

        return result.toString();
    }

    @NonNull
    public SortedMap<String, String> fromJson(@Nullable String json) {

        if (KeyValidator.isBlank(json)) {
            return new TreeMap<>();
        }

        // A new ObjectMapper is built on every call.
        ObjectMapper mapper = new ObjectMapper();
        try {
            TreeMap<String, String> result = mapper.readValue(json, new TypeReference<TreeMap<String, String>>() {
            });

            return result;
        } catch (IOException e) {
            return new TreeMap<>();
        }
    }

    private static String formatEntry(String key, String value) {
        String pattern = "\"%s\":\"%s\"";
        // A null value is written as a bare JSON null without quotes, for example "k":null, while
        // other values are escaped and quoted.
        if (value == null) {
            value = "null";
            pattern = "\"%s\":%s";
        } else {
            value = escape(value);
        }
        return String.format(pattern, escape(key), value);
    }

    /**
     * Экранировать спецсимволы json в строке
     */
    private static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '"' || ch == '\\') {
                escaped.append('\\').append(ch);
            } else if (ch < 0x20) {
                escaped.append(String.format("\\u%04x", (int) ch));
            } else {
                escaped.append(ch);
            }
        }
        return escaped.toString();
    }
}
