/*
 * Receives a billing library purchases query result and forwards it, with the stored Ah and
 * Function1, to Ah.b for kind 0 or Ah.a for any other kind.
 */
package app.ads2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Ah;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PurchasesListener implements PurchasesResponseListener {
    public final int kind;
    public final Ah source;
    public final Function1 listener;

    /**
     * Parameters come as kind, listener, source, but the forwarded calls order them source,
     * listener, then billing result and purchase list.
     */
    public PurchasesListener(int kind, Function1 listener, Ah source) {
        this.kind = kind;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                Ah.b(this.source, this.listener, billingResult, list);
                return;
            default:
                Ah.a(this.source, this.listener, billingResult, list);
                return;
        }
    }
}
