package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import io.bidmachine.z0_2;

import prefs.PreferenceStore;

public abstract class PersistenceServices {
   public static final LazyValue preferences;
   public static final LazyValue databaseService;
   public static final LazyValue fileService;
   public static final LazyValue keyValueStore;
   public static final LazyValue storageHelper;

   /**
    * Returns a new store on every call, not a shared lazy one.
    */
   public static PreferenceStore createPreferences() {
      return new PreferenceStore(z0_2.d(null), false);
   }

   /**
    * Forces the preferences field and casts it to TimeProviderService, so its initializer must
    * yield that type.
    */
   public static com.moloco.sdk.internal.services.TimeProviderService getStorage() {
      return (com.moloco.sdk.internal.services.TimeProviderService)preferences.getValue();
   }

   static {
      preferences = LazyFactory.lazy(new LocatorInitializer(1));
      databaseService = LazyFactory.lazy(new LocatorInitializer(2));
      fileService = LazyFactory.lazy(new LocatorInitializer(3));
      keyValueStore = LazyFactory.lazy(new LocatorInitializer(4));
      storageHelper = LazyFactory.lazy(new LocatorInitializer(5));
   }
}
