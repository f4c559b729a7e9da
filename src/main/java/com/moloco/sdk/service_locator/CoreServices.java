package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.encryption.ServiceInitializer;

/**
 * Each service is built on its first getValue, by the ServiceInitializer case its number selects.
 */
public abstract class CoreServices {
   public static final LazyValue encryptionService;
   public static final LazyValue deviceService;
   public static final LazyValue storageService;
   public static final LazyValue errorService;
   public static final LazyValue loggerService;

   public static StorageService getStorageService() {
      // The cast fails at call time if the initializer returns another type.
      return (StorageService)storageService.getValue();
   }

   public static com.moloco.sdk.internal.error.ErrorReporter getErrorHandler() {
      return (com.moloco.sdk.internal.error.ErrorReporter)errorService.getValue();
   }

   static {
      encryptionService = LazyFactory.lazy(new ServiceInitializer(12));
      deviceService = LazyFactory.lazy(new ServiceInitializer(13));
      storageService = LazyFactory.lazy(new ServiceInitializer(14));
      errorService = LazyFactory.lazy(new ServiceInitializer(15));
      loggerService = LazyFactory.lazy(new ServiceInitializer(16));
   }
}
