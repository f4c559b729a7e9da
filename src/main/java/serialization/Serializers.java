/*
 * Builds four shared holders once, at class initialisation: serializers from SerializerFactory
 * kinds 10 and 11, and descriptors from DescriptorFactory kinds 21 and 22.
 */
package serialization;

import holders.AsyncListCallback;

import app.view.animation.DelegatingHolder;

import factories.SerializerFactory;

import caching.CachePlacementHolder;
import caching.KeyedCacheHolder;
import caching.CacheConfig;

public abstract class Serializers {
    public static final CachePlacementHolder intSerializer;
    public static final CachePlacementHolder longSerializer;
    public static final KeyedCacheHolder intDescriptor;
    public static final KeyedCacheHolder longDescriptor;

    static {
        SerializerFactory intFactory = new SerializerFactory(10);
        // CacheConfig.enabled is read only once here, so changing it later does not change which
        // holder class these fields use.
        boolean enabled = CacheConfig.enabled;
        // When enabled, the factory goes into the first holder class; otherwise it goes into
        // DelegatingHolder.
        intSerializer = enabled ? new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.b_2(intFactory) : new DelegatingHolder(intFactory);
        SerializerFactory longFactory = new SerializerFactory(11);
        longSerializer = enabled ? new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.b_2(longFactory) : new DelegatingHolder(longFactory);
        descriptors.DescriptorFactory intDescriptorFactory = new descriptors.DescriptorFactory(21);
        // Descriptors follow the same switch: AsyncListCallback when enabled and the other holder
        // class otherwise.
        intDescriptor = enabled ? new AsyncListCallback(intDescriptorFactory) : new com.moloco.sdk.internal.error.crash.c_2(intDescriptorFactory);
        descriptors.DescriptorFactory longDescriptorFactory = new descriptors.DescriptorFactory(22);
        longDescriptor = enabled ? new AsyncListCallback(longDescriptorFactory) : new com.moloco.sdk.internal.error.crash.c_2(longDescriptorFactory);
    }
}
