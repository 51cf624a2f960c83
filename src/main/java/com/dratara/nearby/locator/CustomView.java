/*
 * An ImageView whose measured height is its width times a settable aspect ratio. If a parent was
 * registered with setRelative, that parent's layout params are given the same width and height.
 */
package com.dratara.nearby.locator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CustomView extends ImageView {

	/**
	 * Stays 0 until setAspectRatio is called, which measures height 0; e.g. width 400 with ratio
	 * 0.75 measures 400 by 300.
	 */
	float ratio;
	ViewGroup parent;

	public CustomView(Context context) {
		super(context);
	}

	void setRelative(ViewGroup parent) {
		this.parent = parent;
	}

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// height follows the width through the aspect ratio; the parent is resized to match
		int width = MeasureSpec.getSize(widthMeasureSpec);
		Log.d("CustomView", "width " + width);
		int height = (int) (width * ratio);
		Log.d("CustomView", "height " + height);
		setMeasuredDimension(width, height);

		// The parent's layout params are edited in place on each measure pass.
		if (parent != null) {
			parent.getLayoutParams().width = width;
			parent.getLayoutParams().height = height;

			Log.d("CustomView",
					"relative width " + parent.getWidth() + " " + parent.getHeight());
		}

	}

	public void setAspectRatio(float ratio) {
		this.ratio = ratio;
	}

}
