/*
 * Copies a prebuilt SQLite file from the app's assets into its database directory, then reads and
 * writes the weed, category, parameter, user record and message tables in it. createDataBase has
 * to run before any other call. Each public query method opens its own read-write connection
 * through openDataBase, reads rows by column position into plain objects, then closes the
 * connection and releases SQLite memory. myDataBase is state shared by all methods and is replaced
 * on each open, so the two raw-SQL helpers work only while a connection from openDataBase is still
 * open.
 */
package com.prilalin.dbopration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prilalin.Category;
import com.prilalin.Parameter;
import com.prilalin.SubParameter;
import com.prilalin.User_Master;
import com.prilalin.Weed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class databasehelper extends SQLiteOpenHelper {
	private String TAG= this.getClass().getSimpleName();
	/**
	 * The same name is used for the asset to copy and for the file created in the database
	 * directory.
	 */
	private static String DATABASE_NAME = "weed.sqlite"; // Database Name
	/**
	 * Replaced in the constructor; every file path built later is this directory, with its
	 * trailing slash, followed by DATABASE_NAME.
	 */
	private String path = "/data/data/com.prilalin/databases/"; // Path where DB will be created
	/**
	 * Reassigned by every openDataBase call and closed at the end of most public methods, so it is
	 * usable only between those two points.
	 */
	private SQLiteDatabase myDataBase;
	private Context myContext;
	
	
	public databasehelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		myContext = context;
		// Takes the parent directory of the path Android assigns to this database name and appends
		// the slash that later concatenations rely on.
		path = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}
	
	/**
	 * Copies the asset only when no file exists yet, so a later change to the asset never replaces
	 * a file already on the device.
	 */
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Opening through the helper creates the database directory and an empty database
			// file, which copyDataBase then overwrites with the asset bytes.
			this.getReadableDatabase();
			try{
				copyDataBase();
			}catch (IOException e){
				// A failed copy becomes an unchecked Error, so a caller's IOException handler does
				// not see it.
				throw new Error("Error copying database");
			}
			// Closes the helper connection opened above, so it does not stay attached to the file
			// that has just been overwritten.
			this.close();
		}
	}

	/**
	 * Tests only that a file exists at the path; an empty or partly copied file still counts as
	 * present, and the copy is then skipped.
	 */
	private boolean checkDataBase(){
		boolean checkDB = false;
		try{
			String myPath = path + DATABASE_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		}catch (SQLiteException e){
			e.printStackTrace();
		}
		return checkDB;
	}
	
	private void copyDataBase() throws IOException{
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		String outFileName = path + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		
		int length;
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream; a 2500-byte
		// asset takes writes of 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	
	public void openDataBase() throws SQLException {
		String myPath = path + DATABASE_NAME;
		// Opens the copied file directly by path rather than through the helper, so it fails if
		// createDataBase has not produced the file.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
		myDataBase.setLockingEnabled(false);
	}
	
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		// Closes the direct connection first, then any connection the helper itself holds.
		super.close();
	}
	
	/**
	 * Both callbacks are empty and the version stays at 1, so the schema and data come only from
	 * the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Uses the current myDataBase without opening it, so the caller must call openDataBase first;
	 * the public query methods close it when they finish.
	 */
	public void update_delete_insertquery(String qry) {
		myDataBase.execSQL(qry);
	}
	
	/**
	 * Has the same precondition; the returned cursor belongs to the caller, who must close it
	 * before the connection is closed.
	 */
	public Cursor selectquery(String qry) {
		return myDataBase.rawQuery(qry, null);
	}
	
	public ArrayList<Parameter> getParameter(int CategoryId) {
		ArrayList<Parameter> loc_infos = new ArrayList<Parameter>();
		openDataBase();
		// Selects the parameters linked to the category through CategoryParameter; columns are
		// read by position, so the Parameter table's first three columns must be id, name and
		// control type.
		Cursor c = myDataBase.rawQuery("SELECT * FROM Parameter where ParameterId IN(SELECT ParameterId FROM CategoryParameter WHERE CategoryId =" + CategoryId + ")" , null);
		if (c != null && c.moveToFirst()) {
			do {
				Parameter loc = new Parameter();
				loc.ParameterID=c.getInt(0);
				loc.Parameter=c.getString(1);
				loc.ControlType=c.getString(2);
				loc_infos.add(loc);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public ArrayList<SubParameter> getSubParameter(int ParameterId) {
		ArrayList<SubParameter> loc_infos = new ArrayList<SubParameter>();
		openDataBase();
		Cursor c = myDataBase.rawQuery("SELECT * FROM SubParameter where ParameterId =" + ParameterId + " ORDER BY SubParameterName", null);
		if (c != null && c.moveToFirst()) {
			do {
				SubParameter loc = new SubParameter();
				loc.SubParameterID=c.getInt(0);
				loc.ParameterID=c.getInt(1);
				loc.SubParameter=c.getString(2);
				loc.SubParameter_DESC=c.getString(3);
				loc.ImageName=c.getString(4);
				loc_infos.add(loc);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}

	
	public ArrayList<Category> getCategory() {
		ArrayList<Category> loc_infos = new ArrayList<Category>();
		openDataBase();
		// Reads all categories unfiltered, in the order SQLite returns them.
		Cursor c = myDataBase.query("Category", null, null, null, null, null, null);
		if (c != null && c.moveToFirst()) {
			do {
				Category loc = new Category();
				loc.CategoryID=c.getInt(0);
				loc.Category=c.getString(1);
				loc_infos.add(loc);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public ArrayList<Weed> getWeedList_Search(String searchtext) {
		ArrayList<Weed> loc_infos = new ArrayList<Weed>();
		try {
			openDataBase();
			String wc="CommonName Like ? OR Description Like ? OR ScientificName Like ?";
			// For example, "oat" becomes "%oat%", which matches those letters anywhere in any of
			// the three columns; a % or _ typed by the user also acts as a wildcard.
			String pattern="%"+searchtext+"%";
			Log.i("where==", wc);
			Cursor c = myDataBase.query("Weeds", null, wc, new String[] { pattern, pattern, pattern }, null, null, null);
			if (c != null && c.moveToFirst()) {
				do {
					Weed weed = new Weed();
					// The 24 Weeds columns are read by position, so the table's column order must
					// match this mapping; getWeedList_Result and getweed repeat the same mapping.
					weed.PrilaLin=c.getInt(0);
					weed.EppoCode=c.getString(1);
					weed.CommonName=c.getString(2);
					weed.Description=c.getString(3);
					weed.DescYoungPlant=c.getString(4);
					weed.DescMaturePlant=c.getString(5);
					weed.Dcu1=c.getString(6);
					weed.Dcu2=c.getString(7);
					weed.MaturePlant=c.getString(8);
					weed.YoungPlant=c.getString(9);
					weed.ScientificName=c.getString(10);
					weed.YoungPlants400=c.getString(11);
					weed.Cotyledon=c.getString(12);
					weed.Comparison_Base_Plant=c.getString(13);
					weed.Comparison_Plant_2=c.getString(14);
					weed.Auricle=c.getString(15);
					weed.Ligule=c.getString(16);
					weed.Layer13cu1=c.getString(17);
					weed.Layer13cu2=c.getString(18);
					weed.Flowering_Plant_400=c.getString(19);
					weed.Flower400=c.getString(20);
					weed.Flower=c.getString(21);
					weed.KeyFeatures=c.getString(22);
					weed.Lookalikes=c.getString(23);
					loc_infos.add(weed);
				} while (c.moveToNext());
			}
			c.close();
			myDataBase.close();
			SQLiteDatabase.releaseMemory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loc_infos;
	}
	
	public ArrayList<Weed> getWeedList_Result(int CategoryId,String SubParameterID,String Lifestage) {
		// An empty SubParameterID means no sub-parameter was chosen; otherwise it is a
		// comma-separated id list whose entries are trimmed before binding.
		boolean allSubParameters = SubParameterID.length()<=0;
		String[] ai = allSubParameters ? new String[0] : SubParameterID.split(",");
		ArrayList<String> args = new ArrayList<String>();
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ai.length; i++) {
			if (i > 0)
				placeholders.append(",");
			placeholders.append("?");
			args.add(ai[i].trim());
		}
		String subParameterList = allSubParameters ? "SELECT SubParameterId FROM SubParameter" : placeholders.toString();
		
		// DISTINCT applies to the whole selected row, not only PrilaLin; it collapses the
		// duplicate rows produced when one weed joins several matching WeedsSubParameter rows.
		String qq="SELECT DISTINCT(w.PrilaLin),w.EppoCode, w.CommonName, w.Description, w.DescYoungPlant, w.DescMaturePlant, w.Dcu1, w.Dcu2,w.MaturePlant,w.YoungPlant,w.ScientificName,w.YoungPlants400,w.Cotyledon,w.Comparison_Base_Plant,w.Comparison_Plant_2,w.Auricle,w.Ligule,w.Layer13cu1,w.Layer13cu2,w.Flowering_Plant_400,w.Flower400,w.Flower,w.KeyFeatures,w.Lookalikes FROM Weeds as w,WeedsSubParameter as wp,WeedCategory as wc WHERE w.PrilaLin = wc.PrilaLin AND w.PrilaLin == wp.PrilaLin and wp.SubParameterId in (" + subParameterList + ") AND wc.CategoryId=" + CategoryId;
 		if (allSubParameters)
 			qq=qq+ " AND w.PrilaLin in (select PrilaLin from WeedsSubParameter where SubParameterId in (SELECT SubParameterId FROM SubParameter)) ";
 		// Each id adds a clause requiring the weed to carry that id, so the chosen ids combine
 		// with AND. For "3, 7" the placeholders are "?,?" and args becomes 3, 7, 3, 7, matching
 		// the order of the ? marks in the query.
 		for (int i = 0; i < ai.length; i++) {
 			qq=qq+ " AND w.PrilaLin in (select PrilaLin from WeedsSubParameter where SubParameterId in (?)) ";
 			args.add(ai[i].trim());
		}
 		// Lifestage "LUI" in any letter case filters on Ligule. Otherwise CategoryId chooses the
 		// column: 1 YoungPlant, 3 or 4 Flower400, 2 YoungPlants400, and any other id adds no
 		// filter. These != tests also drop NULL values, because a comparison with NULL is never
 		// true.
 		if(Lifestage.equalsIgnoreCase("LUI"))
 			qq=qq+" AND (Ligule != ' ' AND Ligule != '')";
 		else if(CategoryId==1)
 			qq=qq+" AND (YoungPlant != ' ' AND YoungPlant != '')";
 		else if(CategoryId==3 || CategoryId==4)
 			qq=qq+" AND (Flower400 != ' ' AND Flower400 != '')";
 		else if(CategoryId==2)
 			qq=qq+" AND (YoungPlants400 != ' ' AND YoungPlants400 != '')";
 		
 		Log.i("sunil=", qq);
		
		
		ArrayList<Weed> loc_infos = new ArrayList<Weed>();
		openDataBase();
		// Bind arguments are passed in the same order in which their ? marks appear in qq.
		Cursor c = myDataBase.rawQuery(qq , args.toArray(new String[args.size()]));
		if (c != null && c.moveToFirst()) {
			do {
				Weed weed = new Weed();
				weed.PrilaLin=c.getInt(0);
 				weed.EppoCode=c.getString(1);
				weed.CommonName=c.getString(2);
				weed.Description=c.getString(3);
				weed.DescYoungPlant=c.getString(4);
				weed.DescMaturePlant=c.getString(5);
				weed.Dcu1=c.getString(6);
				weed.Dcu2=c.getString(7);
				weed.MaturePlant=c.getString(8);
				weed.YoungPlant=c.getString(9);
				weed.ScientificName=c.getString(10);
				weed.YoungPlants400=c.getString(11);
				weed.Cotyledon=c.getString(12);
				weed.Comparison_Base_Plant=c.getString(13);
				weed.Comparison_Plant_2=c.getString(14);
				weed.Auricle=c.getString(15);
				weed.Ligule=c.getString(16);
				weed.Layer13cu1=c.getString(17);
				weed.Layer13cu2=c.getString(18);
				weed.Flowering_Plant_400=c.getString(19);
				weed.Flower400=c.getString(20);
				weed.Flower=c.getString(21);
				weed.KeyFeatures=c.getString(22);
				weed.Lookalikes=c.getString(23);
				loc_infos.add(weed);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public String[] getscientificname()
	{
		String[] loc_names =null;
		openDataBase();
		Cursor c = myDataBase.rawQuery("select ScientificName from Weeds ORDER BY ScientificName", null);
		if (c != null) {
			// The array is sized from the row count and filled from index 0; an empty table gives
			// a zero-length array.
			loc_names=new String[c.getCount()];
			if (c.moveToFirst()) {
				int count=0;
				do {
					loc_names[count]=c.getString(0);
					count++;
				} while (c.moveToNext());
			}			
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_names;
	}
	
	public ArrayList<String> getscientificnameList() {
		ArrayList<String> loc_infos = new ArrayList<String>();
		openDataBase();
		Cursor c = myDataBase.rawQuery("select ScientificName from Weeds ORDER BY ScientificName", null);
		if (c != null && c.moveToFirst()) {
			do {
				// Values are trimmed here, unlike in getscientificname.
				loc_infos.add(c.getString(0).trim());
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public String[] getYear() {
		String[] loc_names =null;
		openDataBase();
		Cursor c = myDataBase.rawQuery("select Year from User_Master Group By Year ", null);
		if (c != null) {
			// Slot 0 holds the "All Record" label and the distinct years fill slots from 1, so two
			// distinct years give an array of length 3.
			loc_names=new String[c.getCount()+1];
			loc_names[0]="All Record";
			if (c.moveToFirst()) {
				int count=1;
				do {
					loc_names[count]=c.getString(0);
					count++;
				} while (c.moveToNext());
			}
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_names;
	}
	
	public String[] getcommonname() {
		String[] loc_names =null;
		openDataBase();
		Cursor c = myDataBase.rawQuery("select CommonName from Weeds ORDER BY CommonName", null);
		if (c != null) {
			loc_names=new String[c.getCount()];
			if (c.moveToFirst()) {
				int count=0;
				do {
					loc_names[count]=c.getString(0);
					count++;
				} while (c.moveToNext());
			}			
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_names;
	}
	
	public ArrayList<String> getcommonnamelist() {
		ArrayList<String> loc_infos = new ArrayList<String>();
		openDataBase();
		Cursor c = myDataBase.rawQuery("select CommonName from Weeds ORDER BY CommonName", null);
		if (c != null && c.moveToFirst()) {
			do {
				loc_infos.add(c.getString(0).trim());
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	/**
	 * PrilaLin is pasted after WHERE as raw SQL, so the caller passes a whole condition, such as
	 * "PrilaLin=5". Only the first row is read. With no match the Weed keeps its default fields.
	 */
	public Weed getweed(String PrilaLin) {
		Weed weed = new Weed();
		openDataBase();
		Cursor c = myDataBase.rawQuery("select * from Weeds WHERE "+PrilaLin , null);
		if (c != null && c.moveToFirst()) {
			weed.PrilaLin=c.getInt(0);
			weed.EppoCode=c.getString(1);
			weed.CommonName=c.getString(2);
			weed.Description=c.getString(3);
			weed.DescYoungPlant=c.getString(4);
			weed.DescMaturePlant=c.getString(5);
			weed.Dcu1=c.getString(6);
			weed.Dcu2=c.getString(7);
			weed.MaturePlant=c.getString(8);
			weed.YoungPlant=c.getString(9);
			weed.ScientificName=c.getString(10);
			weed.YoungPlants400=c.getString(11);
			weed.Cotyledon=c.getString(12);
			weed.Comparison_Base_Plant=c.getString(13);
			weed.Comparison_Plant_2=c.getString(14);
			weed.Auricle=c.getString(15);
			weed.Ligule=c.getString(16);
			weed.Layer13cu1=c.getString(17);
			weed.Layer13cu2=c.getString(18);
			weed.Flowering_Plant_400=c.getString(19);
			weed.Flower400=c.getString(20);
			weed.Flower=c.getString(21);
			weed.KeyFeatures=c.getString(22);
			weed.Lookalikes=c.getString(23);
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return weed;
	}

	
	public int getusermasterID() {
		int temp=0;
		openDataBase();
		// Returns the highest User_Id, or 0 when no row is read; Insert_Weed adds one to it to
		// form the next id.
		Cursor c = myDataBase.rawQuery("select MAX(User_Id) from User_Master" , null);
		if (c != null && c.moveToFirst()) {
			temp=c.getInt(0);
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return temp;
	}

	
	public ArrayList<User_Master> getUser_Master() {
		ArrayList<User_Master> loc_infos = new ArrayList<User_Master>();
		openDataBase();
		Cursor c = myDataBase.query("User_Master", null, null, null, null, null, null);
		if (c != null && c.moveToFirst()) {
			do {
				User_Master weed = new User_Master();
				// Columns are read by position: id, name, common name, radius text, year as int,
				// image, then latitude and longitude as floats.
				weed.ID=c.getInt(0);
				weed.Name=c.getString(1);
				weed.CommonName=c.getString(2);
				weed.Radious=c.getString(3);
				weed.Year=c.getInt(4);
				weed.Image=c.getString(5);
				weed.Latitude=c.getFloat(6);
				weed.Longitude=c.getFloat(7);
				loc_infos.add(weed);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public User_Master getUser_Master_ID(int id) {
		User_Master weed = new User_Master();
		openDataBase();
		// The id is concatenated into the condition as a number; only the first matching row is
		// read, and with no match the defaults remain.
		Cursor c = myDataBase.query("User_Master", null, "User_Id="+id, null, null, null, null);
		if (c != null && c.moveToFirst()) {			
				weed.ID=c.getInt(0);
				weed.Name=c.getString(1);
				weed.CommonName=c.getString(2);
				weed.Radious=c.getString(3);
				weed.Year=c.getInt(4);
				weed.Image=c.getString(5);
				weed.Latitude=c.getFloat(6);
				weed.Longitude=c.getFloat(7);
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return weed;
	}
	
	public ArrayList<User_Master> getUser_Master_filter(String yr) {
		ArrayList<User_Master> loc_infos = new ArrayList<User_Master>();
		openDataBase();
		// The year is bound as a string argument.
		Cursor c = myDataBase.query("User_Master", null, "Year = ?", new String[] { yr }, null, null, null);
		if (c != null && c.moveToFirst()) {
			do {
				User_Master weed = new User_Master();
				weed.ID=c.getInt(0);
				weed.Name=c.getString(1);
				weed.CommonName=c.getString(2);
				weed.Radious=c.getString(3);
				weed.Year=c.getInt(4);
				weed.Image=c.getString(5);
				weed.Latitude=c.getFloat(6);
				weed.Longitude=c.getFloat(7);
				loc_infos.add(weed);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public ArrayList<Message_Data> getmessage() {
		ArrayList<Message_Data> loc_infos = new ArrayList<Message_Data>();
		openDataBase();
		Cursor c = myDataBase.query("Msg", null, null, null, null, null, null);
		if (c != null && c.moveToFirst()) {
			do {
				Message_Data message = new Message_Data();
				// Msg columns are read by position: id, title, body, date.
				message.id=c.getString(0);
				message.title=c.getString(1);
				message.body=c.getString(2);
				message.date=c.getString(3);
				loc_infos.add(message);
			} while (c.moveToNext());
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return loc_infos;
	}
	
	public Message_Data getmessage_id(int id) {
		Message_Data message = new Message_Data();
		openDataBase();
		// id is a list position counted from 0; SQLite's implicit rowid counts from 1.
		Cursor c = myDataBase.query("Msg", null, "rowid="+(id+1), null, null, null, null);
		if (c != null && c.moveToFirst()) {			
			message.id=c.getString(0);
			message.title=c.getString(1);
			message.body=c.getString(2);
			message.date=c.getString(3);
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return message;
	}
	
	public synchronized void insert_msg(Message_Data um) {
		openDataBase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", um.id);
		initialValues.put("title", um.title);
		initialValues.put("body", um.body);
		// The date field is stored in the column named date1.
		initialValues.put("date1", um.date);
		myDataBase.insert("Msg", null, initialValues);
		myDataBase.close();
	}

	public void delete_msgall() {
		openDataBase();
		// A null where clause deletes every row in Msg.
		myDataBase.delete("Msg", null, null);
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
	}
	
	public void deleteweed(int id_push) {
		openDataBase();
		// Removes the user record whose User_Id equals id_push; no match deletes nothing.
		myDataBase.delete("User_Master", "User_Id = "+id_push, null);
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
	}

	public synchronized void updateUsermaster(User_Master um) {
		// getusermasterID opens and closes its own connection, so it has to finish before
		// openDataBase is called here.
		getusermasterID();
		openDataBase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("User_Id", um.ID);
		initialValues.put("Name", um.Name);
		initialValues.put("CommonName", um.CommonName);
		initialValues.put("Radious", um.Radious);
		initialValues.put("Year", um.Year);
		// The Image column receives the record id, matching how Insert_Weed fills it.
		initialValues.put("Image", um.ID);
		initialValues.put("Latitude", um.Latitude);
		initialValues.put("Longitude", um.Longitude);
		// Only the row with the same User_Id changes; with no match nothing is updated.
		myDataBase.update("User_Master", initialValues, "User_Id="+um.ID, null);
		myDataBase.close();
	}
	
	public void Insert_Weed(User_Master um) {
		// The new id is the current maximum plus one, read before this method's own connection
		// opens. With a current maximum of 7, the record gets User_Id 8 and Image 8.
		int id=getusermasterID();
		openDataBase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("User_Id", id+1);
		initialValues.put("Name", um.Name);
		initialValues.put("CommonName", um.CommonName);
		initialValues.put("Radious", um.Radious);
		initialValues.put("Year", um.Year);
		initialValues.put("Image", id+1);
		initialValues.put("Latitude", um.Latitude);
		initialValues.put("Longitude", um.Longitude);
		myDataBase.insert("User_Master", null, initialValues);
		myDataBase.close();
	}
	
}
