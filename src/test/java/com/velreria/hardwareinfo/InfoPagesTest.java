package com.velreria.hardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.os.Environment;
import android.widget.ListView;

import com.velreria.hardwareinfo.helper.ListViewHelper;
import com.velreria.hardwareinfo.helper.list.DeviceInfoListHelper;
import com.velreria.hardwareinfo.helper.list.MemoryInfoListHelper;
import com.velreria.hardwareinfo.helper.list.SystemInfoListHelper;
import com.velreria.hardwareinfo.model.InfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The device's /proc and /sys files lie under DEVICE_ROOT, which surefire hands the test JVM and
 * the stand-in /system/bin/cat reads.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

  /**
   * Set from DEVICE_ROOT in freshDevice; writeDeviceFile resolves its paths against it, so
   * "proc/cpuinfo" stands for the device's /proc/cpuinfo.
   */
  private Path deviceRoot;

  /** Robolectric's camera, also keeping each camera that is opened. */
  @Implements(Camera.class)
  public static class OpenedCameras extends ShadowCamera {
    static final List<OpenedCameras> opened = new ArrayList<>();

    {
      // The instance initializer runs once for each shadow Robolectric creates, that is, once for
      // each Camera object.
      opened.add(this);
    }
  }

  @Before
  public void freshDevice() throws IOException {
    String root = System.getenv("DEVICE_ROOT");
    assertNotNull("surefire sets DEVICE_ROOT", root);
    deviceRoot = Path.of(root);
    if (Files.exists(deviceRoot)) {
      try (Stream<Path> files = Files.walk(deviceRoot)) {
        // Reverse order puts every path after the paths inside it, so files are deleted before
        // their directories; File.delete cannot remove a directory that still has entries, and
        // writeDeviceFile recreates whatever directories are needed.
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
    MainActivity.deviceInfoList.clear();
    MainActivity.systemInfoList.clear();
    MainActivity.memoryInfoList.clear();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = OpenedCameras.class)
  public void devicePageShowsEveryRowInFillOrder() throws Exception {
    ShadowBuild.setManufacturer("Velreria");
    ShadowBuild.setModel("HW-1");
    // Both a "processor" line and a capitalised "Processor" line are given: the first is the core
    // index, and the second supplies the CPU Architecture row.
    writeDeviceFile("proc/cpuinfo", "processor\t: 0\nvendor_id\t: GenuineIntel\n"
        + "cpu MHz\t\t: 1800.000\nProcessor\t: ARMv7 Processor rev 3 (v7l)\n");
    // 3882748 kB / 1024 = 3791.75, shown truncated as "3791 MB".
    writeDeviceFile("proc/meminfo", "MemTotal:        3882748 kB\nMemFree:          120000 kB\n");
    // The counts are in ShadowStatFs blocks of 4096 bytes: 2000000 × 4096 bytes / 1024 / 1024 =
    // 7812.5, shown as "7812 MB".
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 1000000, 1000000);

    MainActivity activity = startWithGpu("Velreria GPU", "Mali-G72", 0x30002);

    Map<String, String> rows = Start.shownRows(activity);
    assertEquals(Arrays.asList("Manufacturer", "Model", "OS Version", "SDK", "JVM",
        "Display Resolution", "Display Density", "Graphic Renderer", "CPU Cores", "CPU Frequency",
        "CPU Chipset", "CPU Architecture", "Total RAM / Memory", "Total Internal Storage",
        "Camera Resolution"), Arrays.asList(rows.keySet().toArray()));
    assertEquals("Velreria", rows.get("Manufacturer"));
    assertEquals("HW-1", rows.get("Model"));
    // w360dp-h640dp at xhdpi (2.0×) is 720 × 1280 px; the longer side is listed first, and xhdpi
    // reports 320 dpi.
    assertEquals("1280 x 720 pixels", rows.get("Display Resolution"));
    assertEquals("320 dpi", rows.get("Display Density"));
    assertEquals("Velreria GPU Mali-G72 3.2", rows.get("Graphic Renderer"));
    assertEquals(Runtime.getRuntime().availableProcessors() + "", rows.get("CPU Cores"));
    assertEquals("1.8 GHz", rows.get("CPU Frequency"));
    // The expected value keeps the space that follows the colon in "vendor_id\t: GenuineIntel".
    assertEquals(" GenuineIntel", rows.get("CPU Chipset"));
    assertEquals("ARMv7 Processor rev 3 (v7l)", rows.get("CPU Architecture"));
    assertEquals("3791 MB", rows.get("Total RAM / Memory"));
    assertEquals("7812 MB", rows.get("Total Internal Storage"));
    // The Camera Resolution row opens exactly one camera and must release it again.
    assertEquals(1, OpenedCameras.opened.size());
    assertTrue("the camera is released", OpenedCameras.opened.get(0).isReleased());
  }

  @Test
  public void cpuMhzLineUnderAThousandIsShownUnderOneGhz() throws Exception {
    // 800 MHz is shown as a fraction of a GHz ("0.8 GHz"), never as MHz.
    writeDeviceFile("proc/cpuinfo", "processor\t: 0\ncpu MHz\t\t: 800.000\n");

    Map<String, String> rows = Start.shownRows(startWithGpu("Vendor", "Renderer", 0x20000));

    assertEquals("0.8 GHz", rows.get("CPU Frequency"));
  }

  @Test
  public void cpuWithoutMhzLineGroupsEachCoresMaxFrequency() throws Exception {
    // Without a "cpu MHz" line, the frequency comes from each core's cpuinfo_max_freq in kHz
    // (1800000 → 1.8 GHz). With no vendor_id or Processor line, the Chipset and Architecture rows
    // are left out rather than shown empty.
    writeDeviceFile("proc/cpuinfo", "processor\t: 0\nBogoMIPS\t: 38.40\n");
    for (int core = 0; core < 8; core++) {
      writeDeviceFile("sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq",
          core < 4 ? "1800000\n" : "1200000\n");
    }

    Map<String, String> rows = Start.shownRows(startWithGpu("Vendor", "Renderer", 0x20000));

    // Either order of the two groups is accepted, since the test does not pin which group comes
    // first.
    assertTrue(rows.get("CPU Frequency"), Arrays.asList("4X 1.8 GHz + 4X 1.2 GHz",
        "4X 1.2 GHz + 4X 1.8 GHz").contains(rows.get("CPU Frequency")));
    assertFalse(rows.containsKey("CPU Chipset"));
    assertFalse(rows.containsKey("CPU Architecture"));
  }

  @Test
  public void formatSizeShowsBytesKilobytesOrMegabytes() {
    // Under 1 KB the value is a bare number; 2048 gives "2KB" with no space, while 8589934592 /
    // 1048576 = 8192 gives "8192 MB" with a space.
    assertEquals("500", DeviceInfoListHelper.formatSize(500));
    assertEquals("2KB", DeviceInfoListHelper.formatSize(2048));
    assertEquals("8192 MB", DeviceInfoListHelper.formatSize(8589934592L));
  }

  @Test
  public void listIsFilledOnceAndALaterSurfaceUpdatesTheRenderer() throws Exception {
    MainActivity activity = startWithGpu("VendorA", "RendererA", 0x20000);
    ListView list = (ListView) activity.findViewById(R.id.infoListView);
    int rowCount = list.getAdapter().getCount();

    // Adapting the device page again must not append its rows a second time.
    ListViewHelper.adaptListView(list, new DeviceInfoListHelper());
    assertEquals(rowCount, list.getAdapter().getCount());

    // A second surface must update the existing Graphic Renderer row in place instead of adding
    // one; 0x30000 is shown as "3.0".
    GpuStandIn.createSurface(activity, "VendorB", "RendererB", 0x30000);
    assertEquals(rowCount, list.getAdapter().getCount());
    assertEquals("VendorB RendererB 3.0", Start.shownRows(activity).get("Graphic Renderer"));
  }

  @Test
  public void systemAndMemoryPagesShowTheirLists() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.infoListView);
    // No GPU surface is needed here; the static lists are filled by hand, and adaptListView must
    // show exactly those rows.
    MainActivity.systemInfoList.add(new InfoModel("Kernel", "6.1"));
    MainActivity.memoryInfoList.add(new InfoModel("Free RAM", "512 MB"));

    ListViewHelper.adaptListView(list, new SystemInfoListHelper());
    assertEquals(Map.of("Kernel", "6.1"), Start.shownRows(activity));

    ListViewHelper.adaptListView(list, new MemoryInfoListHelper());
    assertEquals(Map.of("Free RAM", "512 MB"), Start.shownRows(activity));
  }

  private static MainActivity startWithGpu(String vendor, String renderer, int glEsVersion)
      throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    GpuStandIn.createSurface(activity, vendor, renderer, glEsVersion);
    return activity;
  }

  /**
   * Creates any missing parent directories and overwrites an existing file.
   */
  private void writeDeviceFile(String path, String text) throws IOException {
    Path file = deviceRoot.resolve(path);
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
  }
}
