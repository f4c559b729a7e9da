/*
 * Pairs an event name with a parameter map and gives value equality, hashing and a readable string
 * built from those two fields.
 */
package app.analytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * An analytics event with a name and its parameters.
 */
public final class AnalyticsEvent {
    public final String name;
    public final Map parameters;

    public AnalyticsEvent(String name, Map parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Both sides are wrapped as two-element lists so List.equals compares name, then
        // parameters, element by element, treating two nulls as equal.
        List list = Arrays.asList(this.name, this.parameters);
        Object[] otherValues = new Object[2];
        AnalyticsEvent otherEvent = (AnalyticsEvent) other;
        otherValues[0] = otherEvent.name;
        otherValues[1] = otherEvent.parameters;
        return list.equals(Arrays.asList(otherValues));
    }

    @Override
    public int hashCode() {
        // Hashes the same two-element list that equals compares, so equal events always share a
        // hash code.
        return Arrays.asList(this.name, this.parameters).hashCode();
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(name=" + this.name + ", parameters=" + this.parameters + ")";
    }
}
