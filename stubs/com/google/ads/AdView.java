package com.google.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network's banner view. The ad service is not rebuilt: the banner is a plain
 * solid strip where the ads would show.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xff607d8b);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * context.getResources().getDisplayMetrics().density)));
	}
}
