package com.velreria.hardwareinfo.helper;

import android.widget.ListView;

import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.R;
import com.velreria.hardwareinfo.adapter.Adapter;
import com.velreria.hardwareinfo.helper.list.InfoListHelperInterface;

/**
 * Helper to load and set values to ListView
 */
public class ListViewHelper {

  /**
   * Loads info list values into ListView
   *
   * @param listView View to display info
   * @param infoListHelperInterface Information provider
   */
  public static void adaptListView(ListView listView, InfoListHelperInterface infoListHelperInterface) {
    // Read info list values from sys files
    infoListHelperInterface.fillInfoList();

    // Prepare the list view. Design is given by infolist_item layout file
    Adapter adapter = new Adapter(MainActivity.context,R.layout.infolist_item,infoListHelperInterface.getInfoList());

    // Load the adapter to list view
    listView.setAdapter(adapter);
  }
}
