/*
 * A state machine on the UI thread decides whether the game's data must be installed and walks the
 * user through it. onCreate skips everything when the saved data version matches and the folder
 * exists. Otherwise setState chooses a screen for each state, and the network, download and unzip
 * states hand their blocking work to worker threads. Those threads report back only through
 * postState. Button presses go through onButton, keyed on the shown screen. The Wi-Fi and
 * airplane-mode receivers re-enter the machine through handleConnectivityChange and the access$
 * bridges. Each path ends in finishInstaller with result 1 or 2.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.ZipFile;
import com.solsatra.android.GAND.GloftHOHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftHOHP.R;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadComponent;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadEntry;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.Downloader;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.GPUInstallerGLSurfaceView;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.HttpClient;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data installer, started by Game for result: it checks the game's data and, when it is
 * missing, asks for a network, downloads the data server's entries, checks their MD5 and unpacks
 * them into the data folder. Result 1 lets the game go on, result 2 closes it.
 *
 * The data server publishes, under one address (system property "installer.data.url"), the list
 * of entries (list.txt) beside the packed data file (data.pak) that holds them one after another.
 */
public class GameInstaller extends Activity {
   /**
    * onCreate sets this to true, and nothing in this class resets it.
    */
   public static boolean sbStarted = false;
   /**
    * The preferences file that holds "SDFolder" and the DataVersion key.
    */
   public static String mPreferencesName = "GameInstallerPrefs";
   /** Where downloaded native libraries go; ends with "/". */
   public static String LIBS_PATH = "";
   /**
    * A template with #GAME#, #LANG# and #ID# placeholders; onCreate replaces it with the system
    * property "installer.ads.url" when that property is set.
    */
   static String INSTALLER_ADS_URL = "http://ads.example/installer?game=#GAME#&lang=#LANG#&id=#ID#";
   /** Bytes still to download. */
   static long m_iRealRequiredSize = 0L;
   /**
    * connect and download read this right after calling ReachabilityChecker.run() directly on
    * their own worker thread.
    */
   static Boolean isReached = Boolean.FALSE;

   private static final String DATA_URL = "https://data.example/GloftHOHP";
   private static final String DATA_LIST = "/list.txt";
   private static final String DATA_PACK = "/data.pak";
   /**
    * Passed to DownloadComponent as its retry limit.
    */
   private static final int RETRY_LIMIT = 3;
   /**
    * Holds the installed version string, saved only after every entry unpacked. onCreate compares
    * it with SUtils.getVersionInstalled().
    */
   private static final String PREF_DATA_VERSION = "DataVersion";
   private static final ArrayList<String> nativeLibs = new ArrayList<String>();
   /**
    * Static, so it outlives one activity instance; onCreate clears it so that earlier errors are
    * not shown again.
    */
   private static final StringBuffer errorNumbers = new StringBuffer();

   // Install states. Those that only show a question keep the number of their screen
   // (see InstallStateUpdater); the others show the screen named beside them.
   private static final int STATE_NETWORK = 1;      // picks the next state from the network
   private static final int STATE_CHOOSE_NETWORK = 3;
   private static final int STATE_DOWNLOAD = 5;
   private static final int STATE_CONNECT = 6;      // screen 19: server, list and space
   private static final int STATE_NO_NETWORK = 7;
   private static final int STATE_CONFIRM_SIZE = 10;
   private static final int STATE_AIRPLANE = 16;
   private static final int STATE_NO_SPACE = 18;
   private static final int STATE_ERROR = 21;
   private static final int STATE_PAUSED = 23;
   private static final int STATE_LOST = 28;
   private static final int STATE_UNZIP_ERROR = 29; // screen 21
   private static final int STATE_UNZIP = 41;       // screen 22

   int installState;
   /**
    * onButton dispatches on this screen number, not on installState, so a question state must keep
    * its screen's number.
    */
   int currentScreen = -1;
   int previousScreen = -1;
   int currentLayout;
   /** 0: a device with Wi-Fi and a mobile network, 2: Wi-Fi only. */
   int installMode;
   int sizeDisplayMode = 1;
   /**
    * Refreshed from the component every 200 ms while download() polls, for ProgressUpdater.
    */
   long downloadedSize;
   /**
    * Bytes of the missing entries only, not of all entries.
    */
   long totalDownloadSize;
   /**
    * A count of entries, not bytes; progressOffset counts up to it during unzip.
    */
   long totalUnzipSize;
   /** Kilobytes. */
   long requiredSize;
   long freeSize;
   /**
    * Entries unpacked so far.
    */
   int progressOffset;
   int downloadProgress;
   int messageResId;
   boolean airplaneModeChanged;
   boolean ignoreNextWifiEvent;
   /**
    * Worker threads add components while the UI thread iterates the list in
    * handleConnectivityChange, so copy-on-write lets both proceed without locking.
    */
   final List<DownloadComponent> downloadComponents = new CopyOnWriteArrayList<DownloadComponent>();
   private final ArrayList<Button> activeButtons = new ArrayList<Button>();
   private final WifiStateReceiver wifiReceiver = new WifiStateReceiver(this);
   private final AirplaneModeReceiver airplaneReceiver = new AirplaneModeReceiver(this);
   /**
    * The receiver is dropped on entering the download state and again in onDestroy, and
    * unregisterReceiver throws for a receiver that is not registered; this flag keeps it to one
    * call.
    */
   private boolean wifiReceiverRegistered;
   private String sdFolder;
   /**
    * Every entry of the list, in pack order; unzip goes through all of them.
    */
   private Vector<DownloadEntry> entries = new Vector<DownloadEntry>();
   /**
    * Only the entries that are absent or fail their MD5 check; only these are downloaded.
    */
   private Vector<DownloadEntry> missingEntries = new Vector<DownloadEntry>();

   View.OnClickListener buttonClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         onButton(view.getId());
      }
   };

   public GameInstaller() {
      // Runs before onCreate, so SUtils already has this activity when onCreate calls it.
      SUtils.setContext(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      sbStarted = true;
      errorNumbers.setLength(0);
      C2DMAndroidUtils.InstallerInit(this);
      C2DMAndroidUtils.InstallerOnCreate(getIntent());
      INSTALLER_ADS_URL = System.getProperty("installer.ads.url", INSTALLER_ADS_URL);
      LIBS_PATH = getDir("libs", MODE_PRIVATE).getPath() + "/";
      sdFolder = Environment.getExternalStorageDirectory().getPath() + "/solsatra/games/GloftHOHP";
      SharedPreferences preferences = getSharedPreferences(mPreferencesName, MODE_PRIVATE);
      preferences.edit().putString("SDFolder", sdFolder).commit();
      // Telephony means a mobile network may exist, which gives mode 0.
      installMode = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? 0 : 2;

      // The sticky Wi-Fi state that registering hands back is not a change.
      ignoreNextWifiEvent = registerReceiver(wifiReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE")) != null;
      wifiReceiverRegistered = true;
      registerReceiver(airplaneReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));

      // The version is saved only at the end of unzip, so an interrupted install is never taken as
      // done. Both receivers are registered above this early return, so onDestroy can unregister
      // them on this path too.
      if (SUtils.getVersionInstalled().equals(preferences.getString(PREF_DATA_VERSION, "")) && new File(sdFolder).isDirectory()) {
         Log.d("Solsatra", "GameInstaller: data present in " + sdFolder);
         // finishInstaller posts to the UI thread, so finish() runs after onCreate returns.
         finishInstaller(1);
         return;
      }

      // State 0 matches no case, so its screen 0 is shown.
      setState(0);
      // A tiny GL surface on the window, kept across the screens, reads the GPU's strings.
      GPUInstallerGLSurfaceView gpuView = new GPUInstallerGLSurfaceView(this);
      gpuView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
      ((ViewGroup)getWindow().getDecorView()).addView(gpuView, new ViewGroup.LayoutParams(1, 1));
      new GpuInfoLogger(this).start();
      setState(STATE_NETWORK);
   }

   @Override
   protected void onDestroy() {
      // The Wi-Fi receiver may already be gone after the download started, hence the guarded
      // helper; the airplane receiver stays registered for the whole life of the activity.
      unregisterWifiReceiver();
      unregisterReceiver(airplaneReceiver);
      super.onDestroy();
   }

   @Override
   public void onBackPressed() {
      // Back, like every cancel button, stops downloads and ends with result 2.
      quit();
   }

   // Runs on the UI thread.
   private void setState(int state) {
      Log.d("Solsatra", "GameInstaller: state " + installState + " -> " + state);
      installState = state;
      // Work states pick a fixed screen and may start a worker; every other state shows the screen
      // with its own number.
      switch (state) {
      case STATE_NETWORK:
         checkNetwork();
         break;
      case STATE_CONNECT:
         showScreen(19);
         startWorker(state);
         break;
      case STATE_DOWNLOAD:
         // Wi-Fi coming up matters only while the installer waits for a network.
         unregisterWifiReceiver();
         C2DMAndroidUtils.InstallerOnDownload(this);
         showScreen(5);
         startWorker(state);
         break;
      case STATE_UNZIP:
         showScreen(22);
         startWorker(state);
         break;
      case STATE_PAUSED:
         // Pausing only sets the static flag. The worker thread of the download state keeps
         // polling its component.
         Downloader.paused = true;
         showScreen(23);
         break;
      case STATE_ERROR:
      case STATE_UNZIP_ERROR:
         showScreen(21);
         // The same error trail goes with both error states, for example "Error 555" after a
         // failed unpack.
         if (errorNumbers.length() > 0) {
            new ToastShower(this, getString(R.string.installer_error), "Error " + errorNumbers).run();
         }
         break;
      default:
         showScreen(state);
      }
   }

   /**
    * Workers call this from background threads. The isFinishing check drops states that arrive
    * after quit or finishInstaller, such as a worker ending after the user pressed back.
    */
   private void postState(final int state) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (!isFinishing()) {
               setState(state);
            }
         }
      });
   }

   private void showScreen(int screen) {
      activeButtons.clear();
      // Runs synchronously; setState reaches here only on the UI thread.
      new InstallStateUpdater(this, R.layout.installer_screen, screen, this).run();
   }

   private void checkNetwork() {
      NetworkInfo network = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // Airplane mode comes first so that it gets its own screen rather than the no-network one.
      // Wi-Fi goes straight on, and a mobile connection asks the user first.
      if (isAirplaneModeOn(this)) {
         setState(STATE_AIRPLANE);
      } else if (network == null || !network.isConnected()) {
         setState(STATE_NO_NETWORK);
      } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
         setState(STATE_CONNECT);
      } else {
         setState(STATE_CHOOSE_NETWORK);
      }
   }

   private boolean isOnWifi() {
      NetworkInfo network = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      // Only the type is checked, not whether the network is connected.
      return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
   }

   private void onButton(int button) {
      switch (currentScreen) {
      case STATE_CHOOSE_NETWORK:
         if (button == R.id.installer_button_a) {
            // WifiStateReceiver goes on once Wi-Fi is on.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
         } else if (button == R.id.installer_button_b) {
            // "Mobile network", or "Retry" on a device without one
            setState(installMode == 2 ? STATE_NETWORK : STATE_CONNECT);
         } else {
            quit();
         }
         break;
      case STATE_AIRPLANE:
         if (button == R.id.installer_button_a) {
            // AirplaneModeReceiver goes on once it changes.
            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
         } else {
            quit();
         }
         break;
      case STATE_NO_NETWORK:
      case STATE_LOST:
      case STATE_CONFIRM_SIZE:
         if (button != R.id.installer_button_a) {
            quit();
         } else if (currentScreen == STATE_CONFIRM_SIZE) {
            setState(STATE_DOWNLOAD);
         } else {
            setState(STATE_NETWORK);
         }
         break;
      // Screen 5 is the download screen; any button on it pauses.
      case 5:
         setState(STATE_PAUSED);
         break;
      case STATE_PAUSED:
         if (button == R.id.installer_button_a) {
            Downloader.paused = false;
            // Resuming sets the state directly instead of calling setState(STATE_DOWNLOAD). That
            // call would start a second worker and a second DownloadComponent while the first one
            // still polls.
            installState = STATE_DOWNLOAD;
            showScreen(5);
         } else {
            quit();
         }
         break;
      default:
         // the OK of the no-space and error screens
         quit();
      }
   }

   private void quit() {
      // Finishes without waiting for StopDownloadsThread.
      new StopDownloadsThread(this).start();
      finishInstaller(2);
   }

   private void finishInstaller(final int result) {
      // unzip calls this from its worker thread, and setResult and finish belong on the UI thread.
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            C2DMAndroidUtils.InstallerOnFinish();
            setResult(result);
            finish();
         }
      });
   }

   private void unregisterWifiReceiver() {
      if (wifiReceiverRegistered) {
         // Cleared before unregistering so a second call is a no-op.
         wifiReceiverRegistered = false;
         unregisterReceiver(wifiReceiver);
      }
   }

   /**
    * The worker of the states that wait on the network or the storage.
    */
   private void startWorker(final int state) {
      new Thread("GameInstaller " + state) {
         @Override
         public void run() {
            try {
               // Any exception from these steps, including parse errors in readList, ends in the
               // error state.
               switch (state) {
               case STATE_CONNECT:
                  connect();
                  break;
               case STATE_DOWNLOAD:
                  download();
                  break;
               case STATE_UNZIP:
                  unzip();
               }
            } catch (Exception e) {
               e.printStackTrace();
               postState(STATE_ERROR);
            }
         }
      }.start();
   }

   private static String getDataUrl() {
      // The system property "installer.data.url" overrides the built-in address.
      return System.getProperty("installer.data.url", DATA_URL);
   }

   private void connect() throws IOException {
      // Components from an earlier attempt are dropped before a new check.
      downloadComponents.clear();
      new ReachabilityChecker(this, getDataUrl() + DATA_LIST).run();
      if (!isReached.booleanValue()) {
         postState(STATE_NO_NETWORK);
         return;
      }
      entries = readList(getDataUrl() + DATA_LIST);
      // Archives already downloaded whole are kept.
      missingEntries = new Vector<DownloadEntry>();
      m_iRealRequiredSize = 0L;
      for (DownloadEntry entry : entries) {
         File file = new File(sdFolder, entry.getName());
         // Example: with entries of 4, 2 and 1 MB where only the 2 MB file is already valid, two
         // entries are missing, m_iRealRequiredSize is 5 MB, and totalUnzipSize is still 3 because
         // every entry is unpacked again.
         if (!file.isFile() || !MD5.isValidChecksum(file.getPath(), entry.getChecksum())) {
            missingEntries.add(entry);
            m_iRealRequiredSize += entry.getSize();
         }
      }
      totalDownloadSize = m_iRealRequiredSize;
      totalUnzipSize = entries.size();
      // Space is checked first. The user confirms the size only when something must be fetched and
      // the active network is not Wi-Fi. An empty missing list still goes through the download
      // state, which moves straight on to unzip.
      if (!checkStorage(0)) {
         postState(STATE_NO_SPACE);
      } else if (m_iRealRequiredSize > 0L && !isOnWifi()) {
         postState(STATE_CONFIRM_SIZE);
      } else {
         postState(STATE_DOWNLOAD);
      }
   }

   /**
    * One entry a line, in the order of the packed data file: file name, folder (relative to the
    * data folder), size in bytes and MD5, separated by tabs.
    */
   private static Vector<DownloadEntry> readList(String url) throws IOException {
      Vector<DownloadEntry> list = new Vector<DownloadEntry>();
      HttpClient client = new HttpClient();
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(client.openStream(url), "UTF-8"));
         long offset = 0L;
         for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Blank lines are skipped. A line with fewer than four fields, or a size that is not
            // an int, throws, and startWorker turns that into the error state.
            if (line.trim().length() > 0) {
               String[] fields = line.split("\t");
               int size = Integer.parseInt(fields[2].trim());
               // The index is the entry's position before it is added; the offset is the sum of
               // the earlier sizes. Sizes 100, 250 and 50 give offsets 0, 100 and 350.
               list.add(new DownloadEntry(list.size(), fields[0], fields[1], size, offset, fields[3].trim()));
               offset += size;
            }
         }
      } finally {
         // The client is closed even when a line fails to parse.
         client.close();
      }
      return list;
   }

   private void download() throws InterruptedException {
      if (!missingEntries.isEmpty()) {
         DownloadComponent component = new DownloadComponent(getDataUrl() + DATA_PACK, sdFolder, missingEntries, RETRY_LIMIT, totalDownloadSize);
         downloadComponents.add(component);
         component.startDownload();
         // Each isDone call also drives the sections (restarting and starting them), so this loop
         // keeps the download going as well as reporting progress.
         while (!component.isDone()) {
            Thread.sleep(200L);
            downloadedSize = component.getDownloadedBytes();
            runOnUiThread(new ProgressUpdater(this));
         }
         // Stopped here means stopDownload was called by quit or by handleConnectivityChange, and
         // each of those sets the next state itself, so nothing is posted.
         if (!component.isComplete()) {
            if (component.isFailed()) {
               // a server that can't be reached is a lost connection, else the data is at fault
               new ReachabilityChecker(this, getDataUrl() + DATA_LIST).run();
               postState(isReached.booleanValue() ? STATE_ERROR : STATE_LOST);
            }
            // else stopped by whoever goes on
            return;
         }
         new DownloadTimeTracker(this).start();
      }
      // Also reached when nothing was missing.
      postState(STATE_UNZIP);
   }

   private void unzip() {
      progressOffset = 0;
      // Unpacks every entry, including those already present before this run. The first failure
      // records error 555 and stops.
      for (DownloadEntry entry : entries) {
         if (!ZipFile.unZip(entry, sdFolder)) {
            addErrorNumber(555);
            postState(STATE_UNZIP_ERROR);
            return;
         }
         progressOffset++;
         runOnUiThread(new ProgressUpdater(this));
      }
      // commit writes synchronously, so the version is stored before the result is delivered.
      getSharedPreferences(mPreferencesName, MODE_PRIVATE).edit().putString(PREF_DATA_VERSION, SUtils.getVersionInstalled()).commit();
      finishInstaller(1);
   }

   public static void addNativeLib(String name) {
      Log.d("Solsatra", "GameInstaller: native library " + name);
      nativeLibs.add(name);
   }

   public static void makeLibExecutable(String path) {
      File lib = new File(path);
      // ownerOnly is false, so the file becomes readable and executable for everyone.
      lib.setReadable(true, false);
      lib.setExecutable(true, false);
   }

   /**
    * The installer's error trail, shown with the error screen.
    */
   public static void addErrorNumber(int error) {
      Log.e("Solsatra", "GameInstaller: error " + error);
      // Appended as a comma list: 555 and then 12 give "555, 12".
      errorNumbers.append(errorNumbers.length() > 0 ? ", " : "").append(error);
   }

   static boolean isAirplaneModeOn(Context context) {
      // Missing values count as 0, which means off.
      return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
   }

   /**
    * A bridge to the private setState for other classes in the package. It runs on the caller's
    * thread, so the caller must be on the UI thread.
    */
   static void access$200(GameInstaller installer, int state) {
      installer.setState(state);
   }

   static void access$700(GameInstaller installer, int buttonId, boolean visible) {
      // Posted with runOnUiThread, so callers may be on any thread.
      installer.runOnUiThread(new ButtonContainerVisibility(installer, buttonId, visible));
   }

   static void access$800(GameInstaller installer, int viewId, boolean visible) {
      installer.runOnUiThread(new ProgressBarVisibility(installer, viewId, visible));
   }

   ArrayList<Button> getActiveButtons() {
      return activeButtons;
   }

   String getString(int resId, Context context) {
      return context.getString(resId);
   }

   /**
    * The string with token ("{SIZE}" when null) replaced by value.
    */
   String getFormattedString(int resId, String token, String value) {
      // String.replace changes every occurrence: "Needs {SIZE} MB" with a null token and value
      // "12" gives "Needs 12 MB".
      return getString(resId).replace(token == null ? "{SIZE}" : token, value);
   }

   /**
    * Whether the data folder's storage holds the download and, taken at the archives' size, what
    * it unpacks to, plus extraSize kilobytes.
    */
   boolean checkStorage(int extraSize) {
      long unpackedSize = 0L;
      for (DownloadEntry entry : entries) {
         unpackedSize += entry.getSize();
      }
      // The + binds before >>, so the byte sum is shifted as a whole. For example, 5242880 missing
      // bytes plus 7340032 bytes for all entries is 12582912, which shifts to 12288 KB, plus
      // extraSize.
      requiredSize = (m_iRealRequiredSize + unpackedSize >> 10) + extraSize;
      freeSize = (long)SUtils.getFreeSpace(sdFolder);
      // freeSize is compared directly with requiredSize.
      return freeSize >= requiredSize;
   }

   /**
    * Airplane mode changed: a download stops on it, a wait for the network looks again.
    */
   void handleConnectivityChange() {
      // During a download or pause only airplane mode coming on matters; its going off is ignored.
      // The connect, unzip and error states ignore the change entirely.
      if (installState == STATE_DOWNLOAD || installState == STATE_PAUSED) {
         if (isAirplaneModeOn(this)) {
            for (DownloadComponent component : downloadComponents) {
               // After this, download() sees a done component that is neither complete nor failed
               // and returns without posting, so STATE_LOST stays.
               component.stopDownload();
            }
            setState(STATE_LOST);
         }
      } else if (installState == STATE_AIRPLANE || installState == STATE_NO_NETWORK || installState == STATE_CHOOSE_NETWORK || installState == STATE_LOST) {
         setState(STATE_NETWORK);
      }
   }

   /**
    * Only logs the change.
    */
   void onScreenChanged() {
      Log.d("Solsatra", "GameInstaller: screen " + previousScreen + " -> " + currentScreen);
   }
}
