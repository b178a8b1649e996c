package com.velreria.hardwareinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velreria.hardwareinfo.R;
import com.velreria.hardwareinfo.model.InfoModel;

import java.util.List;

/**
 * Inflates and fills info list item views with data
 */
public class Adapter extends ArrayAdapter<InfoModel> {
  // Application context
  Context mContext;

  // ID for resource file with list item view
  int resourceID;

  // Model list
  public static List<InfoModel> infoList;

  public Adapter(Context context, int resource, List<InfoModel> objects) {
    super(context, resource, objects);

    // Initialize local fields with values
    mContext = context;
    resourceID = resource;
    // infoList is static, so each new Adapter replaces the list that getItem and getView read for
    // every instance.
    infoList = objects;
  }

  @Override
  public InfoModel getItem(int position) {
    return infoList.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new view is inflated on each call and convertView is not reused; attachToRoot is false
    // because the ListView adds the row itself.
    View view = LayoutInflater.from(mContext).inflate(resourceID,parent,false);

    // Initialize TextView for key
    TextView infoItemKey = (TextView)view.findViewById(R.id.infoItemKey);
    // Key should be same as model key
    infoItemKey.setText(infoList.get(position).key);

    // Initialize TextView for value
    TextView infoItemValue = (TextView)view.findViewById(R.id.infoItemValue);
    // Value should be same as model value
    infoItemValue.setText(infoList.get(position).value);

    return  view;
  }
}
