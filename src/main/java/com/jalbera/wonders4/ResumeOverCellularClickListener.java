/*
 * Click handler behind the cellular approval prompt that resumes the expansion download over
 * mobile data and hides the prompt.
 */
package com.jalbera.wonders4;

import android.view.View;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

class ResumeOverCellularClickListener implements View.OnClickListener    
{
	final private Launcher launcher;
	ResumeOverCellularClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
	
	public void onClick(View view) {
		// The cellular flag is set before the continue request so the resumed download may use
		// mobile data.
		this.launcher.m_mJ2DownloadServiceStubToUse.setDownloadFlags(DownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
		this.launcher.m_mJ2DownloadServiceStubToUse.requestContinueDownload();
		this.launcher.m_layoutApproveCellular.setVisibility(View.GONE);
	}
};
