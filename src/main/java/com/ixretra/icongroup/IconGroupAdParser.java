package com.ixretra.icongroup;

import com.ixretra.moreapp.AdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// the icon group list: a JSON array of objects with pkg_name, app_name and icon_url
public class IconGroupAdParser {

	public static ArrayList<AdInfo> parse(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		ArrayList<AdInfo> adInfoList = new ArrayList<AdInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			adInfoList.add(new AdInfo(object.getString("pkg_name"), object
					.getString("app_name"), object.getString("icon_url")));
		}
		return adInfoList;
	}
}
