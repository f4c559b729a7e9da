/*
 * Lazily built network services: request service, HTTP client, connection service and transport,
 * made by LocatorInitializer with arguments 6 to 9. Typed getters cast the request and transport
 * values. The HTTP client is read directly by EventTrackingServices.createEventTracker, which
 * casts it to HttpService.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import requests.RequestService;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

public abstract class NetworkServices {
   public static final Lazy<Object> requestService;
   public static final Lazy<Object> httpClient;
   public static final Lazy<Object> connectionService;
   public static final Lazy<Object> transportService;

   public static RequestService getRequestService() {
      return (RequestService)requestService.getValue();
   }

   public static PersistentTransport getTransport() {
      return (PersistentTransport)transportService.getValue();
   }

   static {
      requestService = LazyKt.lazy(new LocatorInitializer(6));
      httpClient = LazyKt.lazy(new LocatorInitializer(7));
      connectionService = LazyKt.lazy(new LocatorInitializer(8));
      transportService = LazyKt.lazy(new LocatorInitializer(9));
   }
}
