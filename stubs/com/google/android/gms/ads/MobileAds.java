/*
 * Stand-in for the ad service's entry point (not served here): initialising it does nothing
 * and opens no network connection.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

  public static void initialize(Context context, String applicationId) {
  }
}
