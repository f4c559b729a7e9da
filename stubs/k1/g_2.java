// Stands in for the credentials library's get-credential "unsupported" exception.
package k1;

public class g_2 extends Exception {
    public final String type = "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION";

    public g_2(String message) {
        super(message);
    }
}
