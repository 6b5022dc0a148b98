package ru.rambler.pioner.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.kassa.DebugFlags;
import server.StandInServer;

// scratch check of the stand-in server under Robolectric; to be deleted
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInScratchTest {
    static <T> T await(io.reactivex.Single<T> single) throws Exception {
        io.reactivex.observers.TestObserver<T> t = single.test();
        for (int i = 0; i < 500 && t.valueCount() == 0 && t.errorCount() == 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        t.assertNoErrors();
        return t.values().get(0);
    }

    @Test
    public void throughStage() throws Exception {
        StandInServer server = new StandInServer().start(0);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_stage", "LOCAL")
                .putString("key_local_domain", server.getBaseUrl()).commit();
        DebugFlags.loadSettings(app);
        StagePreferences prefs = new StagePreferences(app, DebugFlags.Stage.PROD, "a", "b", "c");
        assertEquals(server.getBaseUrl(), prefs.getStage().getDomain());
        Retrofit retrofit = new Retrofit.Builder().baseUrl(prefs.getStage().getDomain())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create()).client(new OkHttpClient()).build();
        ru.rambler.kassa.sdk.api.services.ApiService kassa = retrofit.create(ru.rambler.kassa.sdk.api.services.ApiService.class);
        assertEquals(2, kassa.getCities().toBlocking().first().getCities().size());
        ru.rambler.buyticket.api.service.BuyTicketApiService bt = retrofit.create(ru.rambler.buyticket.api.service.BuyTicketApiService.class);
        Map<String, Object> order = new HashMap<>();
        order.put("sessionId", 5002L);
        order.put("seats", Arrays.asList("main-3-4"));
        String id = bt.postOrder(order).toBlocking().first().getId();
        Map<String, Object> pay = new HashMap<>();
        pay.put("email", "x@example.com");
        bt.postPayment(pay, id).toBlocking().first();
        assertEquals(1, kassa.getTickets(null).toBlocking().first().getItems().size());
        ru.rambler.popcorn.sdk.data.api.ApiService pc = retrofit.create(ru.rambler.popcorn.sdk.data.api.ApiService.class);
        assertTrue(pc.getMovies(1, Collections.singletonList("now")).toBlocking().first().getItems().get(0).getEvents().size() > 0);
        // sign-in through the project's repositories
        ru.rambler.kinoteatr_auth.KinoteatrAuthImpl.setApiUrl(server.getBaseUrl() + "kinoteatr-auth/");
        ru.rambler.kinoteatr_auth.KinoteatrAuthImpl auth = new ru.rambler.kinoteatr_auth.KinoteatrAuthImpl();
        ru.rambler.kinoteatr_auth.di.KinoteatrApiModule module = new ru.rambler.kinoteatr_auth.di.KinoteatrApiModule(auth);
        ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService authApi = module.provideApiService(module.provideRetrofit(module.provideHttpClient()));
        ru.rambler.kinoteatr_auth.domain.AuthRepository repo = new ru.rambler.kinoteatr_auth.domain.AuthRepository(authApi, auth);
        await(repo.signUp("reg-9", "neo@example.com", "matrix1"));
        String code = server.letter("neo@example.com").get("code").getAsString();
        ru.rambler.kinoteatr_auth.data.model.AuthResponse confirmed = await(repo.confirmMail("reg-9", code));
        System.out.println("SCRATCH confirm " + (confirmed.getError() == null) + " " + confirmed.getEmail());
        ru.rambler.kinoteatr_auth.data.model.AuthResponse signed = await(repo.signIn("anna@example.com", "anna-2026"));
        System.out.println("SCRATCH signin " + signed.getSession().getToken());
        ru.rambler.kassa.sdk.session.ValidationResult valid = new ru.rambler.popcorn.sdk.di.KinoteatrSessionGateway(authApi)
                .checkSession(String.valueOf(signed.getSession().getId())).toBlocking().value();
        System.out.println("SCRATCH session valid " + valid.isValid());
        final String token = signed.getSession().getToken();
        OkHttpClient withSession = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("X-Rsid", token).build())).build();
        ru.rambler.buyticket.api.service.BuyTicketApiService signedBt = retrofit.newBuilder().client(withSession).build()
                .create(ru.rambler.buyticket.api.service.BuyTicketApiService.class);
        ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository cards = new ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository(
                signedBt, new ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper(), new ru.rambler.buyticket.api.networkstate.NetworkState(app));
        cards.addBonusCard("7001000000003", "3333").await();
        System.out.println("SCRATCH cards " + cards.loadBonusCards().toBlocking().first().size());
        System.out.println("SCRATCH OK " + server.getBaseUrl());
        server.stop();
    }
}
