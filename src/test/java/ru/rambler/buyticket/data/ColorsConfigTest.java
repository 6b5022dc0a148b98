/*
 * ColorsConfigRepository must give ObservableHolder listeners a theme in three cases. Without
 * colors_config.json in the files directory, the theme has the bundled colours. With the holder's
 * flag false, there is no theme. Once the file is written, the theme has the file's colours.
 * themeOf reads the listener's value right after addListener, so it expects the holder to call
 * listeners during that call.
 */
package ru.rambler.buyticket.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.atomic.AtomicReference;

import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;
import ru.rambler.buyticket.data.repository.ColorsConfigRepository;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.utils.ObservableHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorsConfigTest {

    @Test
    public void screensGetTheBackEndColoursOverTheBundledOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ColorsConfigRepository config = new ColorsConfigRepository(new ResourceManagerImpl(app), new ColorsConfigMapper());

        // With no file, the text colour is #212121.
        assertEquals(Color.parseColor("#212121"), themeOf(new ObservableHolder(config, true)).getTextColor());
        assertNull(themeOf(new ObservableHolder(config, false)));

        // The colours sit under ticket_sdk_config. A holder created afterwards gets them in place
        // of the bundled values.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "colors_config.json"))) {
            out.write("{\"ticket_sdk_config\":{\"backgroundColor\":\"#000000\",\"textColor\":\"#FF0000\","
                    + "\"screenColor\":\"#00FF00\",\"screenTextColor\":\"#0000FF\"}}");
        }
        OrderTheme theme = themeOf(new ObservableHolder(config, true));
        assertEquals(Color.RED, theme.getTextColor());
        assertEquals(Color.GREEN, theme.getScreenColor());
    }

    /**
     * Returns null when the listener was not called during addListener.
     */
    private static OrderTheme themeOf(ObservableHolder holder) {
        AtomicReference<OrderTheme> theme = new AtomicReference<>();
        holder.addListener(theme::set);
        return theme.get();
    }
}
