package com.velreria.hardwareinfo.helper;

import android.util.Log;

import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.model.InfoModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CPUHelper {

  /**
   * Used if CPU frequency could not be gathered from /proc/cpuinfo.
   * <br>CPU frequency information is gathered from /sys/devices/system/cpu/cpu<core_index>/cpufreq/cpuinfo_max_freq
   * <br>If multiple cores has the same frequencies final CPU frequency information will be in kX x.x GHz format
   * <br>For example 8X 1.5 GHz
   */
  public static void addFrequencyInfo() {
    InputStream inputStream;
    Process p;
    byte[] bo = new byte[1024];
    int count;
    String cpuFrequency = "";

    try {
      // Maps each frequency, formatted in GHz to one decimal, to the number of cores reporting it.
      Map<String, Integer> cpuFrequencyList = new HashMap<>();
      String[] strings;
      String output;
      // Read from cpu0 to cpu{MAX}
      for (int i = 0; true; i++) {
        // Reads cpu0, cpu1 and so on in turn, stopping at the first core whose file yields no
        // output.
        strings = new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"};
        p = new ProcessBuilder(strings).start();
        output = "";
        // Read from process' input stream
        inputStream = p.getInputStream();
        while ((count = inputStream.read(bo)) != -1) {
          output = new String(bo, 0, count);
        }
        // The output is read: release the process and its streams
        p.destroy();
        // If there is no frequency output which means the last CPU out of range
        if (output == null || output.isEmpty()){
          // HashMap order is unspecified, so groups may be joined in any order, e.g. "4X 1.8 GHz +
          // 4X 1.2 GHz".
          for (Map.Entry<String,Integer> entry:cpuFrequencyList.entrySet()){
            Log.d("CPUHelper","cpuFrequencyTotal:"+cpuFrequency);
            // Whenever a new frequency data comes; append it to cpuFrequency string
            if (!cpuFrequency.isEmpty()) {
              cpuFrequency = cpuFrequency.concat(" + ");
            }
            // With format like kX x.x GHz
            Log.d("CPUHelper","String.valueOf(entry.getValue()):"+String.valueOf(entry.getValue()));
            Log.d("CPUHelper","entry.getKey():"+entry.getKey());
            cpuFrequency = cpuFrequency.concat(String.valueOf(entry.getValue())).concat("X ").concat(entry.getKey()).concat(" GHz");
          }
          // Add the collected frequencies to device info list
          MainActivity.deviceInfoList.add(new InfoModel("CPU Frequency", cpuFrequency));
          // This is the only normal exit from the loop; an exception ends it in the catch below
          // without adding an entry.
          return;
        }
        // Close the input stream
        inputStream.close();

        // Output is in kHz. Convert it to GHz
        double cpuFrequencyInGHz = Double.parseDouble(output.trim()) / 1000000;

        // Example: 1512000 kHz / 1000000 = 1.512, formatted as "1.5". "%.1f" uses the default
        // locale, so the separator may be a comma.
        // Format the frequency like x.x
        String formattedFrequencyValue = String.format("%.1f", cpuFrequencyInGHz);

        // A null count means this is the first core with this frequency; otherwise its count goes
        // up by one.
        Integer coreCount = cpuFrequencyList.get(formattedFrequencyValue);
        if(coreCount == null){
          Log.d("CPUHelper","added first for"+formattedFrequencyValue);
          cpuFrequencyList.put(formattedFrequencyValue,1);
        }
        else{
          Log.d("CPUHelper","added another for"+formattedFrequencyValue);
          cpuFrequencyList.put(formattedFrequencyValue,coreCount + 1);
        }
        Log.d("CPUHelper","cpu"+String.valueOf(i)+": "+formattedFrequencyValue);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
