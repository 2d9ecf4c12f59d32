/*
 * Dialog button handler that finishes the launcher activity on click, ignoring the dialog and
 * button id.
 */
package com.jalbera.wonders4;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
	final private Launcher launcher;
	FinishClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.launcher.finish();
	}		
};
