// Stand-in for Google Play's licensing library.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int policyReason);
	void dontAllow(int policyReason);
	void applicationError(int errorCode);
}
