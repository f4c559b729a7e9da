/*
 * Payload variant carrying a single label string, stored as given.
 */
package render;

public final class LabelPayload implements Payload {
    public final String label;

    public LabelPayload(String label) {
        this.label = label;
    }
}
