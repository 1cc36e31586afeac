/*
 * Lets the user pick a weed category, choose visual options for that category's parameters and
 * open a results screen filtered by the chosen option IDs. onCreate builds the category radio
 * buttons from the database and clicks the first one, which makes radioclick fill lytmain with one
 * row of image checkboxes per parameter. Buttonclick later walks that same view tree to collect
 * the checked IDs, so its index paths depend on the layout getcheckimageView builds. A photo
 * chosen from the gallery or taken with the camera is resized, shown in imgphoto and saved to
 * Weed/weed2000.jpg on external storage, which onCreate reads back on a later start.
 */
package com.prilalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Act_PrilaLin_Filter extends Activity {

	databasehelper db;	
	int width;
	int height;
	LinearLayout lytmain;
	
	RadioGroup rgcatgory;
	String subcat = "";
	/**
	 * Category ID of the selected radio button, set by radioclick; it decides how
	 * getcheckimageView tags "all" options and which view path Buttonclick walks.
	 */
	int catid;
	private TabView tabView;
	private TabHostProvider tabProvider;
	Button btnshowlui,btnshowplant;
	ImageView imgphoto; 
	/**
	 * Tab index passed to the tab bar, read from the "TAB" extra and forwarded to the results
	 * screen.
	 */
	int tab=Constant.FIND_WEED_TAB; 
	
	public String getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    // Reads the file path of a picked image from the media provider's DATA column of the first
	    // row.
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
		if (requestCode == Constant.GALLERY_CLICKED) {
			try {
				Uri currImageURI = data.getData();      
	            // The gallery branch decodes the picked image against the screen width, then
	            // scales it to a square whose side is the screen width minus 100dp.
	            Bitmap bm = Constant.decodePicked(this, currImageURI, getRealPathFromURI(currImageURI), width);
	            int Height = bm.getHeight();  
	        	int Width = bm.getWidth();  
	    		float density = getResources().getDisplayMetrics().density;  
	    		// For example, density 1.5 gives 150 px, so on a 720 px wide screen the bitmap
	    		// becomes 570 by 570.
	    		int leftright = (int)(100 * density + 0.5f);  
	    		int newHeight = width-leftright ;  
	    		int newWidth =  width-leftright ;  
	            // Width and height are scaled separately, so the output is square whatever the
	            // source's aspect ratio.
	            float scaleWidth = ((float) newWidth) / Width;  
	            float scaleHeight = ((float) newHeight) / Height;
	            Matrix matrix = new Matrix();  
	            matrix.postScale(scaleWidth, scaleHeight);  
	            Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, Width, Height, matrix, true);
	            // The resized bitmap overwrites the same file that onCreate loads when no "photo"
	            // extra equals 1.
	            writeFile(resizedBitmap,new File(Environment.getExternalStorageDirectory() + "/Weed/weed2000.jpg"));
	            BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
	            imgphoto.setImageDrawable(bmd);
				imgphoto.setVisibility(View.VISIBLE);
	            imgphoto.setImageDrawable(bmd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		else if(requestCode==Constant.CAMERA_CLICKED){
	        try { 
	        	Bundle bundle = data.getExtras();
                if (bundle != null) {
                	 
                	Bitmap bm = (Bitmap) bundle.get("data");
                	// The camera branch saves the returned bitmap before resizing, unlike the
                	// gallery branch, which saves the resized copy.
                	writeFile(bm,new File(Environment.getExternalStorageDirectory() + "/Weed/weed2000.jpg"));

                	int Height = bm.getHeight();  
                	int Width = bm.getWidth();  
            		float density = getResources().getDisplayMetrics().density;  
            		// The margin here is 10dp; with density 2 and a 480 px screen the target is
            		// 460 by 460.
            		int topbottom = (int)(10 * density + 0.5f);  
            		int newHeight = width-topbottom ;  
            		int newWidth =  width-topbottom ;  
            		float scaleWidth = ((float) newWidth) / Width;  
            		float scaleHeight = ((float) newHeight) / Height;
                	
            		Matrix matrix = new Matrix();  
            		matrix.postScale(scaleWidth, scaleHeight);  
                	
                	Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, Width, Height, matrix, true);
                	BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
	               
	                imgphoto.setVisibility(View.VISIBLE);   
	                imgphoto.setImageDrawable(bmd);
                } 
	        } catch (Exception e) {
	            Log.e("ManageImage-setupImage", "problem setting up the image", e);
	        } 
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db=new databasehelper(this);

		tabProvider = new Act_TABBAR(this);
		tabView = tabProvider.getTabHost("main");
		// The layout must be set on the tab view before render, which wraps it in the tab bar for
		// the selected tab.
		tabView.setCurrentView(R.layout.prilalin);

		Display d = getWindowManager().getDefaultDisplay();
		height=d.getHeight();
		width=d.getWidth();
		
		// TAB defaults to FIND_WEED_TAB when it is absent.
		Bundle b = getIntent().getExtras(); 
		if (b != null) {
			tab=b.getInt("TAB", Constant.FIND_WEED_TAB); 
		}
		
		setContentView(tabView.render(tab));
		imgphoto=(ImageView)findViewById(R.id.weed_id_img1);	
		
		rgcatgory=(RadioGroup) findViewById(R.id.prilalin_radiogrp_catagory);
		btnshowlui=(Button)findViewById(R.id.prilalin_showligule);
		btnshowplant=(Button)findViewById(R.id.prilalin_showplant);
		btnshowplant.setOnClickListener(new Buttonclick());
		btnshowlui.setOnClickListener(new Buttonclick());
		
		lytmain=(LinearLayout)findViewById(R.id.prilalin_lyt_data);
		ArrayList<Category> temp=db.getCategory();
		RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.setMargins(5, 10, 5, 10);
		for(int i=0;i<temp.size();i++){
			rgcatgory.addView(getradio(temp.get(i).CategoryID, temp.get(i).Category), rlp);
		}
		((RadioButton)rgcatgory.getChildAt(0)).performClick();
		
		Button btnback=(Button)findViewById(R.id.weed_id_back); 
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish(); 
				 Runtime.getRuntime().gc();
				System.gc();
				
			}
		});
		//Start to show image in imageview
		Bundle bnd=getIntent().getExtras();
		
		// The saved photo is loaded unless the "photo" extra equals 1; a missing extras bundle
		// also loads it.
		if(bnd == null || bnd.getInt("photo", 0)!=1 ) { 
			File f = new File(Environment.getExternalStorageDirectory(), "/Weed/weed2000.jpg");
			
			float density = getResources().getDisplayMetrics().density;  
			int padding = (int)(10 * density + 0.5f);  
			int newHeight = width-padding ;  
			int newWidth =  width-padding ;  
			
			Runtime.getRuntime().gc();
			System.gc();
			try {
				Runtime.getRuntime().gc();
				System.gc();
				double scale = 1;
				BitmapFactory.Options o = new BitmapFactory.Options();
				// The first decode reads only the image bounds, so that a power-of-two sample size
				// can be chosen before the pixels are decoded.
				o.inJustDecodeBounds = true;
				Bitmap b1 = BitmapFactory.decodeFile(f.getPath(), o);
				if (o.outHeight > height || o.outWidth >width) {
					// For example, with a 480 px wide screen and a 1920 by 1080 image, scale is
					// 480/1920 = 0.25, log(0.25)/log(0.5) = 2, so the sample size is 2^2 = 4 and
					// the decoded bitmap is 480 by 270.
					scale = (double) width/ Math.max(o.outHeight, o.outWidth);
						scale = Math.pow(2, (int) Math.round(Math.log(scale) / Math.log(0.5)));
				}
				// Decode with inSampleSize
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = (int) scale;
				b1 = BitmapFactory.decodeFile(f.getPath(), o2);
				Runtime.getRuntime().gc();
				System.gc();				
				imgphoto.setImageBitmap(b1);
			} catch (Exception e1) {
			}
		}
		//End to show image in imageview
	}

	/**
	 * Handles both result buttons; they differ only in the "image" extra, "LUI" or "PLANT".
	 */
	public class Buttonclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(v==btnshowplant || v==btnshowlui){
				
				// Collects checked option IDs as a comma-led string, for example ",3,7", and the
				// leading comma is dropped before sending, giving "3,7"; with nothing checked an
				// empty string is sent.
				subcat="";
				for(int i=0;i<lytmain.getChildCount();i++){
				RelativeLayout rltdata = null;
					// For categories 1 and 3 the scroll view is child 1 of the parameter row; for
					// others it sits inside the arrow row at index 1. This path matches only when
					// those categories' parameters have at most four options and the others' have
					// more, since getcheckimageView adds arrows only above four.
					if(catid==1 || catid==3 ){
						 rltdata=(RelativeLayout)((HorizontalScrollView)((LinearLayout)lytmain.getChildAt(i)).getChildAt(1)).getChildAt(0);
					}else{
						// the scroll view sits between the previous/next arrows
						rltdata=(RelativeLayout)((HorizontalScrollView)((LinearLayout)((LinearLayout)lytmain.getChildAt(i)).getChildAt(1)).getChildAt(1)).getChildAt(0);
					}
					
					// children alternate checkbox and label
					for(int j=0;j<rltdata.getChildCount();j+=2){
						CheckBox cb=((CheckBox)rltdata.getChildAt(j));
						if(cb.isChecked()==true){
							// Options without a tag, such as "all" in category 1, are skipped.
							if(cb.getTag()!=null){
								subcat+=","+cb.getTag().toString();
								}
						}
					}
				}
				
				Intent intent=new Intent(Act_PrilaLin_Filter.this, Act_Weed_Result.class);
				intent.putExtra("catid", catid);
				intent.putExtra("TAB", tab);
				if(subcat.length()>0){intent.putExtra("subcat", subcat.substring(1));} 
				else{intent.putExtra("subcat", subcat);}
				if(v==btnshowlui){
					intent.putExtra("image", "LUI");
				}else{
					intent.putExtra("image", "PLANT");
				}
				Log.i("qqqqq", subcat);
				startActivity(intent);
			}
		}
		
	}
	
	/**
	 * Builds one parameter row: a title, then a horizontal scroll holding a relative layout whose
	 * children alternate checkbox and label, in the order Buttonclick and Check_For_Radioclick
	 * step through them.
	 */
	public LinearLayout getcheckimageView(final Parameter param){
		LinearLayout lyttemp=new LinearLayout(this);
		lyttemp.setOrientation(LinearLayout.VERTICAL);
		
		
		TextView txttitle=new TextView(this);
		txttitle.setText("  "+param.Parameter);
		txttitle.setTextColor(Color.BLACK);
		lyttemp.addView(txttitle); 
		HorizontalScrollView scroll=new HorizontalScrollView(this);
		scroll.setPadding(10, 10, 10, 10);
		RelativeLayout rlt=new RelativeLayout(this);
		ArrayList<SubParameter> subpara=db.getSubParameter(param.ParameterID);
		for(int i=0;i<subpara.size();i++){
			RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams imgrlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			CheckBox temp=new CheckBox(this);
			TextView txttemp=new TextView(this);
			if(catid==1){
				if(!subpara.get(i).SubParameter.equalsIgnoreCase("all")){
					temp.setTag(subpara.get(i).SubParameterID);
				}
			}
			else{
				 temp.setTag(subpara.get(i).SubParameterID);
			}
			// The view ID equals the option ID so later checkboxes and labels can be positioned
			// relative to it; it must be unique within the row.
			temp.setId(subpara.get(i).SubParameterID);
			txttemp.setText(subpara.get(i).SubParameter);
			txttemp.setTextColor(Color.BLACK);
			txttemp.setTextSize(11.5f);
			temp.setGravity(Gravity.BOTTOM);
			// The checkbox's background is the drawable named "w" plus the lower-cased image name;
			// its button is replaced by a transparent drawable so only the image shows.
			temp.setBackgroundResource(getResources().getIdentifier("com.prilalin:drawable/w"+subpara.get(i).ImageName.toLowerCase(), null, null));
			temp.setButtonDrawable(R.drawable.trans);
			if(param.ControlType.equalsIgnoreCase("Radio")){
				temp.setOnClickListener(new Check_For_Radioclick());
				}
			// Each checkbox after the first is placed to the right of the previous one, chaining
			// them left to right.
			if(i>0){imgrlp.addRule(RelativeLayout.RIGHT_OF, subpara.get(i-1).SubParameterID);}
			imgrlp.leftMargin=10;
			rlt.addView(temp,imgrlp);
			
			// The label is placed under its checkbox and takes its left and right edges, so the
			// centred text matches the image width.
			rlp.addRule(RelativeLayout.ALIGN_LEFT, subpara.get(i).SubParameterID);
			rlp.addRule(RelativeLayout.ALIGN_RIGHT, subpara.get(i).SubParameterID);
			rlp.addRule(RelativeLayout.BELOW, subpara.get(i).SubParameterID);
			txttemp.setGravity(Gravity.CENTER);
			rlt.addView(txttemp,rlp);
		}
		
		
		// Radio-style parameters tag their layout "AND" and others "OR"; the radio behaviour
		// itself comes from Check_For_Radioclick.
		if(param.ControlType.equalsIgnoreCase("Radio")){rlt.setTag("AND");}
		else{rlt.setTag("OR");}

		rlt.setGravity(Gravity.CENTER);
		scroll.addView(rlt,RadioGroup.LayoutParams.FILL_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
		
		ImageView imgpre=new ImageView(this);
		imgpre.setBackgroundResource(R.drawable.previous);
		ImageView imgnext=new ImageView(this);
		imgnext.setBackgroundResource(R.drawable.next);
		// More than four options put the scroll between previous and next arrow images, with
		// weight 1 so it takes the width left over.
		if(subpara.size()>4){
			LinearLayout lytarrow=new LinearLayout(this);
			lytarrow.addView(imgpre,RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams lp=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			lp.weight=1;
			lytarrow.addView(scroll,lp);
			lytarrow.addView(imgnext,RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
			lytarrow.setGravity(Gravity.CENTER);
			lyttemp.addView(lytarrow);	
		}else{
			lyttemp.addView(scroll,RadioGroup.LayoutParams.FILL_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
		}
		lyttemp.setGravity(Gravity.CENTER);
		return lyttemp;
	}
	public RadioButton getradio(int id,String Value){
		RadioButton temp=new RadioButton(this);
		temp.setTag(id);
		temp.setOnClickListener(new radioclick());
		String Text;
		// Breaks the label after each hyphen, or otherwise at the first space only, so "Aa Bb Cc"
		// becomes "Aa" over "Bb Cc".
		if(Value.contains("-")){
			Text = Value.replace("-", "-\n");
		}else{
			Text = Value.replaceFirst(" ", "\n");
		}
		temp.setText(Text);
		temp.setGravity(Gravity.CENTER);
		temp.setBackgroundResource(R.drawable.togalbutton);
		temp.setButtonDrawable(R.drawable.togalbutton);
		return temp;
	}
	
	/**
	 * Sets catid from the clicked button's tag and rebuilds every parameter row for that category;
	 * any earlier checkbox choices are discarded.
	 */
	public class radioclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			RadioGroup rg=(RadioGroup)findViewById(R.id.prilalin_radiogrp_catagory);
			// The second and fourth category buttons hide the ligule button; the rest show it.
			if(rg.getChildAt(1)==v || rg.getChildAt(3)==v){btnshowlui.setVisibility(View.GONE);}
			else{btnshowlui.setVisibility(View.VISIBLE);}
			
			catid=Integer.parseInt(v.getTag().toString());
			lytmain.removeAllViews();
			
			ArrayList<Parameter> para=db.getParameter(Integer.parseInt(v.getTag().toString()));
			for(int i=0;i<para.size();i++){
				lytmain.addView(getcheckimageView(para.get(i)));
				
			}
		}
		
	}
	
	/**
	 * Makes a radio-type parameter single-choice by unchecking every other checkbox in the same
	 * row.
	 */
	public class Check_For_Radioclick implements View.OnClickListener
	  { 
		  @Override
		  public void onClick(View v) 
		  { 
			  RelativeLayout rl =(RelativeLayout)v.getParent();
		      
			  // every second child is a checkbox, the others are labels
			  for(int i=0;i<rl.getChildCount();i++){
				  CheckBox cb=((CheckBox)rl.getChildAt(i));
			      if(v!=cb)
			      {
			    	  cb.setChecked(false);
			      }
			      // Together with the loop increment this steps by two, so only the even-indexed
			      // children, the checkboxes, are cast; the labels in between are skipped.
			      i=i+1;
			  }
		  }
	  }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Dialog 4 offers gallery, camera or cancel; any other ID gives an empty dialog.
		if(id==4)
		{
			CharSequence[] items;
			
			items = new CharSequence[] { "Select From Gallery","Take Photo","Cancel"};
			
			builder.setTitle("Select Options");
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int item) {
			    	
			    	// The photo is hidden for every choice, Cancel included; only a successful
			    	// result in onActivityResult shows it again.
			    	imgphoto.setVisibility(View.GONE);
			        if(item==0)
			        {
			            Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent,"Select Picture"), Constant.GALLERY_CLICKED);
			        }
			        else if(item==1)
			        {
	                   Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	                   cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()); 
	                   // The camera branch reads the bitmap from the "data" extra.
	                   startActivityForResult(cameraIntent, Constant.CAMERA_CLICKED);  
			        } 
			    }
			});			
		}
		return builder.create();
	}
	
	/**
	 * Saves the bitmap as JPEG at quality 100, logging any error and closing the stream in every
	 * case.
	 */
	private void writeFile(Bitmap bmp, File f) { 
		FileOutputStream out = null; 
		try { 
			out = new FileOutputStream(f); 
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out); 
			Log.i("TAG","writing to sdcard" + f.getPath()); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally { 
			try { 
				if (out != null ) { 
					out.close(); 
					} 
				} catch(Exception ex) {} 
			} 
		} 
}
