package com.ixretra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// network helpers of the ads and the places search
public class ServerInteraction {

	// "wifi" or "mobile", as last seen by isConnectedToWIFI
	public static String connectionmode;

	static NetworkInfo getNetworkInfo(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}

	// also records the connection mode, so that it is known before any ad is shown
	public static boolean checkInternetConnection(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		isConnectedToWIFI(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnectedToWIFI(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		connectionmode = wifi ? "wifi" : "mobile";
		return wifi;
	}

	// the body of a 200 answer, else null
	public static String requestServer(Context context, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void loadImage(final ImageView imageView, String url) {
		new AsyncTask<String, Integer, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... params) {
				try {
					return BitmapFactory.decodeStream(new URL(params[0]).openStream());
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}
		}.execute(url);
	}
}
