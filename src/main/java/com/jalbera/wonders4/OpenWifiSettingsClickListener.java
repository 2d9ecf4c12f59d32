package com.jalbera.wonders4;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsClickListener implements View.OnClickListener  
{
	final private Launcher launcher;
	OpenWifiSettingsClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}
	
	public void onClick(View v) {
		// Open Wi-Fi settings so the user can connect to a broadband network instead  
		this.launcher.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

};
