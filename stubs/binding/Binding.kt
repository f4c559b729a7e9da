// Stand-in for a view-binding type.
package binding

interface Binding
