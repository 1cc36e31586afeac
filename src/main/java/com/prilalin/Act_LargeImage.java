/*
 * Full-screen viewer for one weed picture, with a shortened title and a back button. The intent
 * extras choose the source: a positive CameraImage loads the saved photo Weed/weed<ID>.jpg from
 * external storage. Otherwise the asset named by the image extra is loaded through
 * getBitmapFromAsset. Both branches hand the bitmap to the ImageViewTouch through
 * setImageBitmapReset.
 */
package com.prilalin;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Act_LargeImage  extends Activity{
	int height;
	int width;
	protected void onDestroy(){
	    System.gc();
	    super.onDestroy();
	}
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.largeimage);
        Display d=getWindowManager().getDefaultDisplay();  
     // get the height and width of the screen...
	    height = d.getHeight();
	    width = d.getWidth();
	    int id = 0;
	    int cameraimage =0;
	    String cn="";
	    
	    Bundle b = getIntent().getExtras();
	    if(b != null)
	    {
	    	id= getIntent().getExtras().getInt("ID", 0);
	    	cameraimage = getIntent().getExtras().getInt("CameraImage", 0);
	    	cn = b.getString("cn");
	    }
	    TextView txttitle = (TextView)findViewById(R.id.img_txt_title);
		
		// Titles over 20 characters are cut to their first 16 plus an ellipsis, so a 25-character
		// name becomes 19 characters. Names of 17 to 20 characters are kept whole.
		if(cn.length()>20)
		{
			txttitle.setText(cn.substring(0, 16)+"...");
		}
		else
		{
			txttitle.setText(cn);
		}
		 Button btnback = (Button) findViewById(R.id.large_back);
		 
			btnback.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Act_LargeImage.this.finish();
				}
			});
		 
        // The outer catch also covers the asset branch, where reading the image extra again throws
        // if the intent had no extras.
        try
        {
	        if(cameraimage > 0)
	        {
		        // This is the same file-name pattern that Act_Edit deletes. decodeFile returns
		        // null when the file is missing or unreadable, and the branch below then shows the
		        // noimage drawable instead.
		        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Weed/weed"+id+".jpg");
		        if (bm!=null)
		        {
		        	ImageViewTouch mimageViewTocuh = (ImageViewTouch) findViewById(R.id.large_img);
		        			mimageViewTocuh.setImageBitmapReset(bm, true);
					
		        }
				else
				{
					ImageViewTouch mimage = (ImageViewTouch) findViewById(R.id.large_img);
					mimage.setBackgroundResource(R.drawable.noimage);
				}
				
	        }
	        else
	        {
	        	try 
	        	{
					Bitmap bmp = getBitmapFromAsset(getIntent().getExtras().getString("image"));
					ImageViewTouch mimageViewTocuh = (ImageViewTouch) findViewById(R.id.large_img);
        			mimageViewTocuh.setImageBitmapReset(bmp, true);
				} 
	        	catch (IOException e) 
				{
					e.printStackTrace();
				}
	        }
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
    public Bitmap getBitmapFromAsset(String strName) throws IOException
    {
         AssetManager assetManager = getAssets();

         InputStream istr;
         Bitmap bitmap = null;
         try 
         {
        	 istr = assetManager.open(strName);
         }
         catch(FileNotFoundException e)
         {
        	 // A missing asset falls back to the bundled noimage.jpg. If that file is missing too,
        	 // the FileNotFoundException passes up to the caller.
        	 istr = assetManager.open("noimage.jpg");
         }
         bitmap = BitmapFactory.decodeStream(istr);
         istr.close();

         return bitmap;
    }

}
