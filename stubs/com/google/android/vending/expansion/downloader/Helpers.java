// Stand-in for Google Play's Downloader library.
package com.google.android.vending.expansion.downloader;

import static com.google.android.vending.expansion.downloader.R.string.*;

import android.content.Context;

import java.io.File;

public class Helpers {
	private static final int[] STATE_TEXTS = { state_idle, state_fetching_url, state_connecting, state_downloading,
			state_completed, state_paused_network_unavailable, state_paused_by_request, state_paused_wifi_disabled,
			state_paused_wifi_unavailable, state_paused_wifi_disabled, state_paused_wifi_unavailable, state_paused_roaming,
			state_paused_network_setup_failure, state_paused_sdcard_unavailable, state_failed_unlicensed,
			state_failed_fetching_url, state_failed_sdcard_full, state_failed_cancelled, state_failed };

	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	public static String generateSaveFileName(Context c, String fileName) {
		return c.getObbDir() + File.separator + fileName;
	}

	public static int getDownloaderStringResourceIDFromState(int state) {
		return state > 0 && state <= STATE_TEXTS.length ? STATE_TEXTS[state - 1] : state_unknown;
	}

	public static String getDownloadProgressString(long progress, long total) {
		return String.format("%.2fMB / %.2fMB", progress / 1048576f, total / 1048576f);
	}

	public static String getDownloadProgressPercent(long progress, long total) {
		// A zero total throws ArithmeticException in this stub; the library returns an empty
		// string.
		return progress * 100 / total + "%";
	}

	public static String getSpeedString(float bytesPerMs) {
		return String.format("%.2f", bytesPerMs * 1000 / 1024);
	}

	public static String getTimeRemaining(long millis) {
		return String.format("%d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
