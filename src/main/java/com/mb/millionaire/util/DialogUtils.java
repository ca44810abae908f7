package com.mb.millionaire.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.adapter.CauHoiApdater;

/**
 * The game screen's leave and loss dialogs. The context is the activity that shows them.
 */
public class DialogUtils {

	/**
	 * Asks whether to leave; yes finishes the activity, no only closes the dialog.
	 */
	public static void showDialogConfirm(final Context context) {
		// The context must be an Activity, or Yes fails on the cast.
		new AlertDialog.Builder(context)
				.setMessage("Do you want to quit the game?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}

	/**
	 * The loss dialog: tells the prize kept at questionIndex; play again resets the game screen,
	 * exit finishes it.
	 */
	public static void showDialogThua(final Context context, int questionIndex) {
		// Not cancelable, so the player must pick Play again or Exit. Play again needs a
		// MainActivity context; Exit needs only an Activity.
		new AlertDialog.Builder(context)
				.setTitle("Game over")
				.setMessage(CauHoiApdater.getDollar(questionIndex))
				.setCancelable(false)
				.setPositiveButton("Play again", new DialogInterface.OnClickListener() {

					// Play again keeps this activity and resets its views instead of starting a
					// new one.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((MainActivity) context).resetView();
					}
				})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.show();
	}
}
