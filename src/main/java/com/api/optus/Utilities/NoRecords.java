/*
 * Shows a modal alert as soon as the object is constructed: the constructor stores the context,
 * choice and label, then calls the builder, which picks title and message from string resources
 * and shows a non-cancelable dialog with one OK button.
 */
package com.api.optus.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.api.optus.R;

public class NoRecords {
	Context context;
	int mess;
	String type;

	/**
	 * No further call is needed; the dialog appears during construction.
	 */
	public NoRecords(Context context, int mess, String type) {
		this.context = context;
		this.mess = mess;
		this.type = type;
		displayerror();
	}

	private void displayerror() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Choices 1 and 3 ignore type; choice 2 puts it first, so type "Products" gives "Products
		// " followed by the no_info_module_upd string. Any other value leaves title and message
		// unset.
		if (mess == 1) {
			alertDialog.setTitle(context.getString(R.string.no_info_title));
			alertDialog.setMessage(context
					.getString(R.string.no_info_module_down));
		} else if (mess == 2) {
			alertDialog.setTitle(context.getString(R.string.no_info_title));
			alertDialog.setMessage(type + " " +context
					.getString(R.string.no_info_module_upd));
		} else if (mess == 3) {
			alertDialog.setTitle(context.getString(R.string.update_sucess_title));
			alertDialog.setMessage(context
					.getString(R.string.update_sucess_msg));
		}

		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

		// Setting Cancelable false
		alertDialog.setCancelable(false);

		// The button only dismisses the dialog
		alertDialog.setPositiveButton(context.getString(R.string.positive_Ok_),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		// Showing Dialog Box
		alertDialog.show();

	}
}
