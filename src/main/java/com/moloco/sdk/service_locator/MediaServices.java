/*
 * Holds the lazily built media renderer and media cache, made by two different initializer
 * classes. getMediaRenderer casts the first to MediaRenderer, building it on first use.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.moloco.sdk.internal.services.encryption.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer;

public abstract class MediaServices {
   public static final Lazy<Object> mediaRenderer;
   public static final Lazy<Object> mediaCache;

   public static MediaRenderer getMediaRenderer() {
      return (MediaRenderer)mediaRenderer.getValue();
   }

   static {
      mediaRenderer = LazyKt.lazy(new ServiceInitializer(29));
      mediaCache = LazyKt.lazy(new LocatorInitializer(0));
   }
}
