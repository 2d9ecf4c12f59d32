/*
 * Gates the game behind a licence check and the main expansion file. onCreate starts the check
 * with a callback from the subclass; googlePlayLicenseAlert shows the resulting dialog, and
 * googlePlayAllowAccess looks for the file. If the file exists, the game activity starts and this
 * one finishes. Otherwise a dashboard appears and a client stub binds to the download service,
 * whose state and progress messages update the dashboard until completion starts the game. onStart
 * and onStop bind or unbind that stub only once it exists.
 */
package com.jalbera.wonders4;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.*;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import com.google.android.vending.expansion.downloader.*;
import com.google.android.vending.licensing.*;

public abstract class MJ2Launcher extends Activity implements IDownloaderClient
{
	boolean m_allowedSoDontBother;
	/**
	 * Whether the pause button now reads resume; only setButtonPausedState writes it.
	 */
	boolean m_statePaused;
	TextView m_textLauncherState;
	View m_layoutApproveCellular;
	/**
	 * Proxy for sending requests to the download service; null until onServiceConnected.
	 */
	IDownloaderService m_mJ2DownloadServiceStubToUse;
	/**
	 * Null until a download is found necessary, hence the null checks in onStart and onStop.
	 */
	private IStub m_clientStub;

	public abstract byte[] getSALT();

	protected abstract String getGooglePlayLicense();

	protected abstract LicenseCheckerCallback createLicenseCheckerCallback();

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		Launcher launcher = (Launcher) this;
		m_textLauncherState = findViewById(R.id.Text_LauncherState);
		m_layoutApproveCellular = findViewById(R.id.approveCellular);
		findViewById(R.id.pauseButton).setOnClickListener(new ToggleDownloadClickListener(launcher));
		findViewById(R.id.resumeOverCellular).setOnClickListener(new ResumeOverCellularClickListener(launcher));
		findViewById(R.id.wifiSettingsButton).setOnClickListener(new OpenWifiSettingsClickListener(launcher));
		beginGooglePlayLicenseCheck();
	}

	@Override protected void onStart()
	{
		super.onStart();
		if (m_clientStub != null) m_clientStub.connect(this);
	}

	@Override protected void onStop()
	{
		if (m_clientStub != null) m_clientStub.disconnect(this);
		super.onStop();
	}

	void beginGooglePlayLicenseCheck()
	{
		setLauncherState(getString(R.string.launcher_state_license_check));
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)),
				getGooglePlayLicense()).checkAccess(createLicenseCheckerCallback());
	}

	void setLauncherState(String message)
	{
		// Callers need not be on the UI thread: runOnUiThread posts the update, or runs it at once
		// when already there.
		runOnUiThread(new SetStateTextRunnable((Launcher) this, message));
	}

	String getLicenseDialogRetryMsg()
	{
		return getString(R.string.license_dlg_retry_msg);
	}

	String getLicenseDialogCloseMsg()
	{
		return getString(R.string.license_dlg_close_msg);
	}

	void googlePlayLicenseAlert(String message, boolean retry)
	{
		Launcher launcher = (Launcher) this;
		// With retry true the dialog offers Retry plus a Close that exits; otherwise a single
		// Close that finishes. Cancelling always finishes.
		runOnUiThread(() -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(launcher).setTitle(R.string.license_dlg_title)
					.setMessage(message).setOnCancelListener(new FinishOnCancelListener(launcher));
			if (retry)
				builder.setPositiveButton(R.string.license_dlg_retry, new RetryLicenseCheckListener(launcher))
						.setNegativeButton(R.string.license_dlg_close, new ExitClickListener(launcher));
			else
				builder.setPositiveButton(R.string.license_dlg_close, new FinishClickListener(launcher));
			builder.show();
		});
	}

	void googlePlayAllowAccess()
	{
		m_allowedSoDontBother = true;
		setLauncherState(getString(R.string.launcher_state_verify_files));
		try
		{
			// FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
			PendingIntent launcherIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_IMMUTABLE);
			// Only NO_DOWNLOAD_REQUIRED starts the game here; any other result falls through to
			// the dashboard.
			if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, launcherIntent, MJ2DownloaderService.class)
					== DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED)
			{
				startGame();
				return;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
		setLauncherState(getString(R.string.launcher_state_missing_files));
		findViewById(R.id.downloaderDashboard).setVisibility(View.VISIBLE);
		// onStart already ran while the stub was null, so the new stub is connected here directly.
		m_clientStub = DownloaderClientMarshaller.CreateStub(this, MJ2DownloaderService.class);
		m_clientStub.connect(this);
	}

	private void startGame()
	{
		setLauncherState(getString(R.string.launcher_state_found_files));
		setLauncherState(getString(R.string.launcher_state_ok));
		startActivity(new Intent(this, Main.class));
		finish();
	}

	private void setText(int viewId, CharSequence text)
	{
		((TextView) findViewById(viewId)).setText(text);
	}

	void setButtonPausedState(boolean paused)
	{
		m_statePaused = paused;
		setText(R.id.pauseButton, getString(paused ? R.string.text_button_resume : R.string.text_button_pause));
	}

	/**
	 * Builds the expected main file path from the installed version code, for example
	 * main.1.com.jalbera.wonders4.obb for version 1; null if the package lookup fails.
	 */
	static String getMainPackageFilePath(Context context)
	{
		try
		{
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			return Helpers.generateSaveFileName(context, Helpers.getExpansionAPKFileName(context, true, versionCode));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	@Override public void onServiceConnected(Messenger m)
	{
		// Only the stub's connect binds the service, so m_clientStub is set here; its messenger
		// lets the service send states back.
		m_mJ2DownloadServiceStubToUse = DownloaderServiceMarshaller.CreateProxy(m);
		m_mJ2DownloadServiceStubToUse.onClientUpdated(m_clientStub.getMessenger());
	}

	@Override public void onDownloadStateChanged(int newState)
	{
		setText(R.id.statusText, getString(Helpers.getDownloaderStringResourceIDFromState(newState)));
		// States above STATE_COMPLETED (5) count as paused, so STATE_PAUSED_BY_REQUEST (7)
		// relabels the button to resume.
		setButtonPausedState(newState > STATE_COMPLETED);
		m_layoutApproveCellular.setVisibility(newState == STATE_PAUSED_NEED_CELLULAR_PERMISSION
				|| newState == STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION ? View.VISIBLE : View.GONE);
		if (newState == STATE_COMPLETED) startGame();
	}

	@Override public void onDownloadProgress(DownloadProgressInfo p)
	{
		ProgressBar progressBar = findViewById(R.id.progressBar);
		// Shifting by 8 divides both byte counts by 256 so large totals fit an int: 2097152 gives
		// max 8192 and 1048576 gives progress 4096, keeping the ratio.
		progressBar.setMax((int) (p.mOverallTotal >> 8));
		progressBar.setProgress((int) (p.mOverallProgress >> 8));
		setText(R.id.progressAsFraction, Helpers.getDownloadProgressString(p.mOverallProgress, p.mOverallTotal));
		setText(R.id.progressAsPercentage, Helpers.getDownloadProgressPercent(p.mOverallProgress, p.mOverallTotal));
		// mCurrentSpeed is bytes per millisecond: 0.5 × 1000 / 1024 shows as 0.49 KB/s.
		setText(R.id.progressAverageSpeed, getString(R.string.kilobytes_per_second, Helpers.getSpeedString(p.mCurrentSpeed)));
		setText(R.id.progressTimeRemaining, getString(R.string.time_remaining, Helpers.getTimeRemaining(p.mTimeRemaining)));
	}
}
