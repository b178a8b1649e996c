package com.velreria.hardwareinfo.helper.list;

import com.velreria.hardwareinfo.model.InfoModel;

import java.util.List;

/**
 * Interface to a class which contains a List<InfoModel> object with same or subset type as MainActivity.deviceInfoList.
 * All classes which extends this interface could be used with Adapter class to fill ListView in UI.
 */
public interface InfoListHelperInterface {
  /**
   * Returns info list with InfoModels. Every InfoModel contains a data and header fields.
   * @return InfoList instance from instance extended from this Interface
   */
  List<InfoModel> getInfoList();

  /**
   * Fills the InfoList with InfoModel type elements.
   */
  void fillInfoList();
}
