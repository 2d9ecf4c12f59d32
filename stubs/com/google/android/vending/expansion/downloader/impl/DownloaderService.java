// Stand-in for the Downloader library's service: with no Google Play file server, it reports the licence answer.
package com.google.android.vending.expansion.downloader.impl;

import static com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller.*;
import static com.google.android.vending.expansion.downloader.IDownloaderClient.*;

import android.app.Service;
import android.content.Intent;
import android.os.*;
import android.provider.Settings;

import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.licensing.*;

public abstract class DownloaderService extends Service implements IDownloaderService, LicenseCheckerCallback {
	private Messenger mClient;
	private int mState, mFlags;

	public abstract String getPublicKey();
	public abstract byte[] getSALT();
	public abstract String getAlarmReceiverClassName();

	@Override
	public void onCreate() {
		super.onCreate();
		requestContinueDownload();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Messenger(new Handler(Looper.getMainLooper(), msg -> {
			switch (msg.what) {
			case MSG_PAUSE: requestPauseDownload(); break;
			case MSG_CONTINUE: requestContinueDownload(); break;
			case MSG_SET_FLAGS: setDownloadFlags(msg.arg1); break;
			case MSG_CLIENT_UPDATED: onClientUpdated(msg.replyTo);
			}
			return true;
		})).getBinder();
	}

	public void requestPauseDownload() { report(STATE_PAUSED_BY_REQUEST); }

	public void requestContinueDownload() {
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)),
				getPublicKey()).checkAccess(this);
	}

	/**
	 * A granted licence still reports a fetch failure, since nothing is downloaded; the library's
	 * service would go on to fetch the file.
	 */
	public void allow(int policyReason) { report(STATE_FAILED_FETCHING_URL); }
	public void dontAllow(int policyReason) { report(STATE_FAILED_UNLICENSED); }
	public void applicationError(int errorCode) { report(STATE_FAILED_FETCHING_URL); }
	public void setDownloadFlags(int flags) { mFlags = flags; }

	public void onClientUpdated(Messenger clientMessenger) {
		mClient = clientMessenger;
		report(mState);
	}

	private void report(int state) {
		mState = state;
		try {
			if (mClient != null) mClient.send(Message.obtain(null, 0, state, 0));
		} catch (RemoteException e) {
			mClient = null;
		}
	}
}
