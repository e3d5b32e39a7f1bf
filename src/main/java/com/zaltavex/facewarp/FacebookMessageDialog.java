/*
 * Dialog that collects an optional message before a Facebook share, inflating the facebook_dialog
 * layout and wiring its OK and Cancel buttons.
 */
package com.zaltavex.facewarp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

class FacebookMessageDialog extends Dialog
{

	final FaceWarpActivity activity;

	FacebookMessageDialog(FaceWarpActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_dialog);
		setTitle("Add a message or press OK.");

		// Buttons are looked up after setContentView so findViewById searches the inflated layout;
		// both listeners receive this dialog to reach its views and activity.
		final Button buttonOk = (Button) findViewById(R.id.facebookdialogokbutton);
		buttonOk.setOnClickListener(new MessageOkListener(this));

		final Button buttonCancel = (Button) findViewById(R.id.facebookdialogcancelbutton);
		buttonCancel.setOnClickListener(new MessageCancelListener(this));

	}
}
