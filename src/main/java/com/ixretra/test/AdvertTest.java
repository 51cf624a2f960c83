/*
 * A demo activity plays a remote video, loads a smart banner into the ad container and fills a row
 * of icon slots from the IconGroup singleton. Each child of relgroup is wrapped as an
 * IconViewGroup and registered with an IconGroupManager. The whole group stays hidden until the
 * IconGroup listener reports a loaded list, which is then handed to the manager and inflated. A
 * button opens ScreenSec, which repeats only the banner part.
 */
package com.ixretra.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.ixretra.fbcustomnative.FBNativeFullAd;
import com.ixretra.fbcustomnative.R;
import com.ixretra.icongroup.IconGroup;
import com.ixretra.icongroup.IconGroup.AdListener;
import com.ixretra.icongroup.IconGroupManager;
import com.ixretra.icongroup.IconView;
import com.ixretra.icongroup.IconViewGroup;
import com.ixretra.moreapp.AdvertView;
import com.ixretra.smartbanner.SmartBanner;

public class AdvertTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.nextscreen).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(AdvertTest.this, ScreenSec.class));
			}
		});

		VideoView videoHolder = (VideoView) findViewById(R.id.advertVideoView);

		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoHolder);
		videoHolder.setMediaController(mediaController);
		// url is assigned by its field initializer when the activity is constructed, so it is set
		// here even though it is declared lower in the class.
		videoHolder.setVideoURI(Uri.parse(url));
		videoHolder.start();

		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.adContainer);
		final SmartBanner smartBanner = new SmartBanner(this);

		Log.e("check", "smartBanner Loading");

		smartBanner.setListener(new SmartBanner.AdListener() {

			@Override
			public void onLoaded() {
				Log.e("advert", "smartBanner "
						+ smartBanner.getSmartBannerInfoList().size());
				// The banner view is sized from the first entry's feature width and height, so
				// this callback needs the list to hold at least one entry.
				int width = smartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().width;
				int height = smartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().height;
				Log.e("advert", "smartBanner "
						+ smartBanner.getSmartBannerInfoList().size()
						+ " W,H  " + width + " , " + height);
				AdvertView rl_inner = new AdvertView(AdvertTest.this, width,
						height);
				rl.addView(rl_inner);

				smartBanner.setSmartBannerFeature(rl_inner, smartBanner
						.getSmartBannerInfoList().get(0));

			}

			@Override
			public void onError() {
				Log.e("check", "onError");

			}
		});
		smartBanner.load();

		// Kept in a field so onDestroy can clear the listener on the same instance.
		ic = IconGroup.getInstance(this);
		final IconGroupManager igm = new IconGroupManager();

		final ViewGroup vg = (ViewGroup) findViewById(R.id.relgroup);
		// Each child must be a ViewGroup containing icongroup_iconview and icongroup_name, or the
		// casts and lookups fail.
		for (int i = 0; i < vg.getChildCount(); i++) {
			Log.d("advert", "IconGroup Child " + i);
			ViewGroup root = (ViewGroup) vg.getChildAt(i);
			IconView iconView = (IconView) root
					.findViewById(R.id.icongroup_iconview);
			TextView textView = (TextView) root
					.findViewById(R.id.icongroup_name);
			IconViewGroup iconViewGroup = new IconViewGroup(iconView, textView);
			igm.addIconGroup(iconViewGroup);
		}

		// Hidden until onLoaded; onError does nothing, so the group stays hidden then.
		vg.setVisibility(View.GONE);

		ic.setListener(new AdListener() {
			public void onLoaded() {
				Log.d("advert", "icongroup onLoaded");
				igm.loadAdInfo(IconGroup.getAdInfoList());
				igm.inflate();
				vg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError() {

			}

		});

		// Called after setListener so that a cached list, which load reports immediately, still
		// reaches this listener.
		ic.load();

		ToggleButton toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
		toggleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		findViewById(R.id.load).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		findViewById(R.id.show).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The singleton outlives this activity and its listener captures igm and vg, so clearing
		// it stops callbacks into a destroyed screen.
		ic.setListener(null);
	}

	String url = "http://promo-server.example/resource/video/Parachutess.mp4";

	FBNativeFullAd fbInterstitial;
	IconGroup ic;

}
