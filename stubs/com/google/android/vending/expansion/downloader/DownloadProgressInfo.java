// Stand-in for Google Play's Downloader library.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
	public long mOverallTotal, mOverallProgress, mTimeRemaining;
	public float mCurrentSpeed;
}
