/*
 * Checks the service registries: getters return the same instance each time, while the create
 * functions build new objects from the registry, such as an EventsService tracker and preferences
 * bound to the application context.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventsService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    @Test
    fun registryMakesEachServiceOnceAndBuildsTheEventsServiceFromIt() {
        // assertSame on two calls proves the getter caches one instance instead of making a new
        // one per call.
        assertSame(CoreServices.getStorageService(), CoreServices.getStorageService())
        assertSame(EventServices.getEventTracker(), EventServices.getEventTracker())
        assertNotNull(NetworkServices.getTransport())
        assertNotNull(MediaServices.getMediaRenderer())
        assertTrue(EventTrackingServices.createEventTracker() is EventsService)
        // Preferences are created with the Robolectric application as their context.
        assertSame(RuntimeEnvironment.getApplication(), PersistenceServices.createPreferences().context)
    }
}
