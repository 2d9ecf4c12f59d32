package com.jalbera.wonders4;

import android.view.View;

class ToggleDownloadClickListener implements View.OnClickListener    
{
	final private Launcher launcher;
	ToggleDownloadClickListener(Launcher launcher) 
	{
		this.launcher = launcher;
	}
  	
    public void onClick(View view) {
		// Toggling between pause and resume
		if (this.launcher.m_statePaused)
		{
			// Send the continue command to the downloader service
			this.launcher.m_mJ2DownloadServiceStubToUse.requestContinueDownload();
		} 
		else
		{
			// Send the pause command to the downloader service
			this.launcher.m_mJ2DownloadServiceStubToUse.requestPauseDownload();
		}
		this.launcher.setButtonPausedState(!this.launcher.m_statePaused);
	}
};
