package com.moloco.sdk.service_locator;

import core.LazyValue;

import helpers.LazyFactory;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer;

/**
 * mediaCache uses LocatorInitializer, unlike mediaRenderer, which uses ServiceInitializer.
 */
public abstract class MediaServices {
   public static final LazyValue mediaRenderer;
   public static final LazyValue mediaCache;

   public static MediaRenderer getMediaRenderer() {
      return (MediaRenderer)mediaRenderer.getValue();
   }

   static {
      mediaRenderer = LazyFactory.lazy(new ServiceInitializer(29));
      mediaCache = LazyFactory.lazy(new LocatorInitializer(0));
   }
}
