/*
 * Cancel button handler that closes the message dialog without sharing.
 */
package com.zaltavex.facewarp;

import android.view.View;

class MessageCancelListener implements View.OnClickListener
{
	final FacebookMessageDialog dialog;

	MessageCancelListener(FacebookMessageDialog dialog)
	{
		this.dialog = dialog;

	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();

	}
}
