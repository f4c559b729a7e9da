/*
 * Delays a BidMachineFetcher call for an AdRequest until get is invoked; kind 0 calls b, and every
 * other kind calls a.
 */
package io.bidmachine;

import provider.AsyncCallback;

public final class RequestFetcher implements AsyncCallback {

    public final AdRequest request;
    public final int kind;

    public RequestFetcher(AdRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return BidMachineFetcher.b(request);
            default:
                return BidMachineFetcher.a(request);
        }
    }
}
