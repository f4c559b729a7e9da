/*
 * Links session events to initialization: a START status calls InitManager.startInit, and every
 * other status is ignored.
 */
package io.bidmachine;

public final class SessionStartObserver implements SessionManager.Observer {

    public final InitManager initializer;

    public SessionStartObserver(InitManager initManager) {
        this.initializer = initManager;
    }

    @Override
    public void onSessionEvent(SessionManager.Status status) {
        if (status == SessionManager.Status.START) {
            initializer.startInit();
        }
    }
}
