/*
 * The public entry point that builds a clickstream pipeline and forwards events into it. Builder
 * collects the URL, property providers and debug flag, and turns them into a
 * ClickstreamConfigBuilder wrapped by ClickstreamConfigImpl. ClickstreamAssembler then creates the
 * EventReceiver, and dispatch hands each event straight to it. setPropertyGetters must be called
 * before build, because build passes both providers into a setter that rejects null.
 */
package ru.melrano.mobile.clickstream.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.mobile.clickstream.config.ClickstreamConfig;
import ru.melrano.mobile.clickstream.config.ClickstreamConfigBuilder;
import ru.melrano.mobile.clickstream.config.ClickstreamConfigImpl;
import ru.melrano.mobile.clickstream.factory.ClickstreamAssembler;
import ru.melrano.mobile.clickstream.factory.OkHttpSenderFactory;
import ru.melrano.mobile.clickstream.factory.SenderFactory;
import ru.melrano.mobile.clickstream.dispatch2.ChangeRelay;
import ru.melrano.mobile.clickstream.dispatch2.PropertySync;
import ru.melrano.mobile.clickstream.analytics.SberbankAnalyticsEvent;
import ru.melrano.mobile.clickstream.mediator.EventReceiver;
import ru.melrano.mobile.clickstream.network.SendResult;
import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Класс, формирующий и отправляющий события кликстрима на сервер
 *
 * @see SberbankAnalyticsEvent
 */
public class ClickstreamDispatcher implements EventDispatcher{

    /**
     * Copied from the builder's list at construction, so later builder changes do not reach this
     * dispatcher.
     */
    private final List<DispatchListener> listeners = new ArrayList<>();
    private final EventReceiver receiver;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ClickstreamDispatcher(List<DispatchListener> listeners, EventReceiver receiver) {
        this.listeners.addAll(listeners);
        this.receiver = receiver;
    }

    @Override
    public void dispatch(@NonNull SberbankAnalyticsEvent event) {
        // The single-argument form from EventDispatcher, which delegates with no listener.
        dispatch(event, null);
    }

    /**
     * Hands the event to the receiver. The per-call listener is not kept, so repeated calls hold
     * nothing alive; only the builder's listeners stay in the list.
     */
    public void dispatch(@NonNull SberbankAnalyticsEvent event, @Nullable DispatchListener listener) {
        receiver.receive(event);
    }

    public static class Builder {

        /**
         * One factory instance, shared across all Builder instances, as the default source of
         * senders.
         */
        private static final SenderFactory DEFAULT_SENDER_FACTORY = new OkHttpSenderFactory();

        private final Context context;
        private ClickstreamConfig config;
        private String url;
        private SenderFactory senderFactory = DEFAULT_SENDER_FACTORY;
        private boolean debugEnabled;
        private PropertySync metaGetter;
        private ChangeRelay profileGetter;
        private final List<DispatchListener> listeners;
        private final List<String> extraFields;

        public Builder(@NonNull Context context) {
            this.context = Preconditions.checkNotNull(context);
            this.listeners = new ArrayList<>();
            this.extraFields = new ArrayList<>();
        }

        /**
         * Задать урл для отправки. Иначе будет использоваться значение по умолчанию.
         * @param url целевой урл, не должен быть null
         */
        public Builder setUrl(@NonNull String url) {
            this.url = Preconditions.checkNotNull(url, "Url can't be null!");
            return this;
        }

        /**
         * Задать поставщиков мета-данных и данных профиля
         * @param metaGetter поставщик мета-данных, не null
         * @param profileGetter поставщик данных профиля, не null
         */
        public Builder setPropertyGetters(@NonNull PropertySync metaGetter,
                                          @NonNull ChangeRelay profileGetter) {
            this.metaGetter = Preconditions.checkNotNull(metaGetter, "Meta getter can't be null!");
            this.profileGetter = Preconditions.checkNotNull(profileGetter,"Profile getter can't be null!");
            return this;
        }

        /**
         * Включен ли режим отладки
         * @param flag флаг режима отладки
         */
        public Builder setDebugEnabled(boolean flag) {
            this.debugEnabled = flag;
            return this;
        }

        @NonNull
        public EventDispatcher build() {
            // The config is built on the first build call and then kept. A second build reuses it,
            // so setter calls made after the first build do not change the new dispatcher's
            // settings.
            if (config == null) {
                final ClickstreamConfigBuilder builder = new ClickstreamConfigBuilder();
                builder.setPropertyGetters(metaGetter, profileGetter);
                // Without setUrl, the ClickstreamConfigBuilder default URL stays.
                if(url != null) {
                    builder.setUrl(url);
                }
                // A new sender is created for the config from the factory.
                builder.setSender(senderFactory.createSender());
                // The result type maps a SendResult to its event through getEvent.
                builder.setResultType(SendResult::getEvent);
                builder.setDebugEnabled(debugEnabled);
                builder.addExtraFields(extraFields);
                config = new ClickstreamConfigImpl(builder);
            }
            // A new assembler and receiver are created on every build, even when the config is
            // reused.
            final ClickstreamAssembler assembler = new ClickstreamAssembler(config, context);
            return new ClickstreamDispatcher(listeners, assembler.createClickstream());
        }

    }
}
