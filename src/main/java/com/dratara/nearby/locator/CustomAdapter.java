/*
 * Shows one inflated row per label, pairing each entry of the name array with the image resource
 * at the same index. Tapping a row checks that the GPS and network location providers are both
 * enabled and that an active network is connected. Only then does it start GooglePlacesExample
 * with the tapped label in the "data" extra; otherwise it shows a toast saying what to turn on.
 */
package com.dratara.nearby.locator;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.HttpResponse;

public class CustomAdapter extends BaseAdapter {

	/**
	 * Row labels; their length is the item count, and imageId must be at least as long because
	 * getView indexes both arrays with the same position.
	 */
	String[] result;
	Context context;
	int[] imageId;
	/**
	 * Set only by the four-argument constructor; the HttpResponse constructor sets nothing but the
	 * response.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Overwritten on every getView call, so it only ever holds the most recently built row.
	 */
	View rowView;
	String GRID_VALUE = "grid_value";
	public Boolean fromNearBy;
	HttpResponse response;

	public CustomAdapter(NearByActivity nearByActivity,String[] prgmNameList, int[] prgmImages,Boolean from) {
		result = prgmNameList;
		context = nearByActivity;
		imageId = prgmImages;
		fromNearBy=from;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
	}

	public CustomAdapter(HttpResponse result) {
		response=result;
	}

	public int getCount() {
		return result.length;
	}

	/**
	 * The position serves as both item and id.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused; the Holder is
		// filled but the view tag holds the position instead.
		Holder holder = new Holder();
		
		rowView = inflater.inflate(R.layout.items_nearby, null);
		holder.tv = (TextView) rowView.findViewById(R.id.itemText);
		holder.img = (ImageView) rowView.findViewById(R.id.itemImage);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);
		// The click handler reads the index back from this tag, e.g. tapping the third row gives
		// tag 2 and sends result[2].
		rowView.setTag(position);

		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("CustomAdapter","onClick");
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				
				ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				
				NetworkInfo info= connectManager.getActiveNetworkInfo();

				Log.d("CustomAdapter","Wifi "+info);
				// Each provider flag starts false, and an exception from the check leaves it
				// false, so a failed check counts as disabled.
				boolean gps_enabled=false;
				try {
					 gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					 Log.d("CustomAdapter","Gps checking "+gps_enabled);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				boolean network_enabled=false;
				try {
					 network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					 Log.d("CustomAdapter","network_enabled "+network_enabled);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				
				// Both providers are required, e.g. GPS on with the network provider off shows the
				// enable toast even when Wi-Fi is connected.
				if(gps_enabled && network_enabled)
				{
					// getActiveNetworkInfo gives null when there is no active network, which leads
					// to the connection toast.
					if (info != null && info.isConnected()) {
						
						// Any exception while building or starting the intent is caught and
						// ignored, so the tap then has no visible effect.
						try {
							
							Intent intent = new Intent(context, GooglePlacesExample.class);
							Log.d("GooglePlacesExample"," value 0 "+result[(Integer) v.getTag()]);
							intent.putExtra("data", result[(Integer) v.getTag()]);
							context.startActivity(intent);	
							
						}
						catch(Exception e)	{
							
						}
						
					} else {
						Toast.makeText(context,"Please check your Wifi connection or data connection",
								Toast.LENGTH_LONG).show();

					}
				}
				else
				{
					Toast.makeText(context,"Please enable Gps and data connection" ,
							Toast.LENGTH_LONG).show();	
				}
				
			}
		});
		return rowView;
	}

	public class Holder {
		TextView tv;
		ImageView img;
	}
}
