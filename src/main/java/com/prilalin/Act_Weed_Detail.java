/*
 * Shows one weed record from the database as a detail screen inside the tab bar, with three modes
 * picked by radio buttons: description, young plant and mature plant. onCreate looks up the weed
 * from the "where" extra, renders the layout into the requested tab, wires the buttons and calls
 * DECS_Click to draw the first mode. Each mode method first makes the thumbnails visible again
 * through ShowALLImages. It then fills text slots and thumbnails from the shared weed field and
 * hides any slot whose text or asset is missing. Every loaded thumbnail carries a tag of asset
 * path and common name, which imageclick reads to open the full-size view.
 */
package com.prilalin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilalin.dbopration.databasehelper;
import com.prilalin.tabwidget.TabHostProvider;
import com.prilalin.tabwidget.TabView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Act_Weed_Detail extends Activity {
    ImageView imgtop1, imgtop2, imgmid1, imgmid2, imgbottom1, imgbottom2,
	    imgbottom3, imgbottom4;
    LinearLayout lyt_midelimage, lyt_downsepretor, lytbottom;
    RadioButton btndesc, btnyoung, btnmatual;
    TextView txt1, txt2, txt3, txt4, txt5, txttitle, txttitle1, txttitle2,
	    txttitle3, txttitle4, txttitle5;
    Button mapmyweed, btnback;
    /**
     * Loaded once in onCreate and read by every mode method and click handler; it stays null when
     * the where extra is empty.
     */
    Weed weed;
    String[] temp = null;
    /**
     * id and from come from the ID and from extras; id also names the camera file that the
     * top-left image opens.
     */
    int id = 0, from = 0, height, width, fromweed = 0;
    /**
     * Defaults to the find-weed tab when no TAB extra is given, and is passed on to the map
     * screen.
     */
    int tab = Constant.FIND_WEED_TAB;
    private TabHostProvider tabProvider;
    private TabView tabView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	db = new databasehelper(this);
	// The where string is both the database lookup key and, further down, the test that decides
	// whether the title shows the scientific or the common name.
	String where = getIntent().getExtras().getString("where");
	// This local shadows the field of the same name, and only the local is compared with WEED below.
	int fromweed = getIntent().getExtras().getInt("fromweed");
	// An empty where skips the lookup, so weed keeps its null value.
	if (where.length() > 0)
	    weed = db.getweed(where);
	tabProvider = new Act_TABBAR(this);
	tabView = tabProvider.getTabHost("main");
	tabView.setCurrentView(R.layout.weed_detail);
	Bundle b = this.getIntent().getExtras();
	if (b != null) {

	    id = getIntent().getExtras().getInt("ID", 0);
	    from = getIntent().getExtras().getInt("from", 0);
	    tab = b.getInt("TAB", Constant.FIND_WEED_TAB);
	}
	// The tab bar and the weed_detail layout must be rendered before any findViewById call, since
	// every view below lives in that rendered tree.
	setContentView(tabView.render(tab));

	mapmyweed = (Button) findViewById(R.id.weed_detail_btn_mapmyweed);
	lyt_midelimage = (LinearLayout) findViewById(R.id.lyt_midelimage);
	lytbottom = (LinearLayout) findViewById(R.id.lytBottom);
	lyt_downsepretor = (LinearLayout) findViewById(R.id.lyt_downsepretor);
	imgbottom1 = (ImageView) findViewById(R.id.weed_detail_img1_down);
	imgbottom2 = (ImageView) findViewById(R.id.weed_detail_img2_down);
	imgbottom3 = (ImageView) findViewById(R.id.weed_detail_img3_down);
	imgbottom4 = (ImageView) findViewById(R.id.weed_detail_img4_down);
	imgtop1 = (ImageView) findViewById(R.id.weed_detail_img1);
	imgtop2 = (ImageView) findViewById(R.id.weed_detail_img2);
	imgmid1 = (ImageView) findViewById(R.id.weed_detail_img1_midel);
	imgmid2 = (ImageView) findViewById(R.id.weed_detail_img2_midel);
	try {
	    // The camera preview always comes from the fixed file weed2000.jpg and appears only when
	    // fromweed is WEED. Any exception is swallowed, which leaves imgtop1 at its layout
	    // visibility.
	    File f = new File(Environment.getExternalStorageDirectory(),
		    "/Weed/weed2000.jpg");
	    // Camera image
	    Runtime.getRuntime().gc();
	    System.gc();
	    if (f.exists() && fromweed == Constant.WEED) {
		Bitmap preview_bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 8 decodes one pixel in eight along each side, so a 3200x2400 photo
		// becomes a 400x300 bitmap.
		options.inSampleSize = 8;
		preview_bitmap = BitmapFactory.decodeFile(f.getPath(), options);
		imgtop1.setImageBitmap(preview_bitmap);
		// Clearing the background resource leaves only the decoded photo showing in the view.
		imgtop1.setBackgroundResource(0);
		imgtop1.setVisibility(View.VISIBLE);
	    } else
		imgtop1.setVisibility(View.GONE);

	} catch (Exception e) {
	}
	imgtop1.setOnClickListener(new View.OnClickListener() {
	    // When the Button is pressed...
	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(Act_Weed_Detail.this,
			Act_LargeImage.class);
		// The click looks for weed<id>.jpg built from the ID extra (ID 7 gives /Weed/weed7.jpg)
		// and opens nothing when that file is absent.
		File f = new File(Environment.getExternalStorageDirectory()
			+ "/Weed/weed" + id
			+ ".jpg");
		if (f.exists()) {
		    // The large-image screen gets the camera flag, the ID and the common name here,
		    // instead of the asset path that imageclick sends.
		    intent.putExtra("CameraImage", 1);
		    intent.putExtra("ID", id);
		    intent.putExtra("cn", weed.CommonName);
		    startActivity(intent);
		}
	    }
	});

	btnback = (Button) findViewById(R.id.weed_detail_back);
	btndesc = (RadioButton) findViewById(R.id.weed_detail_btn_decription);
	btnmatual = (RadioButton) findViewById(R.id.weed_detail_btn_matureplant);
	btnyoung = (RadioButton) findViewById(R.id.weed_detail_btn_younplant);
	// On the Your Map tab the map button is hidden.
	if (tab == Constant.YOUR_MAP_TAB)
	    mapmyweed.setVisibility(View.GONE);
	mapmyweed.setOnClickListener(new View.OnClickListener() {
	    // When the Button is pressed...
	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(Act_Weed_Detail.this,
			Act_NewMapWeed.class);
		// DETAIL is the same origin code the not-found screen sends to the map screen.
		intent.putExtra("from", Constant.DETAIL);
		intent.putExtra("commname", weed.CommonName);
		intent.putExtra("TAB", tab);
		startActivity(intent);
	    }
	});
	txttitle1 = (TextView) findViewById(R.id.weed_detial_no1_title);
	txt1 = (TextView) findViewById(R.id.weed_detial_no1_detail);
	txttitle2 = (TextView) findViewById(R.id.weed_detial_no2_title);
	txt2 = (TextView) findViewById(R.id.weed_detial_no2_detail);
	txttitle3 = (TextView) findViewById(R.id.weed_detial_no3_title);
	txt3 = (TextView) findViewById(R.id.weed_detial_no3_detail);
	txttitle4 = (TextView) findViewById(R.id.weed_detial_no4_title);
	txt4 = (TextView) findViewById(R.id.weed_detial_no4_detail);
	txttitle5 = (TextView) findViewById(R.id.weed_detial_no5_title);
	txt5 = (TextView) findViewById(R.id.weed_detial_no5_detail);
	txttitle = (TextView) findViewById(R.id.weed_detail_txt_title);
	if (where.contains("ScientificName"))
	    txttitle.setText(weed.ScientificName);
	else
	    txttitle.setText(weed.CommonName);
	// Titles longer than 20 characters are cut to 16 plus an ellipsis, so a 25-character name is
	// shown as 19 characters.
	if (txttitle.getText().toString().length() > 20)
	    txttitle.setText(txttitle.getText().toString().substring(0, 16)
		    + "...");
	btnback.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// finish() only schedules the close; the gc calls ask for the bitmaps this screen held to
		// be collected.
		finish();
		Runtime.getRuntime().gc();
		System.gc();

	    }
	});
	// One listener class serves all three buttons and picks the mode by comparing which button
	// sent the event.
	btndesc.setOnCheckedChangeListener(new RadioChangeListener());
	btnmatual.setOnCheckedChangeListener(new RadioChangeListener());
	btnyoung.setOnCheckedChangeListener(new RadioChangeListener());

	// Draws the description mode once at start; after that the listeners redraw on later checks.
	DECS_Click();

	// imgtop1 is left out here because it already has its own handler for the camera image.
	imgtop2.setOnClickListener(new imageclick());
	imgbottom1.setOnClickListener(new imageclick());
	imgbottom2.setOnClickListener(new imageclick());
	imgbottom3.setOnClickListener(new imageclick());
	imgbottom4.setOnClickListener(new imageclick());
	imgmid1.setOnClickListener(new imageclick());
	imgmid2.setOnClickListener(new imageclick());

    }

    /**
     * Mode methods hide the views whose assets are missing, so each mode starts by making every
     * thumbnail visible again; imgtop1 is not touched, which keeps the camera preview state set in
     * onCreate.
     */
    public void ShowALLImages() {
	imgtop2.setVisibility(View.VISIBLE);
	imgmid1.setVisibility(View.VISIBLE);
	imgmid2.setVisibility(View.VISIBLE);
	imgbottom1.setVisibility(View.VISIBLE);
	imgbottom2.setVisibility(View.VISIBLE);
	imgbottom3.setVisibility(View.VISIBLE);
	imgbottom4.setVisibility(View.VISIBLE);

    }

    /**
     * Young-plant mode reuses text slot 3 for the young-plant description and hides the other four
     * slots.
     */
    public void YOUNG_Click() {
	txttitle1.setVisibility(View.GONE);
	txttitle2.setVisibility(View.GONE);
	txttitle3.setVisibility(View.VISIBLE);
	txttitle4.setVisibility(View.GONE);
	txttitle5.setVisibility(View.GONE);
	txt1.setVisibility(View.GONE);
	txt2.setVisibility(View.GONE);
	txt3.setVisibility(View.VISIBLE);
	txt4.setVisibility(View.GONE);
	txt5.setVisibility(View.GONE);
	// A null or empty description hides both the title and the text of slot 3. Every text slot in
	// the three modes uses this same null-then-empty check.
	if (weed.DescYoungPlant != null) {
	    if (weed.DescYoungPlant.length() > 0) {
		txttitle3.setText(getString(R.string.WDyoung_dese));
		txt3.setText(weed.DescYoungPlant);
	    } else {
		txttitle3.setVisibility(View.GONE);
		txt3.setVisibility(View.GONE);

	    }

	} else {
	    txttitle3.setVisibility(View.GONE);
	    txt3.setVisibility(View.GONE);
	}

	// A missing asset returns null and hides only its own view. Any other IOException skips the
	// remaining thumbnails, but the layout changes after the catch still run.
	try {
	    ShowALLImages();
	    Bitmap bm;
	    bm = getBitmapFromAsset("weedphotos/" + weed.YoungPlant
		    + ".jpg");
	    if (bm != null) {
		imgtop2.setImageBitmap(bm);
		// The tag is the asset path, a tilde and the common name, for example
		// weedphotos/x.jpg~Name, which imageclick splits on the tilde.
		imgtop2.setTag("weedphotos/" + weed.YoungPlant
			+ ".jpg" + "~" + weed.CommonName);

	    } else
		imgtop2.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Cotyledon
		    + ".jpg");
	    if (bm != null) {
		imgbottom1.setImageBitmap(bm);
		imgbottom1.setTag("weedphotos/" + weed.Cotyledon
			+ ".jpg" + "~" + weed.CommonName);

	    } else
		imgbottom1.setVisibility(View.GONE);

	    bm = getBitmapFromAsset("weedphotos/" + weed.Auricle
		    + ".jpg");
	    if (bm != null) {
		imgbottom2.setImageBitmap(bm);
		imgbottom2.setTag("weedphotos/" + weed.Auricle + ".jpg"
			+ "~" + weed.CommonName);

	    }

	    else
		imgbottom2.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Ligule + ".jpg");
	    if (bm != null) {
		imgbottom3.setImageBitmap(bm);
		imgbottom3.setTag("weedphotos/" + weed.Ligule + ".jpg"
			+ "~" + weed.CommonName);

	    } else
		imgbottom3.setVisibility(View.GONE);
	} catch (IOException e) {
	    e.printStackTrace();
	}

	// This mode has only three bottom images, so the fourth slot and the separator between the
	// bottom pairs are always hidden.
	imgbottom4.setVisibility(View.GONE);

	lyt_downsepretor.setVisibility(View.GONE);

	lyt_midelimage.setVisibility(View.GONE);
	lytbottom.setVisibility(View.VISIBLE);
    }

    /**
     * Description mode first shows all five text slots, then hides each pair whose field is null
     * or empty.
     */
    public void DECS_Click() {
	txttitle1.setVisibility(View.VISIBLE);
	txttitle2.setVisibility(View.VISIBLE);
	txttitle3.setVisibility(View.VISIBLE);
	txttitle4.setVisibility(View.VISIBLE);
	txttitle5.setVisibility(View.VISIBLE);
	txt1.setVisibility(View.VISIBLE);
	txt2.setVisibility(View.VISIBLE);
	txt3.setVisibility(View.VISIBLE);
	txt4.setVisibility(View.VISIBLE);
	txt5.setVisibility(View.VISIBLE);
	// Any exception while filling the text is swallowed, so the image part below still runs.
	try {
	    if (weed.CommonName != null) {

		if (weed.CommonName.length() > 0) {
		    txttitle1.setText(getString(R.string.WDcommname));
		    txt1.setText(weed.CommonName);
		} else {
		    txttitle1.setVisibility(View.GONE);
		    txt1.setVisibility(View.GONE);

		}

	    } else {
		txttitle1.setVisibility(View.GONE);
		txt1.setVisibility(View.GONE);
	    }
	    if (weed.ScientificName != null) {
		if (weed.ScientificName.length() > 0) {
		    txttitle2.setText(getString(R.string.WDsciname));
		    txt2.setText(weed.ScientificName);
		} else {
		    txttitle2.setVisibility(View.GONE);
		    txt2.setVisibility(View.GONE);

		}

	    } else {
		txttitle2.setVisibility(View.GONE);
		txt2.setVisibility(View.GONE);
	    }
	    if (weed.Description != null) {
		if (weed.Description.length() > 0) {
		    txttitle3.setText(getString(R.string.WDdesc));
		    txt3.setText(weed.Description);
		} else {
		    txttitle3.setVisibility(View.GONE);
		    txt3.setVisibility(View.GONE);

		}
	    } else {
		txttitle3.setVisibility(View.GONE);
		txt3.setVisibility(View.GONE);
	    }
	    if (weed.KeyFeatures != null) {
		if (weed.KeyFeatures.length() > 0) {
		    txttitle4.setText(getString(R.string.WDkey));
		    txt4.setText(weed.KeyFeatures);
		} else {
		    txttitle4.setVisibility(View.GONE);
		    txt4.setVisibility(View.GONE);

		}
	    } else {
		txttitle4.setVisibility(View.GONE);
		txt4.setVisibility(View.GONE);
	    }
	    if (weed.Lookalikes != null) {
		if (weed.Lookalikes.length() > 0) {
		    txttitle5.setText(getString(R.string.WDlook));
		    // Lookalikes is parsed as HTML, so its markup is shown as styled text and not as raw
		    // tags.
		    txt5.setText(Html.fromHtml(weed.Lookalikes));
		} else {
		    txttitle5.setVisibility(View.GONE);
		    txt5.setVisibility(View.GONE);

		}
	    } else {
		txttitle5.setVisibility(View.GONE);
		txt5.setVisibility(View.GONE);
	    }

	} catch (Exception ex) {
	}
	try {
	    ShowALLImages();
	    Bitmap bm;
	    bm = getBitmapFromAsset("weedphotos/" + weed.YoungPlants400
		    + ".jpg");
	    if (bm != null) {
		imgtop2.setImageBitmap(bm);
		imgtop2.setTag("weedphotos/" + weed.YoungPlants400
			+ ".jpg" + "~" + weed.CommonName);
	    } else
		imgtop2.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Dcu1 + ".jpg");
	    if (bm != null) {
		imgmid1.setImageBitmap(bm);
		imgmid1.setTag("weedphotos/" + weed.Dcu1 + ".jpg" + "~"
			+ weed.CommonName);
	    } else
		imgmid1.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Dcu2 + ".jpg");
	    if (bm != null) {
		imgmid2.setImageBitmap(bm);
		imgmid2.setTag("weedphotos/" + weed.Dcu2 + ".jpg" + "~"
			+ weed.CommonName);
	    } else
		imgmid2.setVisibility(View.GONE);

	    bm = getBitmapFromAsset("weedphotos/"
		    + weed.Comparison_Base_Plant + ".jpg");
	    if (bm != null) {
		imgbottom1.setImageBitmap(bm);
		imgbottom1.setTag("weedphotos/"
			+ weed.Comparison_Base_Plant + ".jpg" + "~"
			+ weed.CommonName);
	    } else
		imgbottom1.setVisibility(View.GONE);

	    bm = getBitmapFromAsset("weedphotos/"
		    + weed.Comparison_Plant_2 + ".jpg");
	    if (bm != null) {
		imgbottom2.setImageBitmap(bm);
		imgbottom2.setTag("weedphotos/"
			+ weed.Comparison_Plant_2 + ".jpg" + "~"
			+ weed.CommonName);
	    } else
		imgbottom2.setVisibility(View.GONE);
	    // The bottom row is hidden and the middle row shown, the reverse of the other two modes.
	    lytbottom.setVisibility(View.GONE);
	    lyt_midelimage.setVisibility(View.VISIBLE);
	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

    /**
     * Mature-plant mode uses slot 3 for the mature description and slot 4 for the flower text, and
     * hides the other three slots.
     */
    public void MATUAL_Click() {
	txttitle1.setVisibility(View.GONE);
	txttitle2.setVisibility(View.GONE);
	txttitle3.setVisibility(View.VISIBLE);
	txttitle4.setVisibility(View.VISIBLE);
	txttitle5.setVisibility(View.GONE);
	txt1.setVisibility(View.GONE);
	txt2.setVisibility(View.GONE);
	txt3.setVisibility(View.VISIBLE);
	txt4.setVisibility(View.VISIBLE);
	txt5.setVisibility(View.GONE);
	if (weed.DescMaturePlant != null) {
	    if (weed.DescMaturePlant.length() > 0) {
		txttitle3.setText(getString(R.string.WDmatu_desc));
		txt3.setText(weed.DescMaturePlant);
	    } else {
		txttitle3.setVisibility(View.GONE);
		txt3.setVisibility(View.GONE);

	    }
	} else {
	    txttitle3.setVisibility(View.GONE);
	    txt3.setVisibility(View.GONE);
	}
	if (weed.Flower != null) {

	    if (weed.Flower.length() > 0) {
		txttitle4.setText(getString(R.string.WDflower_desc));
		txt4.setText(weed.Flower);
	    } else {
		txttitle4.setVisibility(View.GONE);
		txt4.setVisibility(View.GONE);

	    }
	} else {
	    txttitle4.setVisibility(View.GONE);
	    txt4.setVisibility(View.GONE);
	}
	try {
	    ShowALLImages();
	    // The row layouts are set before any asset is loaded, so an IOException part way through
	    // still leaves the bottom row and separator set up for this mode.
	    lyt_midelimage.setVisibility(View.GONE);
	    lytbottom.setVisibility(View.VISIBLE);
	    lyt_downsepretor.setVisibility(View.VISIBLE);
	    Bitmap bm;
	    bm = getBitmapFromAsset("weedphotos/" + weed.MaturePlant
		    + ".jpg");
	    if (bm != null) {
		imgtop2.setImageBitmap(bm);
		imgtop2.setTag("weedphotos/" + weed.MaturePlant + ".jpg"
			+ "~" + weed.CommonName);
	    } else
		imgtop2.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Layer13cu1
		    + ".jpg");
	    if (bm != null) {
		imgbottom1.setImageBitmap(bm);
		imgbottom1.setTag("weedphotos/" + weed.Layer13cu1
			+ ".jpg" + "~" + weed.CommonName);
	    } else
		imgbottom1.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/" + weed.Layer13cu2
		    + ".jpg");
	    if (bm != null) {
		imgbottom2.setImageBitmap(bm);
		imgbottom2.setTag("weedphotos/" + weed.Layer13cu2
			+ ".jpg" + "~" + weed.CommonName);
	    } else
		imgbottom2.setVisibility(View.GONE);
	    bm = getBitmapFromAsset("weedphotos/"
		    + weed.Flowering_Plant_400 + ".jpg");
	    if (bm != null) {
		imgbottom3.setImageBitmap(bm);
		imgbottom3.setTag("weedphotos/"
			+ weed.Flowering_Plant_400 + ".jpg" + "~"
			+ weed.CommonName);
	    } else
		imgbottom3.setVisibility(View.GONE);
	    // This is the only mode that loads an image into imgbottom4.
	    bm = getBitmapFromAsset("weedphotos/" + weed.Flower400
		    + ".jpg");

	    if (bm != null) {
		imgbottom4.setImageBitmap(bm);
		imgbottom4.setTag("weedphotos/" + weed.Flower400 + ".jpg"
			+ "~" + weed.CommonName);
	    } else
		imgbottom4.setVisibility(View.GONE);
	    // The separator is only shown when both bottom images are visible
	    if (imgbottom3.getVisibility() == View.GONE)
		lyt_downsepretor.setVisibility(View.GONE);
	    else if (imgbottom3.getVisibility() == View.VISIBLE
		    && imgbottom4.getVisibility() == View.GONE)
		lyt_downsepretor.setVisibility(View.GONE);
	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

    public class RadioChangeListener implements
	    CompoundButton.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
		boolean isChecked) {
	    // Only a checked event redraws; an event with isChecked false does nothing, so each change
	    // draws just the newly selected mode.
	    if (buttonView == btndesc) {
		if (isChecked)
		    DECS_Click();

	    }

	    else if (buttonView == btnyoung) {
		if (isChecked)
		    YOUNG_Click();
	    } else if (buttonView == btnmatual) {
		if (isChecked)
		    MATUAL_Click();
	    }
	}
    }

    /**
     * Decodes the named asset and scales it to a 150x150 thumbnail. It returns null when the asset
     * does not exist, and any other IOException reaches the caller.
     */
    public Bitmap getBitmapFromAsset(String strName) throws IOException {
	AssetManager assetManager = getAssets();
	InputStream istr;
	Bitmap resizedBitmap = null;
	try {
	    istr = assetManager.open(strName);
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    istr.close();
	    int Height = bitmap.getHeight();
	    int Width = bitmap.getWidth();
	    int newHeight = 150;
	    int newWidth = 150;

	    // calculate the scale to a 150x150 thumbnail
	    float scaleWidth = ((float) newWidth) / Width;
	    // Width and height are scaled separately, so the aspect ratio is not kept: a 600x400 asset
	    // gets factors 0.25 and 0.375, and both sides become 150.
	    float scaleHeight = ((float) newHeight) / Height;

	    // create a matrix for the manipulation
	    Matrix matrix = new Matrix();
	    // resize the bit map
	    matrix.postScale(scaleWidth, scaleHeight);
	    // recreate the new Bitmap
	    resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, Width, Height,
		    matrix, true);
	} catch (FileNotFoundException e) {
	}
	// Stays null when the FileNotFoundException branch was taken, which callers treat as a missing
	// image and hide the view.
	return resizedBitmap;
    }

    /**
     * Opens the full-size view for any thumbnail whose tag was set by one of the mode methods.
     */
    public class imageclick implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(Act_Weed_Detail.this,
		    Act_LargeImage.class);

	    AssetManager assetManager = getAssets();
	    try {
		// Tag holds "assetPath~commonName"; opening checks the asset exists
		assetManager.open(v.getTag().toString().split("~")[0]).close();
		// Only the path before the tilde is sent as the image; an IOException from the existence
		// check skips starting the activity.
		intent.putExtra("image", v.getTag().toString().split("~")[0]);
		if (v.getTag().toString().split("~").length > 1) {
		    intent.putExtra("cn", v.getTag().toString().split("~")[1]);
		}

		startActivity(intent);

	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * Created in onCreate and used only for the single weed lookup.
     */
    databasehelper db;
}
