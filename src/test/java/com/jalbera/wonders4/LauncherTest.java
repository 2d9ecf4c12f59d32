/*
 * Robolectric tests that drive the launcher with a licence checker that refuses every check. They
 * cover the start-up dialog, the dialog each licence answer leads to, starting the game when the
 * expansion file exists, downloading when it is missing, the dashboard buttons and progress text,
 * and how Main names its file. Helpers idle the main looper after each action so posted UI work
 * and service messages arrive before assertions.
 */
package com.jalbera.wonders4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import com.google.android.vending.expansion.downloader.*;
import com.google.android.vending.licensing.*;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private Launcher launcher;
	private MJ2DownloaderService service;

	{
		// JUnit makes a new instance per test, so each test gets its own freshly named external
		// storage directory.
		ShadowEnvironment.addExternalDir("storage" + System.nanoTime());
	}

	private Launcher start() {
		return launcher = Robolectric.buildActivity(Launcher.class).setup().get();
	}

	/**
	 * The service's own check is refused at creation and stored as state 15; idling lets the
	 * binding deliver onClientUpdated, which replays 15 as the unlicensed status.
	 */
	private void download() {
		service = Robolectric.setupService(MJ2DownloaderService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MJ2DownloaderService.class), service.onBind(null));
		start().googlePlayAllowAccess();
		idleMainLooper();
	}

	private String text(int viewId) {
		return ((TextView) launcher.findViewById(viewId)).getText().toString();
	}

	private void assertShows(int viewId, int stringId) {
		assertEquals(app.getString(stringId), text(viewId));
	}

	private AlertDialog shown(int message) {
		idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(message), shadowOf(dialog).getMessage());
		// Clearing the record means the next call finds only a dialog shown after this one.
		ShadowAlertDialog.reset();
		return dialog;
	}

	private static void click(View view) {
		view.performClick();
		idleMainLooper();
	}

	@Test
	public void startEndsAtTheCloseDialog() {
		start();
		// The refused check leaves the close-only dialog; both its button and cancelling finish
		// the launcher.
		assertShows(R.id.Text_LauncherState, R.string.launcher_state_license_check);
		click(shown(R.string.license_dlg_close_msg).getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(launcher.isFinishing());
		start();
		shown(R.string.license_dlg_close_msg).cancel();
		idleMainLooper();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void licenceAnswersChooseTheDialog() {
		LicenseCheckerCallback callback = start().createLicenseCheckerCallback();
		callback.applicationError(1);
		shown(R.string.license_dlg_close_msg);
		callback.allow(Policy.RETRY);
		// The test expects retry to check again, and the refusal brings back the close dialog.
		click(shown(R.string.license_dlg_retry_msg).getButton(AlertDialog.BUTTON_POSITIVE));
		shown(R.string.license_dlg_close_msg);
		callback.dontAllow(Policy.RETRY);
		click(shown(R.string.license_dlg_retry_msg).getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(launcher.isFinishing());

		download();
		// download() starts a new launcher whose refused check showed a dialog; clearing it lets
		// the null check see only dialogs from the answers below.
		ShadowAlertDialog.reset();
		callback = launcher.createLicenseCheckerCallback();
		callback.dontAllow(Policy.NOT_LICENSED);
		callback.allow(Policy.RETRY);
		idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void presentFileStartsTheGame() throws Exception {
		// With the main file present, the test expects no service start and a direct jump to Main.
		new File(Launcher.getMainPackageFilePath(app)).createNewFile();
		new MJ2BroadcastReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedService());
		start().googlePlayAllowAccess();
		assertEquals(Main.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		assertShows(R.id.Text_LauncherState, R.string.launcher_state_ok);
	}

	@Test
	public void missingFileIsDownloaded() {
		download();
		assertNotNull(shadowOf(app).getNextStartedService());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.downloaderDashboard).getVisibility());
		assertShows(R.id.statusText, R.string.state_failed_unlicensed);
		new MJ2BroadcastReceiver().onReceive(app, new Intent());
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void dashboardButtonsDriveTheDownload() {
		download();
		View pause = launcher.findViewById(R.id.pauseButton), panel = launcher.findViewById(R.id.approveCellular);
		// State 15 is above STATE_COMPLETED, so the button starts as resume; after the idled
		// click, the service's STATE_PAUSED_BY_REQUEST shows resume again.
		pause.performClick();
		assertShows(R.id.pauseButton, R.string.text_button_pause);
		click(pause);
		assertShows(R.id.pauseButton, R.string.text_button_resume);
		assertShows(R.id.statusText, R.string.state_paused_by_request);

		launcher.onDownloadStateChanged(IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION);
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(launcher.findViewById(R.id.resumeOverCellular));
		assertEquals(View.GONE, panel.getVisibility());
		// Reads the service's private field to confirm the flag crossed the messenger.
		assertEquals(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR, (int) ReflectionHelpers.getField(service, "mFlags"));
		click(launcher.findViewById(R.id.wifiSettingsButton));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
	}

	@Test
	public void progressShowsOnTheDashboard() {
		DownloadProgressInfo progress = new DownloadProgressInfo();
		// 2 MiB total and 1 MiB done give 50%, 61000 ms gives 1:01 and 0.5 bytes per ms gives 0.49
		// KB/s.
		progress.mOverallTotal = 2097152;
		progress.mOverallProgress = 1048576;
		progress.mTimeRemaining = 61000;
		progress.mCurrentSpeed = 0.5f;
		start().onDownloadProgress(progress);
		ProgressBar bar = launcher.findViewById(R.id.progressBar);
		assertEquals(bar.getMax() / 2, bar.getProgress());
		assertEquals("1.00MB / 2.00MB", text(R.id.progressAsFraction));
		assertEquals("50%", text(R.id.progressAsPercentage));
		assertEquals("0.49 KB/s", text(R.id.progressAverageSpeed));
		assertEquals("1:01 left", text(R.id.progressTimeRemaining));
	}

	/** Stands in for the device's native loader. */
	@Implements(NativeActivity.class)
	public static class ShadowNativeActivity extends ShadowActivity {
		/**
		 * Calls Activity.onCreate directly, skipping NativeActivity's own body while still passing
		 * the framework's check that super.onCreate ran.
		 */
		@Implementation
		protected void onCreate(Bundle savedInstanceState) {
			reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
		}
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}

	@Test
	@Config(shadows = ShadowNativeActivity.class)
	public void gameRunsAndNamesTheMainExpansionFile() {
		// Runs Main through its whole lifecycle, then expects the version 1 main file name under
		// its OBB directory.
		Main main = Robolectric.buildActivity(Main.class).setup().pause().stop().destroy().get();
		assertEquals(new File(main.getObbDir(), "main.1.com.jalbera.wonders4.obb").getPath(), main.getMainPackageFilePath());
	}
}
