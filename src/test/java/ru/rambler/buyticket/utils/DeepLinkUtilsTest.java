/*
 * Robolectric test of DeepLinkUtils and SvgSectorParser. It checks how links are classified by
 * type, how a trailing numeric id is read, which link counts as a promo link and how a path is
 * typed. It also checks that a sector style keeps only the fill colour.
 */
package ru.rambler.buyticket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.utils.event.SvgSectorParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkUtilsTest {

    @Test
    public void classifiesLinksAndReadsTheirIds() {
        // Each link is wrapped in a VIEW intent by the type helper before classification.
        assertEquals("movies", type("app://kassa/place/movies/1"));
        assertEquals("movie", type("app://kassa/movie/42"));
        assertEquals("RestorePasswordUrl", type("https://id.example/mail?restorepasswordcode=x"));
        // An intent with no data is classified as "unknown".
        assertEquals("unknown", DeepLinkUtils.getDeepLinkType(new Intent()));

        // The last path segment 42 is returned as a Long.
        assertEquals(Long.valueOf(42), DeepLinkUtils.getLastSegmentId(Uri.parse("app://kassa/movie/42")));
        // With a trailing slash the same link yields null rather than 42.
        assertNull(DeepLinkUtils.getLastSegmentId(Uri.parse("app://kassa/movie/42/")));
        assertTrue(DeepLinkUtils.isPromoLink(Uri.parse("app://kassa/welcome_promocode")));
        assertFalse(DeepLinkUtils.isPromoLink(Uri.parse("app://kassa/movie/42")));
        // getPathType maps the path "cosmic/mobile_video" to "video".
        assertEquals("video", DeepLinkUtils.getPathType("cosmic/mobile_video"));
    }

    @Test
    public void sectorStyleWithMoreDeclarationsAfterTheFillKeepsOnlyTheFillColour() {
        String styles = "#sector12 .sector_border {fill:#ff0000;stroke:#000000;}";
        // The map key is "12", the number after "#sector" in the selector. The value stops at the
        // first semicolon, so the stroke declaration is not part of it.
        assertEquals("#ff0000", SvgSectorParser.parseSectorColors(styles).get("12"));
    }

    private static String type(String link) {
        // Links reach getDeepLinkType only inside an Intent, so this helper builds one with
        // ACTION_VIEW.
        return DeepLinkUtils.getDeepLinkType(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
