/*
 * Payload variant that carries no data and has no fields.
 */
package render;

public final class EmptyPayload implements Payload {
}
