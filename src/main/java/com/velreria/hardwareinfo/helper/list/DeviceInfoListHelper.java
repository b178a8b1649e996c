package com.velreria.hardwareinfo.helper.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velreria.hardwareinfo.MainActivity;
import com.velreria.hardwareinfo.helper.CPUHelper;
import com.velreria.hardwareinfo.model.InfoModel;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Constructs device info list. Info list displayed in device page of ListView
 */
public class DeviceInfoListHelper implements InfoListHelperInterface{
  /**
   * Returns the static list itself, so every caller shares the same instance.
   */
  @Override
  public List<InfoModel> getInfoList() {
    return MainActivity.deviceInfoList;
  }

  @Override
  /**
   * Constructs platform information list if list is not filled yet
   */
  public void fillInfoList() {
    // Fills only while the list is empty, so repeated calls add no duplicates. The call order
    // below is the order the rows are shown in.
    if(MainActivity.deviceInfoList.size()<=0){
      fillManufacturer();
      fillModel();
      fillOsVersion();
      fillSdk();
      fillJavaVmVersion();
      fillDisplayResolution();
      fillDisplayDensity();
      fillGraphicRenderer();
      fillCpuCoreCount();
      // May add CPU Frequency, CPU Chipset and CPU Architecture rows; each is skipped when its
      // source line is missing.
      fillCpuFrequency();
      fillRamInfo();
      fillStorageSize();
      fillCameraResolution();
    }
  }

  /**
   * Fills device manufacturer into info list
   */
  public void fillManufacturer() {
    InfoModel model = new InfoModel("Manufacturer", Build.MANUFACTURER);
    MainActivity.deviceInfoList.add(model);
  }

  /**
   * Fills device model into info list
   */
  public void fillModel() {
    InfoModel model = new InfoModel("Model", Build.MODEL);
    MainActivity.deviceInfoList.add(model);
  }

  /**
   * Fills device OS version into info list
   */
  public void fillOsVersion() {
    MainActivity.deviceInfoList.add(new InfoModel("OS Version", Build.VERSION.CODENAME+ " - " +Build.VERSION.RELEASE));
  }

  /**
   * Fills device SDK version into info list
   */
  public void fillSdk() {
    InfoModel model = new InfoModel("SDK", Build.VERSION.SDK_INT+"");
    MainActivity.deviceInfoList.add(model);
  }

  /**
   * Fills device JVM version into info list
   */
  public void fillJavaVmVersion() {
    InfoModel model = new InfoModel("JVM", System.getProperty("java.vm.name") + " - " + System.getProperty("java.vm.version"));
    MainActivity.deviceInfoList.add(model);
  }

  /**
   * Fills device display resolution into info list
   */
  public void fillDisplayResolution() {
    WindowManager windowManager = MainActivity.mainActivityObject.getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    int height = size.y;
    // Height comes first: a display 1080 wide and 1920 tall gives "1920 x 1080 pixels".
    InfoModel model = new InfoModel("Display Resolution", height + " x " + width + " pixels");
    MainActivity.deviceInfoList.add(model);
  }

  /**
   * Fills device display density into info list
   */
  public void fillDisplayDensity() {
    DisplayMetrics metrics = MainActivity.mainActivityObject.getResources().getDisplayMetrics();
    MainActivity.deviceInfoList.add(new InfoModel("Display Density", metrics.densityDpi + " dpi"));
  }

  /**
   * Fills device graphic renderer to display opengl info retrieved from GLSurfaceView Opengl Renderer
   */
  public void fillGraphicRenderer() {
    SharedPreferences settings = MainActivity.mainActivityObject.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE);

    // Read GPU information from shared preferences (Initialized by Opengl Renderer in GLSurfaceView)
    String vendor = settings.getString("VENDOR", null);
    String renderer = settings.getString("RENDERER", null);

    // If opengl info can be retrieved from shared preferences
    if (vendor != null && renderer != null) {
      MainActivity.deviceInfoList.add(new InfoModel("Graphic Renderer", vendor + " - " + renderer));
    } else {
      // Falls back to MainActivity.sb, or to an empty value when sb is null, so a Graphic Renderer
      // row is always added.
      MainActivity.deviceInfoList.add(new InfoModel("Graphic Renderer", MainActivity.sb != null ? MainActivity.sb.toString() : ""));
    }
  }

  /**
   * Fills device cpu core count into info list
   */
  public void fillCpuCoreCount() {
    // Read CPU core count from the runtime
    int coreCount = Runtime.getRuntime().availableProcessors();
    MainActivity.deviceInfoList.add(new InfoModel("CPU Cores", coreCount + ""));
  }

  /**
   * Fills device cpu frequency into info list
   */
  public void fillCpuFrequency() {
    String output = "";
    String[] strings = {"/system/bin/cat", "/proc/cpuinfo"};
    byte[] bo = new byte[1024];
    int count;
    try {
      // Read cpu info from file /proc/cpuinfo with cat output
      Process p = new ProcessBuilder(strings).start();
      InputStream inputStream = p.getInputStream();
      while ((count = inputStream.read(bo)) != -1) {
        output = output + new String(bo, 0, count);
      }

      // Close the input stream and release the process
      inputStream.close();
      p.destroy();

      // Match cpu frequency
      Pattern frequencyPattern = Pattern.compile("cpu MHz.*");
      // Since "." does not match a line break, group(0) ends at the end of the first matching
      // line; later cores are not read.
      Matcher frequencyMatcher = frequencyPattern.matcher(output);

      // If regex match is found; it contains frequency information. Displayed as x.x GHz
      if (frequencyMatcher.find()) {
        String matchingLine = frequencyMatcher.group(0);
        // For a line "cpu MHz\t\t: 1800.000", the MHz value from offset 11 is shown in GHz cut to one
        // decimal: "1.8 GHz", and 800.000 gives "0.8 GHz". A line without a number from offset 11
        // throws, and the catch then skips the chipset and architecture rows.
        int value = (int) Double.parseDouble(matchingLine.substring(11).trim());
        // Add it to info list
        MainActivity.deviceInfoList.add(new InfoModel("CPU Frequency", value / 1000 + "." + value % 1000 / 100 + " GHz"));
      }
      else{
        // Frequency not listed; read it per core
        CPUHelper.addFrequencyInfo();
      }

      // Match cpu vendor id kernel property value from the cat output. Add it to info list
      Pattern chipsetPattern = Pattern.compile("vendor_id.*");
      Matcher chipsetMatcher = chipsetPattern.matcher(output);
      if (chipsetMatcher.find()) {
        String matchingLine = chipsetMatcher.group(0);
        MainActivity.deviceInfoList.add(new InfoModel("CPU Chipset",matchingLine.substring(11)));
      }

      // Match cpu architecture from the cat output. Add it to info list
      Pattern cpuInfoPattern = Pattern.compile("Processor.*");
      // Matching is case-sensitive, so lowercase "processor" lines do not match.
      Matcher cpuInfoPatternMatcher = cpuInfoPattern.matcher(output);
      if (cpuInfoPatternMatcher.find()){
        String matchLine = cpuInfoPatternMatcher.group(0);
        MainActivity.deviceInfoList.add(new InfoModel("CPU Architecture",matchLine.substring(12)));
      }
    } catch (Exception e) {
      // An exception skips the remaining CPU rows of this method, but the later fill steps still
      // run.
      e.printStackTrace();
    }
  }

  /**
   * Fills device total usable ram into info list
   */
  public void fillRamInfo() {
    String output = "";
    String[] strings = {"/system/bin/cat", "/proc/meminfo"};
    byte[] bo = new byte[1024];
    int count;
    try {
      Process p = new ProcessBuilder(strings).start();
      InputStream inputStream = p.getInputStream();
      while ((count = inputStream.read(bo)) != -1) {
        output = output + new String(bo, 0, count);
      }
      inputStream.close();
      p.destroy();

      // Find "MemTotal:\\s*.*" regex match from the output. It should hold the total usable ram size.
      Pattern ramPattern = Pattern.compile("MemTotal:\\s*.*");
      Matcher ramMatcher = ramPattern.matcher(output);

      // If a match found; extract usable ram size from match line
      if (ramMatcher.find()) {
        String matchingLine = ramMatcher.group(0);
        // Takes the first run of digits on the line, which is the kB figure.
        Pattern ramValuePattern = Pattern.compile("[0-9]+");
        Matcher ramValueMatcher = ramValuePattern.matcher(matchingLine);
        if (ramValueMatcher.find()) {
          // Usable ram value is returned in file in KiloBytes; so it should be converted to MegaBytes.
          String value = ramValueMatcher.group(0);
          // Integer division truncates: "MemTotal: 3882748 kB" gives 3791 MB.
          int megaBytesValue = Integer.parseInt(value) / 1024;
          MainActivity.deviceInfoList.add(new InfoModel("Total RAM / Memory", megaBytesValue + " MB"));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fills device total usable storage size into info list
   */
  public void fillStorageSize() {
    @SuppressWarnings("deprecation") StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    // Both operands are cast to long before multiplying so the product cannot overflow int, e.g.
    // 2000000 blocks of 4096 bytes give 8192000000 bytes.
    long total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
    String size = formatSize(total);
    MainActivity.deviceInfoList.add(new InfoModel("Total Internal Storage", size));
  }

  /**
   * Formats disk size to User readable format
   *
   * @param size Disk  size to format
   * @return User readable format for disk size. For example (8192 MB)
   */
  public static String formatSize(long size) {
    // Examples: 500 stays "500", 2048 becomes "2KB", and 8589934592 becomes "8192 MB". Sizes of 1
    // GB and above are still shown in MB.
    String suffix = null;
    // Convert to KB, then to MB when large enough
    if (size >= 1024) {
      suffix = "KB";
      size /= 1024;
      if (size >= 1024) {
        suffix = " MB";
        size /= 1024;
      }
    }
    StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
    // If less than 1024 so its in Bytes format
    if (suffix != null) resultBuffer.append(suffix);
    return resultBuffer.toString();
  }

  /**
   * Fills device camera picture sizes into info list
   */
  public void fillCameraResolution() {
    try {
      // Camera.open() returns null when there is no back-facing camera; that and any other failure
      // are swallowed and no row is added.
      Camera camera = Camera.open();
      Camera.Parameters params = camera.getParameters();
      // The parameters stay readable after the camera is released for other apps
      camera.release();
      List<Camera.Size> sizes = params.getSupportedPictureSizes();
      String cameraResolution = "";
      for (int i = 0; i < sizes.size(); i++) {
        Camera.Size size = sizes.get(i);
        // One "X: w Y: h" line per supported picture size, each ending in a newline.
        cameraResolution = cameraResolution + "X: " + size.width + " Y: " + size.height + "\n";
      }
      MainActivity.deviceInfoList.add(new InfoModel("Camera Resolution", cameraResolution));
    } catch (Exception e) {

    }
  }
}
