package ru.rambler.buyticket.utils.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SVG sectors parser, just parses fill colors and sector Ids.
 */
public class SvgSectorParser {

    /**
     * Matches a "#sectorN" selector, one character, "sector_border" and a brace block up to the
     * first closing brace. The group cannot span a nested brace.
     */
    private static final Pattern sectorBlockPattern = Pattern
            .compile("(#sector\\d+\\s.sector_border\\s\\{(.*?))\\}");

    /**
     * The key keeps only the digits. "#sector12 .sector_border {fill:#ff0000;}" maps "12" to
     * "#ff0000".
     */
    private static final Pattern sectorIdPattern = Pattern.compile("#sector(\\d+)");
    private static final Pattern fillPattern = Pattern.compile("fill:(#.*?);");

    /**
     * Parses sector ids and fill colors
     *
     * @param svgText raw svg content
     * @return map where sector id is the key, color is the value.
     */
    public static Map<String, String> parseSectorColors(String svgText) {
        Map<String, String> sectorColorMap = new HashMap<String, String>();
        Matcher matcher = sectorBlockPattern.matcher(svgText);
        while (matcher.find()) {
            String block = matcher.group(0);
            if (TextUtils.isEmpty(block))
                continue;

            Matcher sectorIdMatcher = sectorIdPattern.matcher(block);
            Matcher fillMatcher = fillPattern.matcher(block);
            // Blocks lacking a sector id or a fill declaration are skipped rather than mapped to
            // null.
            if (!sectorIdMatcher.find() || !fillMatcher.find()) {
                continue;
            }
            String sectorId = sectorIdMatcher.group(1);
            String fillColor = fillMatcher.group(1);
            if (TextUtils.isEmpty(sectorId) || TextUtils.isEmpty(fillColor)) {
                continue;
            }
            // If a sector id appears again, its later block overwrites the earlier color.
            sectorColorMap.put(sectorId, fillColor);
        }
        return sectorColorMap;
    }
}
