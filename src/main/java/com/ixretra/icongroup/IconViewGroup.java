package com.ixretra.icongroup;

import android.widget.TextView;

// the icon and name views of one place in the icon group
public class IconViewGroup {

	IconView iconView;
	TextView textView;

	public IconViewGroup(IconView iconView, TextView textView) {
		this.iconView = iconView;
		this.textView = textView;
	}
}
