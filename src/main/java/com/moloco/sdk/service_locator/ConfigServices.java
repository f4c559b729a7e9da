package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

/**
 * The config service is built lazily on first access.
 */
public abstract class ConfigServices {
   public static final LazyValue configService;

   static {
      configService = LazyFactory.lazy(new ServiceInitializer(18));
   }
}
