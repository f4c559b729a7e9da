/*
 * Registry of five lazily built core services, each made by a ServiceInitializer given its own
 * integer argument. The static block fills every field when the class loads, but no service is
 * built until getValue is called. The two getters cast the stored Object to the expected type, so
 * a mismatched initializer shows up as a ClassCastException at the call.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

public abstract class CoreServices {
   public static final Lazy<Object> encryptionService;
   public static final Lazy<Object> deviceService;
   public static final Lazy<Object> storageService;
   public static final Lazy<Object> errorService;
   public static final Lazy<Object> loggerService;

   public static StorageService getStorageService() {
      return (StorageService)storageService.getValue();
   }

   public static com.moloco.sdk.internal.error.ErrorReporter getErrorHandler() {
      return (com.moloco.sdk.internal.error.ErrorReporter)errorService.getValue();
   }

   static {
      // Kotlin's lazy without a mode argument synchronises the first access, so concurrent first
      // callers share one instance.
      encryptionService = LazyKt.lazy(new ServiceInitializer(12));
      deviceService = LazyKt.lazy(new ServiceInitializer(13));
      storageService = LazyKt.lazy(new ServiceInitializer(14));
      errorService = LazyKt.lazy(new ServiceInitializer(15));
      loggerService = LazyKt.lazy(new ServiceInitializer(16));
   }
}
