// Stand-in for Firebase components' LazySet: providers queued until the values are resolved.
package components;

import inject.Provider;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LazySet {
    public final Set<Provider> providers = new LinkedHashSet<>();
    public Set<Object> values;
}
