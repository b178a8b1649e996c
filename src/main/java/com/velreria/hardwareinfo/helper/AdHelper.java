package com.velreria.hardwareinfo.helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.R;

/**
 * Provides functions to manage AdMob feature of application
 */
public class AdHelper {

  /**
   * Initialize the ad object and load the ad
   */
  public static void initializeAd() {
    // Initialize the ad with the AdMob app id
    MobileAds.initialize(MainActivity.context,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

    // Initialize the view for ad
    MainActivity.mAdView = (AdView) MainActivity.mainActivityObject.findViewById(R.id.adView);

    // Prepare the add request object to load the ad
    AdRequest adRequest = new AdRequest.Builder().build();

    // Load the ad into ad view
    MainActivity.mAdView.loadAd(adRequest);
  }

  /**
   * Load the ad into ad view.
   */
  public static void loadAd() {
    // mAdView is assigned only in initializeAd, so that method must run before this one; each call
    // builds and sends a fresh request.
    AdRequest adRequest = new AdRequest.Builder().build();
    MainActivity.mAdView.loadAd(adRequest);
  }
}
