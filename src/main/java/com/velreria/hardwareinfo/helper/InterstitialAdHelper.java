package com.velreria.hardwareinfo.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Provides functions to display interstitial AdMob ad
 */

public class InterstitialAdHelper {

  /**
   * Schedules the delayed interstitial ad task.
   */
  public static void showAd() {
    // Posting to the main looper runs the task on the UI thread about 10000 ms later, even when
    // called from another thread.
    new Handler(Looper.getMainLooper()).postDelayed(new AdDelayRunnable(),10000);
  }

  /**
   * Task run after the delay; currently does nothing.
   */
  static class AdDelayRunnable implements Runnable {

    @Override
    public void run() {
    }
  }
}
