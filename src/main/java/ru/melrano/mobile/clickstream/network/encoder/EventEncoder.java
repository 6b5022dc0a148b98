package ru.melrano.mobile.clickstream.network.encoder;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

/**
 * Пишет пачку событий в json: {"meta":{..},"profile":{..},"data":[{..}]}
 */
public class EventEncoder {

    private final ObjectMapper mapper;

    public EventEncoder() {
        // Only the getters marked @JsonProperty are written, so sentAt stays out of the body.
        mapper = new ObjectMapper();
        mapper.disable(MapperFeature.AUTO_DETECT_GETTERS, MapperFeature.AUTO_DETECT_IS_GETTERS,
                MapperFeature.AUTO_DETECT_FIELDS);
    }

    public void encode(OutputStream out, AnalyticsRequest request) {
        try {
            mapper.writeValue(out, request);
        } catch (IOException e) {
            throw new IllegalStateException("Can't encode " + request, e);
        }
    }
}
