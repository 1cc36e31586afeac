/*
 * A map overlay of weed markers. Each item's title holds a numeric id, and its snippet holds
 * '~'-separated fields whose second field is the common name. Tapping a balloon opens
 * Act_Weed_Detail for that id and common name, marked as coming from MAP.
 */
package com.prilalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HelloItemizedOverlay extends BalloonItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext;

	public HelloItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(boundCenter(defaultMarker), mapView);
		mContext = mapView.getContext();
	}

	public void hideBalloons(MapView mapView) 
	{
       super.hideallBalloons(mapView.getOverlays());
	}
	
	public int size() {
		return mOverlays.size();
	}
	
	public void addOverlay(OverlayItem overlay) 
	{
	 	mOverlays.add(overlay);
	    // populate makes the superclass read size() and createItem again, so every add must be
	    // followed by it.
	    populate();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}
	
	@Override
	protected boolean onBalloonTap(int index) {
		 String str =mOverlays.get(index).getSnippet();
		 // The title must parse as an int, or a NumberFormatException is thrown.
		 int id = Integer.parseInt(mOverlays.get(index).getTitle());
	if(str != null)
	{
		StringTokenizer strtoken = new StringTokenizer(str, "~");
	    // skip the first token, the common name follows it
	    strtoken.nextToken();
	    // The snippet needs at least two '~' tokens, or nextToken throws.
	    String comm = strtoken.nextToken();
		    
	Intent intent = new Intent(mContext,Act_Weed_Detail.class);
	intent.putExtra("ID",id);
	intent.putExtra("where", "CommonName ='"+comm.replaceAll("'", "''")+"'");
	intent.putExtra("from", Constant.MAP);
	mContext.startActivity(intent);
	}
	return true;
}
}
