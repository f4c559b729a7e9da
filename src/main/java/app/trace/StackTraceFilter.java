/*
 * Declares one method mapping a stack frame array to another, so a lambda can implement it.
 */
package app.trace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] frames);
}
