// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
