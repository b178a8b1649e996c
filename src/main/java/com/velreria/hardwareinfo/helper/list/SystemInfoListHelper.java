package com.velreria.hardwareinfo.helper.list;

import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.model.InfoModel;

import java.util.List;

/**
 * Constructs system info list.Info list displayed in system page of ListView
 */
public class SystemInfoListHelper implements InfoListHelperInterface{

  @Override
  public List<InfoModel> getInfoList() {
    return MainActivity.systemInfoList;
  }

  /**
   * Adds nothing, so this page shows only what MainActivity.systemInfoList already holds.
   */
  @Override
  public void fillInfoList() {
  }
}
