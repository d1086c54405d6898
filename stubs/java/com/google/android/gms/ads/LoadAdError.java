// Stand-in for the AdMob SDK (com.google.android.gms.ads): the only load error these stand-ins
// report, no fill.
package com.google.android.gms.ads;

public final class LoadAdError {
    public int getCode() {
        return 3;
    }

    public String getDomain() {
        return "com.google.android.gms.ads";
    }

    public String getMessage() {
        return "No fill.";
    }
}
