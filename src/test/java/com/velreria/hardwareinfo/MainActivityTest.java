/*
 * Checks MainActivity's layout after Robolectric setup and the ad banner's request flow. The ad
 * SDK is replaced by stubs whose AdView only remembers the last request it was handed, so the test
 * can compare requests.
 */
package com.velreria.hardwareinfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velreria.hardwareinfo.helper.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheListWithTheGlSurfaceAddedToItsParent() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    ListView list = (ListView) activity.findViewById(R.id.infoListView);
    // A positive height shows that the list still gets layout room after the GL surface is added
    // to its parent.
    assertTrue("the list keeps room on the screen", list.getHeight() > 0);
    ViewGroup parent = (ViewGroup) list.getParent();
    boolean surfaceAttached = false;
    // The surface may sit at any index among the parent's children, so every child is checked.
    for (int i = 0; i < parent.getChildCount(); i++) {
      surfaceAttached |= parent.getChildAt(i) instanceof GLSurfaceView;
    }
    assertTrue(surfaceAttached);
  }

  @Test
  public void adBannerGetsARequestAtStartAndAFreshOneOnLoadAd() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    AdView adView = (AdView) activity.findViewById(R.id.adView);
    // AdHelper.loadAd reaches the banner only through the static MainActivity.mAdView, so that
    // field must hold the inflated view.
    assertSame(adView, MainActivity.mAdView);
    AdRequest first = adView.getAdRequest();
    assertNotNull(first);

    AdHelper.loadAd();
    assertNotNull(adView.getAdRequest());
    // A different object shows that loadAd builds a new request each time instead of reusing the
    // one made at start.
    assertNotSame(first, adView.getAdRequest());
  }
}
