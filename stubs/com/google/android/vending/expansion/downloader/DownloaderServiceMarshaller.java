// Stand-in for Google Play's Downloader library.
package com.google.android.vending.expansion.downloader;

import android.os.*;

public class DownloaderServiceMarshaller {
	public static final int MSG_PAUSE = 1, MSG_CONTINUE = 2, MSG_SET_FLAGS = 3, MSG_CLIENT_UPDATED = 4;

	public static IDownloaderService CreateProxy(Messenger service) {
		return new IDownloaderService() {
			private void send(int what, int flags, Messenger client) {
				// Flags and messenger travel in arg1 and replyTo; the library packs them into a
				// Bundle.
				Message message = Message.obtain(null, what, flags, 0);
				message.replyTo = client;
				try {
					service.send(message);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			public void requestPauseDownload() { send(MSG_PAUSE, 0, null); }
			public void requestContinueDownload() { send(MSG_CONTINUE, 0, null); }
			public void setDownloadFlags(int flags) { send(MSG_SET_FLAGS, flags, null); }
			public void onClientUpdated(Messenger clientMessenger) { send(MSG_CLIENT_UPDATED, 0, clientMessenger); }
		};
	}
}
