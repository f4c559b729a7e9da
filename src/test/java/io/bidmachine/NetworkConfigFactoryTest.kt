/*
 * Tests that NetworkConfigFactory builds a network config from a JSON description only when an
 * asset for that network is registered, creating the asset's class from its name.
 * TestNetworkConfig is that class for the network named test.
 */
package io.bidmachine

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

class TestNetworkConfig(params: Map<String, Any>) : NetworkConfig(params) {
    override fun getNetworkKey() = "test"
}

@RunWith(RobolectricTestRunner::class)
class NetworkConfigFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun networkWithoutAnAssetGivesNoConfig() {
        // No asset is registered for absent, so the factory returns null.
        assertNull(NetworkConfigFactory.createNetworkConfigFromJson(context, JSONObject("""{"network":"absent","ad_units":[]}""")))
    }

    @Test
    fun describedNetworkIsBuiltWithItsAdUnitsAndRoutingKeysStripped() {
        // Registers an asset whose class name points at TestNetworkConfig, so the factory can
        // create it from that name.
        NetworkConfigLoader.configCache["test"] = NetworkAssetInfo("test", "1", TestNetworkConfig::class.java.name, "2")
        val json = JSONObject("""{"network":"test","app_id":"a","ad_units":[{"format":"banner","unit":"u"},{"format":"nope"}]}""")
        val config = NetworkConfigFactory.createNetworkConfigFromJson(context, json) as TestNetworkConfig
        // network and ad_units are stripped from the parameters. The ad unit with an unknown
        // format is dropped, and the banner unit keeps its fields other than format.
        assertEquals(mapOf("app_id" to "a"), config.networkParams)
        assertEquals(mapOf(AdFormat.Banner to mapOf("unit" to "u")), config.mediationConfigs)
        assertTrue(ShadowLog.getLogsForTag("BidMachine").any { it.msg == "Load network from json config completed successfully: test" })
    }
}
