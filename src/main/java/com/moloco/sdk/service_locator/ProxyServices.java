/*
 * Holds one lazily built proxy service, created by LocatorInitializer with argument 10 on first
 * access.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class ProxyServices {
   public static final Lazy<Object> proxyService;

   static {
      proxyService = LazyKt.lazy(new LocatorInitializer(10));
   }
}
