package com.ixretra.moreapp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

// one banner image, sized in pixels as the ad asks
public class AdvertView extends ImageView {

	public AdvertView(Context context, int width, int height) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}
}
