/*
 * Lazily built persistence services, made by LocatorInitializer with arguments 1 to 5, plus a
 * factory that returns a new PreferenceStore on each call. getStorage casts the preferences field
 * to TimeProviderService, so whatever initializer 1 returns must have that type. The file and
 * database services are also read by EventTrackingServices.createEventTracker.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import io.bidmachine.z0_2;

import prefs.PreferenceStore;

public abstract class PersistenceServices {
   public static final Lazy<Object> preferences;
   public static final Lazy<Object> databaseService;
   public static final Lazy<Object> fileService;
   public static final Lazy<Object> keyValueStore;
   public static final Lazy<Object> storageHelper;

   public static PreferenceStore createPreferences() {
      return new PreferenceStore(z0_2.d(null), false);
   }

   public static com.moloco.sdk.internal.services.TimeProviderService getStorage() {
      return (com.moloco.sdk.internal.services.TimeProviderService)preferences.getValue();
   }

   static {
      preferences = LazyKt.lazy(new LocatorInitializer(1));
      databaseService = LazyKt.lazy(new LocatorInitializer(2));
      fileService = LazyKt.lazy(new LocatorInitializer(3));
      keyValueStore = LazyKt.lazy(new LocatorInitializer(4));
      storageHelper = LazyKt.lazy(new LocatorInitializer(5));
   }
}
