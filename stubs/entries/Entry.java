// Stand-in for the obfuscated map-entry type of the sorted collections.
package entries;

public interface Entry {
}
