package com.ixretra.icongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// the icon of one app in the icon group
public class IconView extends ImageView {

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
