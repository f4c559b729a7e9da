// Stands in for the credentials library's clear-credential exception (type, message).
package k1;

public class a_2 extends Exception {
    public final String type;

    public a_2(String type, String message) {
        super(message);
        this.type = type;
    }
}
