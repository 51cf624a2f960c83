/*
 * Downloads the banner list from the promotion server on a background task, parses each entry into
 * a SmartBannerInfo and reports onLoaded or onError to the listener on the UI thread. Callers read
 * getSmartBannerInfoList after onLoaded and pass an entry with an AdvertView to
 * setSmartBannerFeature, which loads the image and opens that package's store page on tap.
 */
package com.ixretra.smartbanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixretra.moreapp.AdvertView;
import com.ixretra.util.ServerInteraction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

// the banner list: a JSON array of objects with pkg_name and a feature of image, width, height
public class SmartBanner {

	Context context;
	AdListener adListener;
	/**
	 * Filled by the background task; a second load appends to what is already here, since only a
	 * failure empties it.
	 */
	ArrayList<SmartBannerInfo> smartBannerInfoList = new ArrayList<SmartBannerInfo>();

	public SmartBanner(Context context) {
		this.context = context;
	}

	public void setListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void load() {
		new RequestSmartBanner().execute("http://promo-server.example/promotion/smartbanner.php");
	}

	public ArrayList<SmartBannerInfo> getSmartBannerInfoList() {
		return smartBannerInfoList;
	}

	public void setSmartBannerFeature(AdvertView advertView, final SmartBannerInfo info) {
		ServerInteraction.loadImage(advertView, info.featureInfo.image);
		advertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + info.pkg_name)));
			}
		});
	}

	public interface AdListener {
		public void onLoaded();

		public void onError();
	}

	private class RequestSmartBanner extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// A null body from requestServer makes this parse fail, so a refused or non-200
				// request lands in the catch.
				JSONArray array = new JSONArray(ServerInteraction.requestServer(context, params[0]));
				for (int i = 0; i < array.length(); i++) {
					JSONObject feature = array.getJSONObject(i).getJSONObject("feature");
					SmartBannerInfo info = new SmartBannerInfo();
					info.pkg_name = array.getJSONObject(i).getString("pkg_name");
					info.featureInfo.image = feature.getString("image");
					info.featureInfo.width = feature.getInt("width");
					info.featureInfo.height = feature.getInt("height");
					smartBannerInfoList.add(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Clearing drops entries parsed before the bad one: if entry 0 parses and entry 1
				// lacks feature, nothing is kept and onError follows.
				smartBannerInfoList.clear();
			}
			// An empty array counts as failure too.
			return smartBannerInfoList.size() > 0;
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			// Without a listener the outcome is dropped silently.
			if (adListener != null && loaded) {
				adListener.onLoaded();
			} else if (adListener != null) {
				adListener.onError();
			}
		}
	}

	public static class SmartBannerInfo {
		String pkg_name;
		FeatureInfo featureInfo = new FeatureInfo();

		public FeatureInfo getFeatureInfo() {
			return featureInfo;
		}
	}

	public static class FeatureInfo {
		public String image;
		public int width;
		public int height;
	}
}
