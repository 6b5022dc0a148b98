/*
 * Puts a BannerView inside a FrameLayout that is both the host's content and the banner's parent
 * view. The test gives the banner an image URL and a page URL on the local server, then lets 200
 * ms of main-looper time pass. It checks that the WebView loaded the page URL and that tapping
 * close stores a positive hidden time in the SDK's preferences.
 */
package ru.rambler.kassa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.StringPair;
import ru.rambler.kassa.sdk.widget.BannerView;

/**
 * The promo banner loads its page, and closing it records when it was hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void bannerLoadsItsPageAndRemembersBeingClosed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout screen = new FrameLayout(host);
        BannerView banner = new BannerView(host, null);
        screen.addView(banner);
        host.setContentView(screen);
        // setParentView receives the same FrameLayout that holds the banner.
        banner.setParentView(screen);
        String page = standIn.server.getBaseUrl() + "spring";
        // Gson builds the StringPair from JSON: first is the image address, base URL plus
        // spring.png, and second is the page, base URL plus spring.
        banner.setBanner(new Gson().fromJson("{\"first\":\"" + page + ".png\",\"second\":\"" + page + "\"}", StringPair.class));
        // idleFor advances the paused main looper's clock by 200 ms and runs any posts that fall
        // due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        WebView web = banner.findViewById(R.id.wvBanner);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        banner.findViewById(R.id.ivClose).performClick();

        // Only a value above zero is checked, so any recorded time passes.
        assertTrue(standIn.sdk.getPreferences().getBannerHidden() > 0);
    }
}
