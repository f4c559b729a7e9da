// Stands in for the BidMachine SDK's deferred value interface.
package io.bidmachine;

public interface DeferredValue {
    Object get();
}
