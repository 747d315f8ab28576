package telnenex.unbelievable.facts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps a SQLite table of facts: an autoincrement _id and a non-null fact text.
 */
public class FactsDB {
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_FACT = "fact";
	
	private static final String DATABASE_NAME = "factsDB";
	private static final String FACTS_TABLE = "factsTable";
	/**
	 * Raising this value makes onUpgrade run, which drops the facts table and creates it anew.
	 */
	private static final int DATABASE_VERSION = 1;
	
	private final Context ourContext;
	private FactsDBHelper ourHelper;
	private SQLiteDatabase ourDatabase;
	
	private class FactsDBHelper extends SQLiteOpenHelper {

		public FactsDBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
			db.execSQL("CREATE TABLE " +FACTS_TABLE+ " ("
					+ KEY_ROWID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_FACT +" TEXT NOT NULL" + ");");
			
		}
		

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {

			db.execSQL("DROP TABLE "+FACTS_TABLE);		
			onCreate(db);
		}
		
	}
	
	public FactsDB(Context c){
		ourContext = c;
	}
	
	/**
	 * Returns this so calls can be chained after the constructor.
	 */
	public FactsDB open(){
		
		if(ourHelper == null) ourHelper = new FactsDBHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}
	
	public FactsDB close(){
		
		ourDatabase.close();
		return this;
	}
	
	public long createFactsEntry(String facts){
		
		// Opens the database, or reuses the connection that is already open.
		open();
		
		ContentValues cv = new ContentValues();
		
		cv.put(KEY_FACT, facts);
		
		// Returns the new row id, or -1 if the insert fails.
		return ourDatabase.insert(FACTS_TABLE, null, cv);
	}
	
	public Cursor fetchFacts(){
		
		open();
		
		// Queries only the fact column, with no filter and no ordering.
		Cursor c = ourDatabase.query(FACTS_TABLE, new String[]{KEY_FACT}, null, null, null, null, null);
		if(c != null){
			c.moveToFirst();
		}
		// The database stays open while the cursor is in use; close() it when done.
		
		return c;
		
	}
	
	

}
