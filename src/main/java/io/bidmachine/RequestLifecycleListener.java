/*
 * Watches an AdRequest and passes it to BidMachineFetcher.release when it expires; failure and
 * success callbacks do nothing.
 */
package io.bidmachine;

import app.util.AdResponseData;

import model.RequestResult;

public final class RequestLifecycleListener implements AdRequest.AdRequestListener {

    @Override
    public void onRequestFailed(AdRequest adRequest, AdResponseData adServerError) {}

    @Override
    public void onRequestSuccess(AdRequest adRequest, RequestResult params) {}

    @Override
    public void onRequestExpired(AdRequest adRequest) {
        BidMachineFetcher.release(adRequest);
    }
}
