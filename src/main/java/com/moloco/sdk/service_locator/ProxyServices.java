package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

/**
 * The proxy service is built lazily on first access.
 */
public abstract class ProxyServices {
   public static final LazyValue proxyService;

   static {
      proxyService = LazyFactory.lazy(new LocatorInitializer(10));
   }
}
