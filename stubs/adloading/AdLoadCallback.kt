// Stand-in for Vungle's ad load callback (renamed package).
package adloading

interface AdLoadCallback
