package com.velreria.hardwareinfo.helper.list;

import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.model.InfoModel;

import java.util.List;

/**
 * Constructs memory info list.Info list displayed in memory page of ListView
 */
public class MemoryInfoListHelper implements InfoListHelperInterface{

  @Override
  public List<InfoModel> getInfoList() {
    return MainActivity.memoryInfoList;
  }

  /**
   * Adds nothing, so this page shows only what MainActivity.memoryInfoList already holds.
   */
  @Override
  public void fillInfoList() {
  }
}
