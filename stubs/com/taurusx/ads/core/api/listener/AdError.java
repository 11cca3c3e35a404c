// Stand-in for the TaurusX ads SDK's load error: it only carries a message.
package com.taurusx.ads.core.api.listener;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
