package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

/**
 * Holds a singleton INSTANCE beside static lazy services.
 */
public final class ServiceLocator {
   public static final ServiceLocator INSTANCE = new ServiceLocator();
   /**
    * Being volatile, a write from one thread is seen by readers on other threads.
    */
   public static volatile com.moloco.sdk.internal.SdkInstance sdkInstance;
   public static final LazyValue appService;
   public static final LazyValue sessionCache;
   public static final LazyValue clock;

   static {
      appService = LazyFactory.lazy(new ServiceInitializer(26));
      sessionCache = LazyFactory.lazy(new ServiceInitializer(27));
      clock = LazyFactory.lazy(new ServiceInitializer(28));
   }
}
