/*
 * OK button handler that passes the message field's text, empty or not, to the activity's
 * shareSimpleToFacebook and then dismisses the dialog.
 */
package com.zaltavex.facewarp;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

class MessageOkListener implements View.OnClickListener
{
	final FacebookMessageDialog dialog;

	MessageOkListener(FacebookMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		Editable message = ((EditText) dialog.findViewById(R.id.messageedittext))
		.getText();
		dialog.activity.shareSimpleToFacebook(message.toString());
		dialog.dismiss();
	}
}
