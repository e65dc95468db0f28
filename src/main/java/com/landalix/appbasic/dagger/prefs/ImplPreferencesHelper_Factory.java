package com.landalix.appbasic.dagger.prefs;

import dagger.internal.Factory;

public final class ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
  private static final ImplPreferencesHelper_Factory INSTANCE = new ImplPreferencesHelper_Factory();

  @Override
  public ImplPreferencesHelper get() {
    return provideInstance();
  }

  public static ImplPreferencesHelper provideInstance() {
    return new ImplPreferencesHelper();
  }

  public static ImplPreferencesHelper_Factory create() {
    return INSTANCE;
  }

  public static ImplPreferencesHelper newImplPreferencesHelper() {
    return new ImplPreferencesHelper();
  }
}
