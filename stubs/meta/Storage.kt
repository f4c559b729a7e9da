// Stands in for the image loader's image-source metadata base class.
package meta

open class Storage
