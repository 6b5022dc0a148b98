/*
 * Thin wrapper over an injected Gson that converts between JSON strings and objects of a given
 * class.
 */
package ru.rambler.popcorn.sdk.support;

import com.google.gson.Gson;

public class JsonMapper {

  private final Gson gson;

  public JsonMapper(Gson gson) {
    this.gson = gson;
  }

  public <T> T fromJson(String data, Class<T> clazz) {
    return gson.fromJson(data, clazz);
  }

  public String toJson(Object object) {
    return gson.toJson(object);
  }
}
