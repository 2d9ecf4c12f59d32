/*
 * Starts the launcher and prints its state text and the latest dialog's title, message and
 * positive button label, asserting nothing.
 */
package com.jalbera.wonders4;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
	@Test
	public void start() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// The refused licence check during setup is what produced this dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(((TextView) launcher.findViewById(R.id.Text_LauncherState)).getText() + "\n" + shadowOf(dialog).getTitle()
				+ ": " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
	}
}
