package com.jalbera.wonders4;

import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

public class Launcher extends MJ2Launcher
{
    // Google Play licensing public key
public static final String googlePlayBase64EncodedPublicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    @Override public byte [] getSALT()
    {
       return SALT;
    }

    // Google license decoding
    @Override  protected String getGooglePlayLicense()
    {
        return googlePlayBase64EncodedPublicKey;
    }

    @Override protected LicenseCheckerCallback createLicenseCheckerCallback()
    {
        return new MJ2LicenseCheckerCallback();
    }

    private class MJ2LicenseCheckerCallback implements LicenseCheckerCallback
    {
        @Override public void allow(int policyReason)
        {
           if (isFinishing() || m_allowedSoDontBother) {
               //We don't need to update the UI since the splash screen will be removed shortly.
               return;
           }

           // Should allow user access.
           if(policyReason == Policy.NOT_LICENSED)
           {
              dontAllow(policyReason);
           }
           else if(policyReason == Policy.RETRY)
           {
             // On retry, offer the user a retry dialog
             googlePlayLicenseAlert(getLicenseDialogRetryMsg(), true);
           }
           else
           {
              googlePlayAllowAccess(); // Allow access
           }
        }

        @Override public void dontAllow(int policyReason)
        {
           if (isFinishing() || m_allowedSoDontBother) {
               //We don't need to update the UI since the splash screen will be removed
               //shortly.
               return;
           }

           if(policyReason != Policy.NOT_LICENSED)
           {
              // If response is retry.... then just try it again
              allow(policyReason);
           }
           else
           {
              // Don't allow access, and since it's ok to close, then close
              googlePlayLicenseAlert(getLicenseDialogCloseMsg(), false);
           }
        }

        @Override public void applicationError(int errorCode)
        {
           Log.i("MJ2Launcher", "MJ3LicenseCheckerCallback: ApplicationErrorCode:" + errorCode + " FAILED");
           // If there is some problem with the application, close since
           // it's ok to close
           googlePlayLicenseAlert(getLicenseDialogCloseMsg(), false);
        }
    }


   // ------------------------------------------------------------------------
   // 
   /** Describes an expansion file: main or patch, its version and its size.
    */
   private static class XAPKFile
   {
      public final boolean mIsMain;
      public final int mFileVersion;
      public final long mFileSize;

      XAPKFile(boolean isMain, int fileVersion, long fileSize) 
      {
         mIsMain = isMain;
         mFileVersion = fileVersion;
         mFileSize = fileSize;
      }
   }
};
