// Stand-in for the Chartboost SDK (com.chartboost.sdk.Model.CBError): error kinds passed to the
// delegate.
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        NO_AD_FOUND, INTERNAL
    }

    public enum CBClickError {
        URI_INVALID
    }
}
