/*
 * A process-wide singleton fetches a list of promoted apps as JSON, parses it into a static AdInfo
 * list and tells one registered listener whether any entries arrived. load() returns silently
 * without a connection and reports onLoaded at once when a non-empty list is already cached.
 * Otherwise it runs a background request whose outcome reaches the listener on the main thread.
 * redirectToMarket opens a market details URI for one entry, with referrer parameters naming this
 * package.
 */
package com.ixretra.icongroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ixretra.moreapp.AdInfo;
import com.ixretra.util.ServerInteraction;

import java.util.ArrayList;

public class IconGroup {

	private static IconGroup iconGroup;
	Context context;
	/**
	 * Static, so it is shared by every caller and survives between load calls; setAdInfoList can
	 * replace it from outside.
	 */
	private static ArrayList<AdInfo> adInfoList;
	AdListener adListener;

	private IconGroup(Context context) {
		this.context = context;
	}

	/**
	 * Only the first caller's application context is kept. Later calls return the same instance
	 * and ignore their argument.
	 */
	public static IconGroup getInstance(Context context) {
		if (iconGroup == null) {
			iconGroup = new IconGroup(context.getApplicationContext());
		}
		return iconGroup;
	}

	public void setListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void load() {
		// With no connection, neither listener callback fires.
		if (!ServerInteraction.checkInternetConnection(context)) {
			return;
		}
		if (adInfoList != null && adInfoList.size() != 0) {
			if (adListener != null) {
				adListener.onLoaded();
			}
			Log.d("advert", "com.ixretra.icongroup ad available ...not loading "
					+ adInfoList.size());
			return;
		}
		Log.d("advert", "com.ixretra.icongroup ad not available ...loading");
		new RequestIconGroupAd().execute("http://promo-server.example/promotion/icongroup.php");

	}

	void redirectToMarket(AdInfo adInfo) {
		Uri uri = Uri
				.parse("market://details?id="
						+ adInfo.getPkg_name()
						+ "&referrer=utm_source%3Dicongroup%26utm_medium%3Dappredirect%26utm_term%3D"
						+ context.getPackageName()
						+ "%26utm_content%3Dinhouse%26utm_campaign%3D"
						+ ServerInteraction.connectionmode);
		// FLAG_ACTIVITY_NEW_TASK is needed because the stored context is the application context,
		// not an activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static ArrayList<AdInfo> getAdInfoList() {
		return adInfoList;
	}

	public static void setAdInfoList(ArrayList<AdInfo> adInfoList) {
		IconGroup.adInfoList = adInfoList;
	}

	String getIconRequestUrl(Context context) {

		// The Wi-Fi check's result is not used; the returned URL is the same either way.
		ServerInteraction.isConnectedToWIFI(context);
		return "http://promo-server.example/promotion/smartbanner.php";
	}

	public interface AdListener {
		public void onLoaded();

		public void onError();
	}

	private class RequestIconGroupAd extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			String json = ServerInteraction.requestServer(context, params[0]);
			Log.d("advert", "icongroup json " + json);
			// The Boolean returned here is not read by onPostExecute, which decides from the list
			// alone; a parse exception leaves the previous list in place.
			if (json == null) {
				return false;
			}

			try {
				adInfoList = IconGroupAdParser.parse(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				if (adListener != null) {
					// E.g. a reply that parses to an empty list gives onError, and a null reply
					// with nothing cached does too.
					if (adInfoList != null && adInfoList.size() > 0) {
						adListener.onLoaded();
					} else {
						adListener.onError();
					}
				}

				Log.d("check", "adInfoList " + adInfoList);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	void setMaskOverlay(Bitmap mask, Bitmap overlay) {

	}

}
