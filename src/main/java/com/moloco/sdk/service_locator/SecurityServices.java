/*
 * Holds one lazily built crypto service, created by ServiceInitializer with argument 17 when first
 * accessed.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

public abstract class SecurityServices {
   public static final Lazy<Object> cryptoService;

   static {
      cryptoService = LazyKt.lazy(new ServiceInitializer(17));
   }
}
