/*
 * Holds one lazily built configuration service, created by ServiceInitializer with argument 18 on
 * first access.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

public abstract class ConfigServices {
   public static final Lazy<Object> configService;

   static {
      configService = LazyKt.lazy(new ServiceInitializer(18));
   }
}
