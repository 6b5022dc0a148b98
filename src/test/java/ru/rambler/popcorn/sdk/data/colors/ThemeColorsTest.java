/*
 * Tests ColorsLocalRepository on real file and key-value storage in the Robolectric application.
 * With nothing saved, getColors and getKey return the theme and hash bundled with the app. After
 * saveColors and saveKey, both getters return the saved values instead.
 */
package ru.rambler.popcorn.sdk.data.colors;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.FileStorage;
import ru.rambler.popcorn.sdk.data.KeyValueStoreImpl;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.data.model.theme.PaletteBuilder;
import ru.rambler.popcorn.sdk.data.model.theme.TypographyBuilder;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeColorsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The repository is built in a field initializer, so JUnit's new instance for each test method
     * gives every test its own repository.
     */
    private final ColorsRepository colors = new ColorsLocalRepository(new FileStorage(app), new KeyValueStoreImpl(app), new ThemeMapper());

    @Test
    public void bundledThemeComesFromColorsConfigJson() {
        Colors theme = colors.getColors();

        // With nothing saved, palette color 1 and typography style 22 come from the bundled
        // config, and the key comes from the color_config_hash resource.
        assertEquals(Color.parseColor("#1E88E5"), theme.getPalette().getColor1());
        assertEquals(Color.parseColor("#757575"), theme.getTypography().getStyle22());
        assertEquals(app.getString(R.string.color_config_hash), colors.getKey());
    }

    @Test
    public void savedThemeAndHashReplaceTheBundledOnes() {
        // Palette and typography are built separately with only color 1 and style 1 set, and the
        // assertions read back just those two.
        colors.saveColors(new Colors(new PaletteBuilder().withColor1(Color.RED).build(), new TypographyBuilder().withStyle1(Color.BLUE).build()));
        // The hash is saved separately from the theme, and getKey must then return it instead of
        // the resource value.
        colors.saveKey("h2");

        assertEquals(Color.RED, colors.getColors().getPalette().getColor1());
        assertEquals(Color.BLUE, colors.getColors().getTypography().getStyle1());
        assertEquals("h2", colors.getKey());
    }
}
