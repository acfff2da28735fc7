/*
 * Defines data access for the DWordCharEty table, which stores a starting syllable, an integer
 * count and a text value per row. WordCharDaoFactory creates a new WordCharDao on each get call.
 * The DAO sends every operation through its shared WordChar record, table, which createRecord
 * assigns. WordChar keeps each column in a cached field that its getter refreshes by reading and
 * its setter writes through. Updates and deletes set the new values first, call startCondition(),
 * and then set the filter field.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.support.DeviceInfo;
import app.data.sqlite.BaseDao;
import app.data.sqlite.BaseRecord;
import app.data.sqlite.TableRecord;
import app.data.sqlite.helper.DatabaseAccess;

import java.util.ArrayList;

/**
 * WordChar 테이블용 WordCharDao 객체를 생성해주는 app.db.WordCharDaoFactory 클래스를 정의합니다.
 */
public class WordCharDaoFactory {
	/** WordCharDaoFactory singleton 객체 */
	private static WordCharDaoFactory _this = null;

	private WordCharDaoFactory() {
		
	}
	
	private WordCharDao newDao(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
		return new WordCharDao(openHelper, fp);
	}

	/**
	 * 새 WordCharDao 객체를 생성하여 반환합니다.
	 * 
	 * @return WordCharDao
	 */
	public static WordCharDao get(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
		// The factory is created lazily and keeps no state beyond itself; each call still returns
		// a new DAO.
		if (_this == null) {
			_this = new WordCharDaoFactory();
		}
				
		return _this.newDao(openHelper, fp);
	}

	/**
	 * WordChar 테이블에 접근하는 WordCharDao 클래스를 정의합니다.
	 */
	public static class WordCharDao extends BaseDao {
		/**
		 * This is the one record all operations use; it is null until createRecord runs.
		 */
		public WordChar table;

		private WordCharDao(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
			super(openHelper, fp);
		}

		/**
    	 * WordChar 테이블 자료 비었는 지 확인
    	 * @return boolean
    	 */
    	public boolean isEmpty() {
    		return isEmptyTable();
    	}
		
    	/**
    	 * Only regTime is changed, and only on the row whose id is given after startCondition().
    	 */
    	public boolean updateMany(int id, String regTime) {   
	    	table.setRegTime(regTime);
		    table.startCondition();
	        table.setId(id);
		    return table.updateRows();
	    }

		@Override
		public BaseRecord createRecord() {
			return (table = new WordChar(dbAccess));
		}

		/**
		 * WordChar 테이블에서 고유번호(id, UniqueNo)에 대한 자료를 삭제합니다.
		 * 
		 * @param uniqueNo
		 *            삭제할 고유번호
		 * 
		 * @return 삭제 유무
		 */
		public boolean deleteById(int uniqueNo) {
			table.startCondition();
			table.setId(uniqueNo);
			return table.deleteRows();
		}

		/**
		 * WordChar 테이블에 state 필드를 추가합니다.
		 * 
		 * @param context
		 *            사용하지 않습니다.
		 */
		public void addStateColumn(Context context) {
			// The state column is not in getCreateTableSql or getColumnNames, and SQLite rejects
			// it if the column already exists.
			dbAccess.getDatabase().execSQL("ALTER TABLE " + table.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}
		
		
		
		/**
		 * 고유번호(id, UniqueNo)로 WordChar 자료구조 세트를 반환합니다.
		 * 
		 * @param uniqueNo
		 *            고유번호
		 * 
		 * @return WordChar object
		 * 
		 */

		public WordChar findById(int uniqueNo) {
			table.startCondition();
			table.setId(uniqueNo);
			return table.asWordChar(table.selectOne());
		}
		
		
		public WordChar insert(ContentValues recValues) {
			return table.asWordChar(table.insertValues(recValues));
		}
		
		public ArrayList<WordChar> findAll() {
	        return table.toWordCharList(table.selectAll());
	    }
		
	    public ArrayList<WordChar> insertAll(ArrayList<ContentValues> records) { 
	    	ArrayList<WordChar> mbrList = new ArrayList<WordChar>();
	    	
	    	// A null input returns an empty list; otherwise the results keep the input order.
	    	if (records == null ) return mbrList;
	    	
	    	for (int i = 0; i < records.size(); i++) { 
		        mbrList.add(insert(records.get(i))); 
	    	} 
	    	
			return mbrList;
	    } 
	    
	    public ArrayList<WordChar> listAll() {
			StringBuilder s = new StringBuilder();
			s.append(" select * from " + table.getTableName() + " ");

			return table.toWordCharList(table.rawSelectList(s.toString()));
	    }
	    
		public WordChar findRandom() {
	    	 
			StringBuilder s = new StringBuilder();
			s.append("select * from " + table.getTableName());
			// Only rows whose many is at least 25 can be picked; random() then shuffles them and
			// limit 1 keeps one.
			s.append( " where many >= 25 ");
			s.append(" order by random() limit 1");
			return table.asWordChar(table.rawSelectOne(s.toString()));
	    }
	    
	    public WordChar findBySyllStart(String syllStart) {			
	    	table.startCondition();
	    	table.setSyllStart(syllStart);
			// If several rows share this syllStart, the result depends on which row selectOne
			// returns.
			WordChar one = table.asWordChar(table.selectOne());
			return one;
	    }
	    
		public boolean updateWordCom(String wordCom) {
			// The regTime text comes from passing wordCom through DeviceInfo, and a new row is
			// inserted.
			String appendTimeText  = DeviceInfo.from(wordCom).toTimeText();
			table.setRegTime(appendTimeText);
			return table.insertRow();
		}
		
		/**
		 * Writes syllStart, many and wordCom onto table and inserts them as a new row; regTime is
		 * not set here.
		 */
		public boolean save(String syllStart, int many, String wordCom) {
			table.setSyllStart(syllStart);
			table.setMany(many);
			table.setWordCom(wordCom);
			return table.insertRow();
		}
	} // WordCharDao

	/**
	 * DB에 저장할 WordChar 테이블의 정보를 담고 있습니다.
	 */
	public static class WordChar extends TableRecord {
		/** 직렬화 */
		private static final long serialVersionUID = 1L;
		
		/** -첫글자 */
		private String syllStart;
		
		/** -몇개 */
		private int many;
		
		/** -wordCom */
		private String wordCom;

		public WordChar() {
			super();
		}
		
		public WordChar(Cursor c) {
			super(c);
		}

		public WordChar(DatabaseAccess fp) {
			super(fp);
		}

		public WordChar(boolean _use) {
			super(_use);
		}

		/**
		 * Parameter로 넘겨받은 레코드를 WordChar 형으로 casting하여 반환합니다.
		 * 
		 * @param rec
		 *            레코드
		 * @return WordChar
		 */
		public WordChar asWordChar(BaseRecord rec) {
			return (WordChar) rec;
		}

		/**
		 * Cursor로부터 WordChar 정보를 생성하여 반환합니다.
		 */
		@Override
		public BaseRecord fromCursor(Cursor c) {
			// The getter and setter calls copy each cursor column into the new record's fields.
			WordChar v = new WordChar(c);

			v.setId(v.getId());
			v.setRegTime(v.getRegTime());

			v.setSyllStart(v.getSyllStart());
			v.setMany(v.getMany());
			v.setWordCom(v.getWordCom());
			

			return v;
		}

		/**
		 * WordChar 리스트를 생성해서 반환합니다.
		 * @param recs
		 *            <code>BaseRecord</code> 자료형의 list
		 * @return <code>WordChar</code> 자료형의 list
		 */
		public ArrayList<WordChar> toWordCharList(ArrayList<BaseRecord> recs) {
			ArrayList<WordChar> list = new ArrayList<WordChar>();

			for (int i = 0; i < recs.size(); i++) {
				// Each element is cast to WordChar, so a list holding any other record type
				// throws.
				list.add((WordChar) recs.get(i));
			}

			return list;
		}

		public int getMany() {
			// The cached value is passed to readInt, and the field is refreshed with the result.
			return (many = readInt("many", many)); // 몇개
		}

		@Override
		public String getCreateIndex1Sql() { // idx-0 인덱스 필드 지정(syllStart)
			// The three index builders cover syllStart, many and wordCom, in the order of
			// getIndexName1 to getIndexName3.
			return "CREATE INDEX [" + getIndexName1() + "] ON [" + getTableName() + "] ( syllStart )";
		}

		public String getSyllStart() {
			return (syllStart = readString("syllStart", syllStart)); // 첫글자
		}

		@Override
		public String getCreateIndex2Sql() { // idx-1 인덱스 필드 지정(many)
			return "CREATE INDEX [" + getIndexName2() + "] ON [" + getTableName() + "] ( many )";
		}

		public String getWordCom() {
			return (wordCom = readString("wordCom", wordCom));
		}

		@Override
		public String getCreateIndex3Sql() { // idx-2 인덱스 필드 지정(wordCom)
			return "CREATE INDEX [" + getIndexName3() + "] ON [" + getTableName() + "] ( wordCom )";
		}

		public void setMany(int many) {
			this.many = many;
			writeInt("many", this.many); // 몇개
		}

		public void setSyllStart(String syllStart) {
			this.syllStart = syllStart;
			writeString("syllStart", this.syllStart); // 첫글자
		}

		public void setWordCom(String wordCom) {
			this.wordCom = wordCom;
			writeString("wordCom", this.wordCom);
		}

		@Override
		public String getCreateTableSql() {
			StringBuilder s = new StringBuilder();

			s.append("CREATE TABLE [" + getTableName() + "] ( ");
			s.append("[id] INTEGER PRIMARY KEY, [regTime] TEXT, ");
			// many defaults to 0, so a row inserted without it never qualifies for findRandom.
			s.append(" [syllStart] TEXT, [many] INTEGER DEFAULT 0, [wordCom] TEXT)");

			return s.toString();
		}

		@Override
		public String getTableName() { // 테이블 이름
			return "DWordCharEty";
		}

		@Override
		public String[] getColumnNames() {
			// Matches the CREATE TABLE columns in order; state from addStateColumn is not listed.
			return new String[] { "id", "regTime", "syllStart", "many", "wordCom" };
		}
	} // WordChar


	
} // WordCharDaoFactory
