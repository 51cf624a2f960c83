/*
 * Pairs registered view slots with ad entries by index. addIconGroup and loadAdInfo must come
 * before inflate, which sets each slot's name, starts its icon download and routes a tap to the
 * shared IconGroup.
 */
package com.ixretra.icongroup;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixretra.moreapp.AdInfo;
import com.ixretra.util.ServerInteraction;

import java.util.ArrayList;

// fills the icon group's places in order with the apps of the list
public class IconGroupManager {

	ArrayList<IconViewGroup> iconViewGroups = new ArrayList<IconViewGroup>();
	ArrayList<AdInfo> adInfoList;

	public void addIconGroup(IconViewGroup iconViewGroup) {
		iconViewGroups.add(iconViewGroup);
	}

	public void loadAdInfo(ArrayList<AdInfo> adInfoList) {
		this.adInfoList = adInfoList;
	}

	public void inflate() {
		// Stops at the shorter list: 3 slots and 5 entries fill 3, and slots left over keep
		// whatever they showed before.
		for (int i = 0; i < iconViewGroups.size() && i < adInfoList.size(); i++) {
			IconViewGroup iconViewGroup = iconViewGroups.get(i);
			final AdInfo adInfo = adInfoList.get(i);
			iconViewGroup.textView.setText(adInfo.getApp_name());
			ServerInteraction.loadImage(iconViewGroup.iconView, adInfo.getIcon_url());
			iconViewGroup.iconView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					IconGroup.getInstance(v.getContext()).redirectToMarket(adInfo);
				}
			});
		}
	}
}
