/*
 * Runs the app once against this machine and prints the info list, and supplies shownRows, which
 * the other tests use to read the list. start mirrors the root disk's size into ShadowStatFs,
 * starts MainActivity, and creates a GPU surface with fixed strings. It then prints every row as
 * "key: value".
 */
package com.velreria.hardwareinfo;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the app in Robolectric on this machine's files and prints each row the list shows.
 * Run by README's start command; surefire's default includes leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws InterruptedException {
    // The data partition is this machine's disk.
    File disk = new File("/");
    // Byte sizes become block counts of ShadowStatFs.BLOCK_SIZE; the int cast limits each count to
    // about 2.1 billion blocks.
    ShadowStatFs.registerStats(Environment.getDataDirectory(),
        (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
        (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
        (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    GpuStandIn.createSurface(activity, "Stand-in GPU", "Robolectric", 0x30002);

    // Printed in the list's order, which shownRows keeps.
    shownRows(activity).forEach((key, value) -> System.out.println(key + ": " + value));
  }

  /** Key and value of each row that the list shows, in order. */
  static Map<String, String> shownRows(MainActivity activity) {
    ListView list = (ListView) activity.findViewById(R.id.infoListView);
    // LinkedHashMap keeps adapter order, which devicePageShowsEveryRowInFillOrder compares
    // against; a repeated key keeps its first position but takes the last value.
    Map<String, String> rows = new LinkedHashMap<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // A null convertView makes the adapter build a fresh row for every index, so rows are read
      // without the list laying them out.
      View row = list.getAdapter().getView(i, null, list);
      rows.put(((TextView) row.findViewById(R.id.infoItemKey)).getText().toString(),
          ((TextView) row.findViewById(R.id.infoItemValue)).getText().toString());
    }
    return rows;
  }
}
