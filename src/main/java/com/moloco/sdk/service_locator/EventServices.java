package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.SessionService;
import com.moloco.sdk.internal.services.EventTracker;
import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

/**
 * Each service is built lazily; the getters force creation and cast the result.
 */
public abstract class EventServices {
   public static final LazyValue eventTracker;
   public static final LazyValue sessionService;
   public static final LazyValue batchService;
   public static final LazyValue uploadService;
   public static final LazyValue retryService;
   public static final LazyValue queueService;
   public static final LazyValue metricsService;

   /**
    * The first call builds the tracker, and later calls return that same instance.
    */
   public static EventTracker getEventTracker() {
      return (EventTracker)eventTracker.getValue();
   }

   public static SessionService getSessionService() {
      return (SessionService)sessionService.getValue();
   }

   static {
      // The numbers 19 to 25 select cases of the shared ServiceInitializer; each field uses its
      // own number.
      eventTracker = LazyFactory.lazy(new ServiceInitializer(19));
      sessionService = LazyFactory.lazy(new ServiceInitializer(20));
      batchService = LazyFactory.lazy(new ServiceInitializer(21));
      uploadService = LazyFactory.lazy(new ServiceInitializer(22));
      retryService = LazyFactory.lazy(new ServiceInitializer(23));
      queueService = LazyFactory.lazy(new ServiceInitializer(24));
      metricsService = LazyFactory.lazy(new ServiceInitializer(25));
   }
}
