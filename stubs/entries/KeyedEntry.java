// Stand-in for the obfuscated entry with a comparable string key.
package entries;

public final class KeyedEntry implements Entry {
    public final String key;

    public KeyedEntry(String key) {
        this.key = key;
    }
}
