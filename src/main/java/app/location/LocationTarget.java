/*
 * Stores location targets as rows of an SQLite table and tracks, for one instance in memory,
 * whether successive position fixes fall inside the target's range. Each instance is both a row
 * object and a data-access helper: the insert, update and delete methods build ContentValues or
 * id, title, state or type selections and pass them to SqliteUtil, while the query methods call
 * db.query and turn each cursor row into a new LocationTarget through readAll and readTarget. For
 * hit tracking, either resetHits then recordHit feed updateStateFromHits, or countHitIfWithin
 * feeds updateStateFromCount; both switch state between STATE_LOW and STATE_HIGH and keep the old
 * value in previousState. A fixed descending scale table maps distances to bracket indices.
 */
package app.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.audio.LocationUtils;
import app.audio.SqliteUtil;

import java.util.ArrayList;

public class LocationTarget extends LocationInfo{
	
	public static final String TABLE_NAME = "locationTarget";

	/**
	 * id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns it on insert, which
	 * is why no insert method puts an id. Column names here must match COLUMNS and the keys used
	 * in the ContentValues and in readTarget.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE [" + TABLE_NAME
			+ "] ( " + "[id] INTEGER PRIMARY KEY, " + "[title] TEXT, "
			+ "[subTitle] TEXT, " + "[rightTitle] TEXT, " + "[type] INTEGER, "
			+ "[state] INTEGER, " + "[regDate] TEXT, " + "[regTime] TEXT, " + "[targetLati] DOUBLE, "
			+ "[targetLongi] DOUBLE, " + "[targetRange] INTEGER, " + "[relateDistance] DOUBLE, "
			+ "[relateVelocity] DOUBLE, " + "[relateDirection] DOUBLE)";
	
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ALERT = 1;
	public static final int TYPE_WARNING = 2;
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	
	/**
	 * These are the only two states the hit-based updaters assign; their numeric order above IDLE
	 * and ACTIVE is what queryByStateAtLeast relies on.
	 */
	public static final int STATE_LOW = 2;
	public static final int STATE_HIGH = 3;
	
	/**
	 * Projection passed to every query; it lists every column of the table so readTarget can fill
	 * all fields.
	 */
	public static final String[] COLUMNS = { "id", "title", "subTitle", "rightTitle", "type", "state",
			"regDate", "regTime", "targetLati", "targetLongi", "targetRange", "relateDistance",
			"relateVelocity", "relateDirection" };
	
	/**
	 * Holds the row id; it is read and written through the getLogId and setLogId overrides rather
	 * than its own accessors.
	 */
	private int targetId;
	private String title;
	private String subTitle;
	private String rightTitle;
	private int type;
	private int state;
	private String regDate;
	private String regTime;
	private double targetLati;
	private double targetLongi;
	private int targetRange;
	private double relateDistance;
	private double relateVelocity;
	private double relateDirection;
	
	/**
	 * Appended to by recordHit and read by updateStateFromHits; it stays null until resetHits
	 * runs, so resetHits must come first.
	 */
	private ArrayList<Boolean> hits;
	/**
	 * Raised by countHitIfWithin and compared against a limit in updateStateFromCount; it starts
	 * at zero and no method here lowers it.
	 */
	private int hitCount;
	/**
	 * State held before the last change made by updateStateFromHits or updateStateFromCount; left
	 * untouched when they return false.
	 */
	private int previousState;
	
	/**
	 * 22 non-increasing values (indices 0 to 21), the first five all 1024000; indexOfScale,
	 * scaleAt and scaleIndexFor all index into this array.
	 */
	private int[] scales = new int[]{1024000, 1024000, 1024000, 1024000, 1024000, 512000, 256000, 128000, 64000, 32000, 16000,
						   8000, 4000, 2000, 960, 480, 240, 120, 60, 30, 16, 6};
	
	private static final long ID_SEED = -9167960102309320893L;
	
	/**
	 * Writes only the arguments, not this instance's fields; columns not put here are stored as
	 * NULL by SQLite.
	 */
	public long insertTarget( SQLiteDatabase db, String title, int type, int state,
			double targetLati, double targetLongi, int targetRange ){
		
		//Prepares ContentValues object to be added into database	
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "type", type );
		values.put( "state", state );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		
		//Inserts contentValue into table of database
		return SqliteUtil.insertRowId( db, TABLE_NAME, values );
	}
	
	/**
	 * Fills every column except id, so a row written here reads back through readTarget with all
	 * fields set.
	 */
	public long insertTargetFull( SQLiteDatabase db, String title, String subTitle, String rightTitle,
				int type, int state, String date, String time, double targetLati, double targetLongi,
				int targetRange, double relateDistance, double relateVelocity, double relateDirection ){
		
		//Prepares ContentValues object to be added into database	
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "subTitle", subTitle );
		values.put( "rightTitle", rightTitle );
		values.put( "type", type );
		values.put( "state", state );
		values.put( "regDate", date );
		values.put( "regTime", time );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		values.put( "relateDistance", relateDistance );
		values.put( "relateVelocity", relateVelocity );
		values.put( "relateDirection", relateDirection );
		
		//Inserts contentValue into table of database
		return SqliteUtil.insertRowId( db, TABLE_NAME, values );
	}

	/**
	 * Like insertTarget plus subTitle; rightTitle, the date and time and the relate columns stay
	 * NULL.
	 */
	public long insertTargetWithSubTitle( SQLiteDatabase db, String title, String subTitle, int type,
			int state, double targetLati, double targetLongi, int targetRange ){
		
		//Prepares ContentValues object to be added into database	
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "subTitle", subTitle );
		values.put( "type", type );
		values.put( "state", state );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		
		//Inserts contentValue into table of database
		return SqliteUtil.insertRowId( db, TABLE_NAME, values );
	}
	
	/**
	 * Rewrites the same six columns as insertTarget on the row whose id matches; columns not put
	 * keep their stored values rather than being cleared.
	 */
	public boolean updateTarget( SQLiteDatabase db, int id, String title, int type, int state,
			double targetLati, double targetLongi, int targetRange ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Prepares ContentValues object to be added into database
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "type", type );
		values.put( "state", state );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		
		//Updates target in database
		return SqliteUtil.updateRows( db, TABLE_NAME, values, "id = ?", whereArgs );
	}
	
	/**
	 * Overwrites every column except id on the matching row.
	 */
	public boolean updateTargetFull( SQLiteDatabase db, int id, String title, String subTitle,
			String rightTitle, int type, int state, String date, String time, double targetLati,
			double targetLongi, int targetRange, double relateDistance, double relateVelocity, double relateDirection ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Prepares ContentValues object to be added into database
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "subTitle", subTitle );
		values.put( "rightTitle", rightTitle);
		values.put( "type", type );
		values.put( "state", state );
		values.put( "regDate", date );
		values.put( "regTime", time );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		values.put( "relateDistance", relateDistance );
		values.put( "relateVelocity", relateVelocity );
		values.put( "relateDirection", relateDirection );
		
		
		//Updates target in database
		return SqliteUtil.updateRows( db, TABLE_NAME, values, "id = ?", whereArgs );
	}
	
	public boolean updateTargetWithSubTitle( SQLiteDatabase db, int id, String title,
			String subTitle, int type, int state, double targetLati, double targetLongi,
			int targetRange ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Prepares ContentValues object to be added into database
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "subTitle", subTitle );
		values.put( "type", type );
		values.put( "state", state );
		values.put( "targetLati", targetLati );
		values.put( "targetLongi", targetLongi );
		values.put( "targetRange", targetRange );
		
		//Updates target in database
		return SqliteUtil.updateRows( db, TABLE_NAME, values, "id = ?", whereArgs );
	}
	
	/**
	 * Turns the share of true entries in hits into a state: 75 percent or more gives STATE_HIGH,
	 * less gives STATE_LOW. For example 3 of 4 is 75.0 and selects HIGH, 2 of 3 is 66.7 and
	 * selects LOW. With an empty list 0/0 is NaN, the comparison fails and LOW is chosen. Returns
	 * false without touching state or previousState when the state already matches; otherwise
	 * stores the old state and returns true.
	 */
	public boolean updateStateFromHits(){
		double percentage = 0;
		int count = 0;
		int nowState;
		int newState;
		
		//Loops through hit list
		for ( int i = 0; i < hits.size(); i++ ){
			
			if ( hits.get(i) == true ){
				
				count++;
			}
		}
		
		//Calculates percentage hit
		percentage = ( (double) count / (double) hits.size()) * 100;
		
		//Updates state based on percentage
		nowState = this.getState();
		
		if ( percentage >= 75 ){
			
			newState = LocationTarget.STATE_HIGH;
			
			if ( nowState == newState ){
				
				return false;
			}
		
		}else{
			
			newState = LocationTarget.STATE_LOW;
			
			if ( nowState == newState ){
				
				return false;
			}
		}
		
		//Updates previous state
		previousState = this.getState();
		this.setState( newState );
		
		return true;
	}	
	
	/**
	 * Same decision on the running hitCount: a count at or above limit gives STATE_HIGH, otherwise
	 * STATE_LOW, so a limit of 0 or less always picks HIGH. Returns true only when the state
	 * actually changed.
	 */
	public boolean updateStateFromCount( int limit ){
		
		int nowState;
		int newState;
				
		//Updates state based on hit count
		nowState = this.getState();
		
		if ( this.hitCount >= limit ){
			
			newState = LocationTarget.STATE_HIGH;
			
			if ( nowState == newState ){
				
				return false;
			}
		
		}else{
			
			newState = LocationTarget.STATE_LOW;
			
			if ( nowState == newState ){
				
				return false;
			}
		}
		
		//Updates previous state
		this.previousState = this.getState();
		this.setState( newState );		
				
		return true;
	}

	/**
	 * Changes only the stored row; this instance's own state field is not updated, and
	 * updateTypeById below behaves the same way for type.
	 */
	public boolean updateStateById( SQLiteDatabase db, int id, int state ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Prepares ContentValues object to be added into database
		ContentValues values = new ContentValues();
		values.put( "state", state );
		
		//Updates target state of a given id
		return SqliteUtil.updateRows( db, TABLE_NAME, values, "id = ?", whereArgs );
	
	}

	public boolean updateTypeById( SQLiteDatabase db, int id, int type ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Prepares ContentValues object to be added into database
		ContentValues values = new ContentValues();
		values.put( "type", type );
		
		//Updates target type of a given id
		return SqliteUtil.updateRows( db, TABLE_NAME, values, "id = ?", whereArgs );
	}
	
	/**
	 * A null where clause matches every row in the table.
	 */
	public boolean deleteAll( SQLiteDatabase db ){
		
		//Deletes all targets saved in database
		return SqliteUtil.deleteRows( db, TABLE_NAME, null, null );
	}

	public boolean deleteById( SQLiteDatabase db, int id ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(id) };
		
		//Deletes target of a given id
		return SqliteUtil.deleteRows( db, TABLE_NAME, "id = ?", whereArgs );
	}
	
	/**
	 * title is not unique, so several rows may be removed by one call.
	 */
	public boolean deleteByTitle( SQLiteDatabase db, String title ){
		
		//Prepares selection criteria
		String[] whereArgs = { String.valueOf(title) };
		
		//Deletes targets of a given title
		return SqliteUtil.deleteRows( db, TABLE_NAME, "title = ?", whereArgs );
	}
		
	
	/**
	 * The cursor is closed only after readAll has copied every row into new objects, so the
	 * returned list stays usable.
	 */
	public ArrayList<LocationTarget> queryAll( SQLiteDatabase db ){
		Cursor cursor;
		ArrayList <LocationTarget> list;
		
		//Reads targets from database
		cursor = db.query( TABLE_NAME, COLUMNS, null, null, null, null, null );
		
		//Reads cursor object and returns a list
		list = readAll( cursor );
		
		cursor.close();
		
		return list;
	}

	/**
	 * id is the primary key, so at most one row matches; the loop keeps the last row read and the
	 * result is null when nothing matches.
	 */
	public LocationTarget queryById( SQLiteDatabase db, int id ){
		Cursor cursor;
		LocationTarget target = null;
		
		//Prepares selection criteria
		String selection = "id = ?";
		String[] selectionArgs = { String.valueOf(id) };
		
		//Reads target of a given id
		cursor = db.query( TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, null );
		
		//Reads all targets in cursor object
		while ( cursor.moveToNext() ){
			
			target = readTarget( cursor );
		}
		
		cursor.close();
		
		return target;
	}
	
	public ArrayList<LocationTarget> queryByState( SQLiteDatabase db, int state ){
		
		ArrayList<LocationTarget> list;
		Cursor cursor;
		
		//Prepares selection criteria
		String selection = "state = ?";
		String[] selectionArgs = { String.valueOf(state) };
		
		//Reads targets with a given state
		cursor = db.query( TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, null );
		
		//Reads cursor object and generate list
		list = readAll( cursor );
		
		cursor.close();
		
		return list;
	}

	/**
	 * The state is bound as text, but SQLite applies the column's INTEGER affinity when comparing,
	 * so the test is numeric: passing STATE_LOW (2) returns both LOW and HIGH rows.
	 */
	public ArrayList<LocationTarget> queryByStateAtLeast( SQLiteDatabase db, int state ){
		
		ArrayList<LocationTarget> list;
		Cursor cursor;
		
		//Prepares selection criteria
		String selection = "state >= ?";
		String[] whereArgs = { String.valueOf(state) };
		
		//Reads targets with a given state
		cursor = db.query( TABLE_NAME, COLUMNS, selection, whereArgs, null, null, null );
		
		//Reads cursor object and generate list
		list = readAll( cursor );
		
		cursor.close();
		
		return list;
		
	}
	
	public ArrayList<LocationTarget> queryByType( SQLiteDatabase db, int type ){
		
		ArrayList<LocationTarget> list;
		Cursor cursor;
		
		//Prepares Selection criteria
		String selection = "type = ?";
		String[] selectionArgs = { String.valueOf(type) };
		
		//Reads targets by type
		cursor = db.query( TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, null );
		
		//Reads cursor object to generate list
		list = readAll( cursor );
		
		cursor.close();
		
		return list;
	}
	
	/**
	 * Reads from the cursor's current position to its end; an empty cursor gives an empty list,
	 * not null.
	 */
	private ArrayList<LocationTarget> readAll( Cursor cursor ){
		ArrayList<LocationTarget> list = new ArrayList<LocationTarget>();
		
		while ( cursor.moveToNext() ){
			
			list.add( readTarget(cursor) );
		}
		
		return list;
	}
	
	/**
	 * Builds a fresh instance from the current row; hits, hitCount and previousState are not
	 * stored in the table, so the result starts with hits null and both counters at zero.
	 */
	private LocationTarget readTarget( Cursor cursor ){
		LocationTarget target = new LocationTarget();
		
		target.setLogId( SqliteUtil.getIntColumn( cursor, "id" ) );
		target.setTitle( SqliteUtil.getStringColumn(cursor, "title") );
		target.setSubTitle( SqliteUtil.getStringColumn( cursor, "subTitle") );
		target.setRightTitle( SqliteUtil.getStringColumn( cursor, "rightTitle") );
		target.setType( SqliteUtil.getIntColumn(cursor, "type") );
		target.setState( SqliteUtil.getIntColumn(cursor, "state") );
		target.setRegDate( SqliteUtil.getStringColumn(cursor, "regDate") );
		target.setRegTime( SqliteUtil.getStringColumn(cursor, "regTime") );
		target.setTargetLati( SqliteUtil.getDoubleColumn(cursor, "targetLati") );
		target.setTargetLongi( SqliteUtil.getDoubleColumn(cursor, "targetLongi") );
		target.setTargetRange( SqliteUtil.getIntColumn( cursor, "targetRange" ) );
		target.setRelateDistance( SqliteUtil.getDoubleColumn( cursor, "relateDistance") );
		target.setRelateVelocity( SqliteUtil.getDoubleColumn(cursor, "relateVelocity") );
		target.setRelateDirection( SqliteUtil.getDoubleColumn(cursor, "relateDirection") );
		
		return target;
	}
	
	@Override
	public int getLogId() {
		return this.targetId;
	}

	@Override
	public void setLogId(int logId) {
		this.targetId = logId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getRightTitle() {
		return rightTitle;
	}

	public void setRightTitle(String rightTitle) {
		this.rightTitle = rightTitle;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public double getTargetLati() {
		return targetLati;
	}

	public void setTargetLati(double targetLati) {
		this.targetLati = targetLati;
	}

	public double getTargetLongi() {
		return targetLongi;
	}

	public void setTargetLongi(double targetLongi) {
		this.targetLongi = targetLongi;
	}

	public int getTargetRange() {
		return targetRange;
	}

	public void setTargetRange(int targetRange) {
		this.targetRange = targetRange;
	}

	public double getRelateDistance() {
		return relateDistance;
	}

	public void setRelateDistance(double relateDistance) {
		this.relateDistance = relateDistance;
	}

	public double getRelateVelocity() {
		return relateVelocity;
	}

	public void setRelateVelocity(double relateVelocity) {
		this.relateVelocity = relateVelocity;
	}

	public double getRelateDirection() {
		return relateDirection;
	}

	public void setRelateDirection(double relateDirection) {
		this.relateDirection = relateDirection;
	}
	
	/**
	 * Returns the array itself, so changes made by a caller affect every later scale lookup on
	 * this instance.
	 */
	public int[] getScales() {
		return scales;
	}

	public void setScales(int[] scales) {
		this.scales = scales;
	}

	public int getPreviousState() {
		return previousState;
	}

	public void setPreviousState(int previousState) {
		this.previousState = previousState;
	}
	
	/**
	 * Replaces the list with an empty one, discarding earlier results; required before the first
	 * recordHit.
	 */
	public void resetHits(){
		
		this.hits = new ArrayList<Boolean>();
	}
	
	/**
	 * Appends one result of LocationUtils.isWithinRange, which compares the given fix and distance
	 * with this target's coordinates and targetRange; the list grows on every call until
	 * resetHits.
	 */
	public void recordHit( double latitude, double longitude, float distance ){
		boolean hit = LocationUtils.isWithinRange( latitude, longitude, distance, 
							this.targetLati, this.targetLongi, this.targetRange );
		
		this.hits.add( hit );
	}
	
	/**
	 * Runs the same range test as recordHit but only increments hitCount on a hit, keeping no
	 * per-fix record.
	 */
	public void countHitIfWithin( double latitude, double longitude, float distance ){
		boolean hit = LocationUtils.isWithinRange( latitude, longitude, distance, 
				this.targetLati, this.targetLongi, this.targetRange );
		
		if ( hit == true ){
			
			this.hitCount++;
		}
	}
	
	//Returns the index of the given scale, or 20 when it is not in the list
	public int indexOfScale( int scale ){
		
		// Returns the first match, so 1024000 always maps to 0; note that 16 also sits at index
		// 20.
		for ( int i = 0; i < scales.length; i++ ){
			
			if ( scale == scales[i] ){
				
				return i;
			}
		}
		
		return 20;
	}
	
	public int scaleAt( int index ){
		
		// No bounds check: an index outside 0 to 21 throws ArrayIndexOutOfBoundsException.
		return this.scales[index];
	}
	
	//Finds the scale bracket that contains the distance; 10 above the largest scale, 20 at or below the smallest
	public int scaleIndexFor( double distance ){
		
		int endIndex = scales.length - 1;
		
		for ( int i = 0; i < scales.length; i++ ){
			
			// The distance is truncated to int before each comparison, so 100.9 compares as 100.
			// These two checks do not depend on i and are settled on the first pass.
			if ( scales[0] < (int) distance ){
				
				return 10;
			}
			
			if ( scales[endIndex] >= (int) distance ){
				
				return 20;
			}
			
			// Picks the bracket where scales[i] is at least the distance and the next entry is
			// below it: 100 lies between 120 at index 17 and 60, giving 17. Because indices 0 to 4
			// share 1024000, any distance above 512000 up to 1024000 gives 4. Once the two checks
			// above pass, a match always occurs before the last index, so i + 1 stays in range.
			if ( scales[i] >= (int) distance && 
					scales[i + 1] < (int) distance ){
				
				return i;
				
			}
		}
		
		// Reached only when the loop does not run, as with an empty array set through setScales.
		return 20;
	}
	
	
}
