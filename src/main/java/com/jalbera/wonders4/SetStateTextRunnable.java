/*
 * Runnable that shows a status message in the launcher's state text view, doing nothing when that
 * view is null and logging any exception instead of letting it propagate.
 */
package com.jalbera.wonders4;

import android.util.Log;

class SetStateTextRunnable implements Runnable 
{
	final private String message;
	final private Launcher launcher;
    SetStateTextRunnable(Launcher launcher, String message)
    {
    	this.launcher = launcher;
       	this.message = message;
    }
    
    public void run()
    {
    	try
    	{
    		if(this.launcher.m_textLauncherState != null)
    		{
    			this.launcher.m_textLauncherState.setText(this.message);
    		}
    	}
    	catch(Exception e)
    	{
    		Log.i("MJ2Launcher", "setLauncherState(): Exception: " + e.getMessage());
    	}
    }
};
