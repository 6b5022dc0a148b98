package ru.rambler.popcorn.sdk.data.colors;

import com.google.gson.Gson;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.dto.theme.ColorConfiguration;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.KeyValueStore;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;

public class ColorsLocalRepository implements ColorsRepository {

    private final ConfigStorage preferences;
    private final KeyValueStore hashStore;
    private final ThemeMapper mapper;

    public ColorsLocalRepository(ConfigStorage preferences, KeyValueStore hashStore, ThemeMapper mapper) {
        this.preferences = preferences;
        this.hashStore = hashStore;
        this.mapper = mapper;
    }

    /**
     * A config written by saveColors takes priority. The bundled asset of the same name is
     * read only when storage returns an empty string.
     */
    @Override
    public Colors getColors() {
        String configString = preferences.readFromStorage("colors_config.json");
        if (configString.isEmpty()) {
            configString = preferences.readFromAssets("colors_config.json");
        }

        ColorConfiguration colorDto = new Gson().fromJson(configString, ColorConfiguration.class);
        return mapper.toDomain(colorDto);
    }

    /**
     * Storing an empty string through saveKey makes this fall back to the bundled resource
     * hash again.
     */
    @Override
    public String getKey() {
        String hash = hashStore.getString("color_hash");
        if(!hash.isEmpty()) {
            return hash;
        }

        // Falls back to the hash bundled with the app resources
        return preferences.getString(R.string.color_config_hash);
    }

    @Override
    public void saveKey(String hash) {
        hashStore.putString("color_hash", hash);
    }

    /**
     * Writes to the storage file that getColors reads first, so the saved config replaces
     * the asset on later reads.
     */
    @Override
    public void saveColors(Colors colors) {
        ColorConfiguration colorDto = mapper.toDto(colors);
        String colorString = new Gson().toJson(colorDto);
        preferences.write("colors_config.json", colorString);
    }
}
