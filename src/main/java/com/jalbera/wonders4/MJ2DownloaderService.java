package com.jalbera.wonders4;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Downloader service for the expansion files; has to be registered in AndroidManifest.xml.
 */
public class MJ2DownloaderService extends DownloaderService {

	public static final String TAG = "MJ2DownloaderService";
	public static final boolean DEBUG = BuildConfig.DEBUG;

   /**
    * This public key is used by the LVL to validate responses from Google Play.
    */
   @Override
   public String getPublicKey() {
       return Launcher.googlePlayBase64EncodedPublicKey;
   }

   /**
    * This is used by the preference obfuscater to make sure that your
    * obfuscated preferences are different than the ones used by other
    * applications.
    */
   @Override
   public byte[] getSALT() {
       return Launcher.SALT;
   }

   /**
    * Returns the class that represents the alarm receiver. This is used as
    * the registered receiver for the downloader driver. It must correspond
    * to the receiver declared in AndroidManifest.xml.
    */
	@Override
	public String getAlarmReceiverClassName() {
		return MJ2BroadcastReceiver.class.getName();
	}
}
