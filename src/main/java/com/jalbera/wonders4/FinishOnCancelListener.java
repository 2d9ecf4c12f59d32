/*
 * Closes the launcher activity whenever the dialog it listens to is cancelled rather than answered
 * by a button.
 */
package com.jalbera.wonders4;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final private Launcher launcher;
	FinishOnCancelListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) { this.launcher.finish(); }		
};
