/*
 * Shows a header image and a grid of place categories, asking for location permission without
 * waiting for the answer. Labels come from R.array.categories and icons from images, paired by
 * position.
 */
package com.dratara.nearby.locator;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

// grid of place categories under a header image
public class NearByActivity extends Activity {

	int[] images = { R.drawable.restaurant, R.drawable.hospital, R.drawable.atm,
			R.drawable.pharmacy };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION }, 0);

		CustomView header = (CustomView) findViewById(R.id.header);
		header.setRelative((ViewGroup) header.getParent());
		// 0.5625 is 9/16: a header 720 px wide is made 405 px high.
		header.setAspectRatio(0.5625f);

		GridView gridView = (GridView) findViewById(R.id.grid);
		gridView.setAdapter(new CustomAdapter(this, getResources().getStringArray(
				R.array.categories), images, true));
	}
}
