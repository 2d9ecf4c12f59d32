/*
 * Dialog button handler that closes the launcher activity whichever dialog or button triggered it.
 */
package com.jalbera.wonders4;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
	final private Launcher launcher;
	ExitClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.launcher.finish();
	}		
};
