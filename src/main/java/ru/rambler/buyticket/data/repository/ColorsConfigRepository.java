/*
 * Loads the order theme colours from JSON, preferring a cached string and falling back to the
 * bundled asset, then maps the ticket_sdk_config section to an OrderTheme.
 */
package ru.rambler.buyticket.data.repository;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.storage.ColorsConfig;
import ru.rambler.buyticket.data.dto.ColorsConfigDto;
import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;

public class ColorsConfigRepository implements ColorsConfig {

    private ResourceManager assetReader;
    private ColorsConfigMapper mapper;

    public ColorsConfigRepository(final ResourceManager assetReader, final ColorsConfigMapper mapper) {
        this.assetReader = assetReader;
        this.mapper = mapper;
    }

    @Override
    public OrderTheme loadColorsConfig() {
        ColorsConfigDto dto;
        String configJson = assetReader.getCachedString("colors_config.json");

        // getCachedString must return non-null; an empty string means nothing is cached.
        if (configJson.isEmpty()) {
            configJson = assetReader.readAsset("colors_config.json");
        }

        try {
            JSONObject obj = new JSONObject(configJson);
            obj = obj.getJSONObject("ticket_sdk_config");

            Gson gson = new Gson();
            dto = gson.fromJson(obj.toString(), ColorsConfigDto.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return mapper.map(dto);
    }
}
