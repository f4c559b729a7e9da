/*
 * Payload variant that holds a list of items as given.
 */
package render;

import java.util.List;

public final class ItemListPayload implements Payload {
    public final List items;

    public ItemListPayload(List items) {
        this.items = items;
    }
}
