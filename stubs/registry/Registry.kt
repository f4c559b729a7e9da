// Stand-in for a Firebase component registry (renamed) handed to a component's constructor.
package registry

class Registry
