/*
 * A second screen that only loads a smart banner. Once it arrives, an AdvertView sized from the
 * first banner entry's feature width and height is added to the ad container.
 */
package com.ixretra.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ixretra.fbcustomnative.R;
import com.ixretra.moreapp.AdvertView;
import com.ixretra.smartbanner.SmartBanner;

public class ScreenSec extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondscreen);

		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.adContainer);
		final SmartBanner smartBanner = new SmartBanner(this);

		Log.e("check", "smartBanner Loading");

		// The listener is set before load so the result has somewhere to go; onError only logs,
		// leaving the container empty.
		smartBanner.setListener(new SmartBanner.AdListener() {

			@Override
			public void onLoaded() {
				Log.e("check", "smartBanner "
						+ smartBanner.getSmartBannerInfoList().size());
				int width = smartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().width;
				int height = smartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().height;
				Log.e("check", "smartBanner "
						+ smartBanner.getSmartBannerInfoList().size() + " W,H  " + width + " , " + height);
				AdvertView rl_inner = new AdvertView(ScreenSec.this, width, height);
				rl.addView(rl_inner);

				// The feature is applied after the view has been added to rl, using the same first
				// entry that gave the size.
				smartBanner.setSmartBannerFeature(rl_inner, smartBanner
						.getSmartBannerInfoList().get(0));

			}

			@Override
			public void onError() {
				Log.e("check", "onError");

			}
		});
		smartBanner.load();

	}
}
