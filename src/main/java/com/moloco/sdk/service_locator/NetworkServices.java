package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import requests.RequestService;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

/**
 * Services built lazily from LocatorInitializer cases 6 to 9.
 */
public abstract class NetworkServices {
   public static final LazyValue requestService;
   public static final LazyValue httpClient;
   public static final LazyValue connectionService;
   public static final LazyValue transportService;

   public static RequestService getRequestService() {
      return (RequestService)requestService.getValue();
   }

   /**
    * The first call builds the transport, and later calls return the same instance.
    */
   public static PersistentTransport getTransport() {
      return (PersistentTransport)transportService.getValue();
   }

   static {
      requestService = LazyFactory.lazy(new LocatorInitializer(6));
      httpClient = LazyFactory.lazy(new LocatorInitializer(7));
      connectionService = LazyFactory.lazy(new LocatorInitializer(8));
      transportService = LazyFactory.lazy(new LocatorInitializer(9));
   }
}
