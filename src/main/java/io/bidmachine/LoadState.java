/*
 * States an ad load can be in, from Idle through Expired.
 */
package io.bidmachine;

public enum LoadState {

    Idle,
    Requesting,
    Loading,
    Success,
    Failed,
    Destroyed,
    Expired,

}
