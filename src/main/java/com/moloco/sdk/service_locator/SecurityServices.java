package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

/**
 * The crypto service is built lazily on first access.
 */
public abstract class SecurityServices {
   public static final LazyValue cryptoService;

   static {
      cryptoService = LazyFactory.lazy(new ServiceInitializer(17));
   }
}
