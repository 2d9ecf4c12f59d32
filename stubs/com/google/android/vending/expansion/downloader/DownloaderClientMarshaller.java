// Stand-in for Google Play's Downloader library.
package com.google.android.vending.expansion.downloader;

import android.content.*;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.*;

import java.io.File;

public class DownloaderClientMarshaller {
	public static final int NO_DOWNLOAD_REQUIRED = 0, DOWNLOAD_REQUIRED = 2;

	public static int startDownloadServiceIfRequired(Context context, Parcelable notificationClient, Class<?> serviceClass)
			throws NameNotFoundException {
		int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		if (new File(Helpers.generateSaveFileName(context, Helpers.getExpansionAPKFileName(context, true, versionCode))).exists())
			return NO_DOWNLOAD_REQUIRED;
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}

	public static IStub CreateStub(IDownloaderClient client, Class<?> serviceClass) {
		// Every message is taken as a state change in arg1, so progress never arrives; the
		// library's stub also handles progress messages.
		Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
			client.onDownloadStateChanged(msg.arg1);
			return true;
		}));
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) { client.onServiceConnected(new Messenger(service)); }
			public void onServiceDisconnected(ComponentName name) {}
		};
		return new IStub() {
			public Messenger getMessenger() { return messenger; }
			public void connect(Context c) { c.bindService(new Intent(c, serviceClass), connection, Context.BIND_AUTO_CREATE); }
			public void disconnect(Context c) { c.unbindService(connection); }
		};
	}
}
