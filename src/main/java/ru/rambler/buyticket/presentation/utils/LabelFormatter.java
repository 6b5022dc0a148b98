package ru.rambler.buyticket.presentation.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts under the marks of a bonus slider: one short line per mark, an absent text left blank.
 */
public final class LabelFormatter {

    private LabelFormatter() {
    }

    public static List<String> format(List<String> labels) {
        List<String> result = new ArrayList<>();
        for (String label : labels) {
            result.add(label == null ? "" : label.trim());
        }
        return result;
    }

    public static List<String> formatLabels(List<String> labels) {
        return format(labels);
    }
}
