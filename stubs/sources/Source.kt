// Stand-in for the ad renderer's image/data source type.
package sources

interface Source
