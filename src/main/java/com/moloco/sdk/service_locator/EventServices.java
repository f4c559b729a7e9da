/*
 * Lazily built services for event handling: seven Lazy fields, each filled in the static block
 * with a ServiceInitializer taking a distinct argument from 19 to 25. Two typed getters expose the
 * event tracker and the session service by casting the lazy value. Nothing is constructed until
 * getValue is first called on a field.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.SessionService;
import com.moloco.sdk.internal.services.EventTracker;
import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

public abstract class EventServices {
   public static final Lazy<Object> eventTracker;
   public static final Lazy<Object> sessionService;
   public static final Lazy<Object> batchService;
   public static final Lazy<Object> uploadService;
   public static final Lazy<Object> retryService;
   public static final Lazy<Object> queueService;
   public static final Lazy<Object> metricsService;

   public static EventTracker getEventTracker() {
      return (EventTracker)eventTracker.getValue();
   }

   public static SessionService getSessionService() {
      return (SessionService)sessionService.getValue();
   }

   static {
      // The default lazy mode synchronises initialisation, so if several threads ask at once they
      // still get the same tracker.
      eventTracker = LazyKt.lazy(new ServiceInitializer(19));
      sessionService = LazyKt.lazy(new ServiceInitializer(20));
      batchService = LazyKt.lazy(new ServiceInitializer(21));
      uploadService = LazyKt.lazy(new ServiceInitializer(22));
      retryService = LazyKt.lazy(new ServiceInitializer(23));
      queueService = LazyKt.lazy(new ServiceInitializer(24));
      metricsService = LazyKt.lazy(new ServiceInitializer(25));
   }
}
