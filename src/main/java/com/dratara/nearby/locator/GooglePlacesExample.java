/*
 * Takes the category label from the "data" extra and the last known fix, trying GPS first and then
 * the network provider, and builds a Places nearby-search query around it. RequestPlaces fetches
 * that query off the UI thread and keeps only each result's name. Back on the UI thread it either
 * fills the list or shows a toast, and with no fix at all no request is made.
 */
package com.dratara.nearby.locator;

import android.app.ListActivity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.ixretra.util.ServerInteraction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

// lists the places of the kind given under "data" around the last known location
public class GooglePlacesExample extends ListActivity {

	/**
	 * Sent as the radius parameter, which the Places search reads in metres.
	 */
	static final int RADIUS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String keyword = getIntent().getStringExtra("data");
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			Toast.makeText(this, R.string.no_location, Toast.LENGTH_LONG).show();
			// Returning before execute leaves no adapter set, so the screen stays an empty list
			// under the toast.
			return;
		}
		// Uri.encode escapes the label, so a space or & in it cannot split the query.
		new RequestPlaces().execute("http://maps.googleapis.com/maps/api/place/nearbysearch/json?location="
				+ location.getLatitude() + "," + location.getLongitude() + "&radius=" + RADIUS
				+ "&keyword=" + Uri.encode(keyword) + "&key=" + getString(R.string.places_api_key));
	}

	private class RequestPlaces extends AsyncTask<String, Integer, ArrayList<String>> {

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			String json = ServerInteraction.requestServer(GooglePlacesExample.this, params[0]);
			ArrayList<String> names = new ArrayList<String>();
			try {
				JSONArray results = new JSONObject(json).getJSONArray("results");
				for (int i = 0; i < results.length(); i++) {
					// One result without a name throws here and discards the whole list, not just
					// that entry.
					names.add(results.getJSONObject(i).getString("name"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Null, not an empty list, marks failure: an answer with zero results shows an
				// empty list and no toast.
				return null;
			}
			return names;
		}

		@Override
		protected void onPostExecute(ArrayList<String> names) {
			if (names == null) {
				Toast.makeText(GooglePlacesExample.this, R.string.no_answer, Toast.LENGTH_LONG).show();
				return;
			}
			setListAdapter(new ArrayAdapter<String>(GooglePlacesExample.this,
					android.R.layout.simple_list_item_1, names));
		}
	}
}
