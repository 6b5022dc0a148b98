/*
 * Loads the support contacts and the colour theme through the app's dependency graph, using the
 * server's data. The contacts test selects a city and loads with the REMOTE policy. The theme test
 * first seeds local storage with a red palette and the key "old", runs the setting syncer, and
 * then checks that the palette, the typography and the stored key have all been replaced.
 */
package ru.rambler.popcorn.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static ru.rambler.popcorn.sdk.di.SdkGraph.await;
import static ru.rambler.popcorn.sdk.di.SdkGraph.core;
import static ru.rambler.popcorn.sdk.di.SdkGraph.useCity;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ru.rambler.popcorn.sdk.data.FileStorage;
import ru.rambler.popcorn.sdk.data.KeyValueStoreImpl;
import ru.rambler.popcorn.sdk.data.colors.ColorsLocalRepository;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.data.model.theme.PaletteBuilder;
import ru.rambler.popcorn.sdk.data.model.theme.TypographyBuilder;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;
import ru.rambler.popcorn.sdk.domain.usecases.SettingSyncer;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;

/**
 * The support contacts and the colour theme from the stand-in server, through the app's graph.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndThemeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void supportContactsComeFromTheServer() {
        // The city is selected before loading, so the request runs for that city.
        useCity("Москва");

        // await subscribes, idles the main looper until the source completes, and returns the last
        // list emitted.
        List<Contact> contacts = await(core().getListingUseCase().load(CachePolicy.REMOTE).execute());

        // Two server contacts, against four bundled ones, show that the REMOTE policy read the
        // server and not the bundled data.
        assertEquals(2, contacts.size());
        assertEquals(Contact.ContactType.PHONE, contacts.get(0).getType());
        assertEquals("+7 800 000-00-00", contacts.get(0).getValue());
        assertEquals(Contact.ContactType.EMAIL, contacts.get(1).getType());
    }

    @Test
    public void changedServerThemeReplacesTheStoredOne() {
        // This repository sits on the app's file storage and key-value store, so the key the
        // syncer writes is visible through it afterwards.
        ColorsRepository stored = new ColorsLocalRepository(new FileStorage(app), new KeyValueStoreImpl(app), new ThemeMapper());
        // Red as the first colour differs from the server's, so the palette check below can only
        // pass if the syncer replaced the stored theme.
        stored.saveColors(new Colors(new PaletteBuilder().withColor1(Color.RED).build(), new TypographyBuilder().build()));
        stored.saveKey("old");
        SettingSyncer syncer = core().getSettingSyncer();

        // first() takes one emission, so the wait can end; true is expected because the server
        // theme differs from the stored key.
        assertTrue(await(syncer.syncValue().first()));

        // The server's hex colours are parsed the same way, so the comparison is between the int
        // colours that the palette holds.
        assertEquals(Color.parseColor("#1E88E5"), syncer.getValue().getPalette().getColor1());
        assertEquals(Color.parseColor("#757575"), syncer.getValue().getTypography().getStyle22());
        // A new key shows that the syncer saved the server theme's key over "old".
        assertNotEquals("old", stored.getKey());
    }
}
