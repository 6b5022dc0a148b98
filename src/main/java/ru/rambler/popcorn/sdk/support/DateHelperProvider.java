/*
 * Dagger factory for DateHelper that needs no inputs. One shared INSTANCE serves every request,
 * while each get builds a new DateHelper.
 */
package ru.rambler.popcorn.sdk.support;

import dagger.internal.Factory;

public final class DateHelperProvider implements Factory<DateHelper> {
  private static final DateHelperProvider INSTANCE = new DateHelperProvider();

  @Override
  public DateHelper get() {
    return create();
  }

  public DateHelper create() {
    return new DateHelper();
  }

  public static DateHelperProvider getInstance() {
    return INSTANCE;
  }
}
