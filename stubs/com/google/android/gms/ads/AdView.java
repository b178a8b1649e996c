/*
 * Stand-in for the ad service's banner view (not served here): a plain View that the layout
 * inflates; it keeps the request it is handed and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  private AdRequest adRequest;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest adRequest) {
    this.adRequest = adRequest;
  }

  public AdRequest getAdRequest() {
    return adRequest;
  }
}
