/*
 * Builds an EventsService from services spread over several registries, and holds three lazily
 * created services of its own. createEventTracker reads the event tracker, the session and upload
 * services, the HTTP client, the user tracker, the file and database services and the event sink,
 * building any that are not yet built. It returns a new EventsService on every call.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.FileService;

public abstract class EventTrackingServices {
   public static final Lazy<Object> eventSource;
   public static final Lazy<Object> trackerService;
   public static final Lazy<Object> sinkService;

   public static com.moloco.sdk.internal.services.events.EventsService createEventTracker() {
      return new com.moloco.sdk.internal.services.events.EventsService(
         EventServices.getEventTracker(), (com.moloco.sdk.internal.services.HttpService)NetworkServices.httpClient.getValue(),
         EventServices.getSessionService(), (com.moloco.sdk.internal.services.UploadService)EventServices.uploadService.getValue(),
         (com.moloco.sdk.internal.services.usertracker.UserTracker)trackerService.getValue(), (FileService)PersistenceServices.fileService.getValue(),
         (com.moloco.sdk.internal.services.proto.ProtoService)PersistenceServices.databaseService.getValue(),
         (com.moloco.sdk.internal.services.events.EventSink)sinkService.getValue());
   }

   static {
      // These fields use LocatorInitializer with arguments 11 to 13, unlike the ServiceInitializer
      // used for the core, event and config registries.
      eventSource = LazyKt.lazy(new LocatorInitializer(11));
      trackerService = LazyKt.lazy(new LocatorInitializer(12));
      sinkService = LazyKt.lazy(new LocatorInitializer(13));
   }
}
