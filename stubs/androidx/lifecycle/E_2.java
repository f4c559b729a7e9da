// Stand-in for androidx.lifecycle's LiveData: postValue keeps the pending value (f) under the data lock (a);
// the posted runnable takes it and sets it (j).
package androidx.lifecycle;

public class E_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void j(Object v) {
        value = v;
    }
}
