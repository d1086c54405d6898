// Stand-in for the AdMob SDK (com.google.android.gms.ads.initialization): the (empty) result of
// MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
