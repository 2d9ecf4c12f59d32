/*
 * Dialog button handler that starts the Google Play license check again when the user chooses to
 * retry.
 */
package com.jalbera.wonders4;

import android.content.DialogInterface;

class RetryLicenseCheckListener implements DialogInterface.OnClickListener
{
	final private Launcher launcher;
	RetryLicenseCheckListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.launcher.beginGooglePlayLicenseCheck();
	}		
};
