package ru.rambler.id.client.model.internal.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Stands in for the mappers LoganSquare's annotation processor would generate (no processor runs
 * in this build): each response class has a X$$JsonObjectMapper subclass, which LoganSquare finds
 * by name, and the fields are read with Gson.
 */
public abstract class GsonJsonMapper<T> extends JsonMapper<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> type;

    protected GsonJsonMapper(Class<T> type) {
        this.type = type;
    }

    @Override
    public T parse(JsonParser jsonParser) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(writer);
        generator.copyCurrentStructure(jsonParser);
        generator.close();
        return GSON.fromJson(writer.toString(), type);
    }

    @Override
    public void parseField(T instance, String fieldName, JsonParser jsonParser) throws IOException {
        throw new UnsupportedOperationException("fields are read by parse");
    }

    @Override
    public void serialize(T object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        generator.writeRawValue(GSON.toJson(object));
    }
}
