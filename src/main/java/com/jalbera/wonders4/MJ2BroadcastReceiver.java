package com.jalbera.wonders4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Starts the expansion file download service when required.
 */
public class MJ2BroadcastReceiver extends BroadcastReceiver {
	public static final String TAG = "MJ2BroadcastReceiver";
	public static final boolean DEBUG = BuildConfig.DEBUG;

	/**
	 * This class just passes itself through to the static delegate method.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context,
					intent, MJ2DownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
