// Stands in for the BidMachine SDK's value supplier interface (renamed package).
package provider;

public interface AsyncCallback {
    Object get();
}
