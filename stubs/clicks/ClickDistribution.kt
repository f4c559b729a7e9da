// Stand-in for the ad renderer's click-simulation distribution setting.
package clicks

enum class ClickDistribution { Uniform, Normal }
