/*
 * Defines the data-access layer for the vote table (DVoteEty) on Android SQLite. VoteDaoFactory
 * hands out a new VoteDao on each call. VoteDao runs every query through its shared Vote record in
 * table, and table is null until createRecord has run. Vote maps the table's eleven columns to
 * cached fields: each getter reads its column into the field, and each setter stores the value and
 * writes it back. Updates and deletes follow one call order: set the new values, call
 * startCondition(), set the filter field, then run the statement.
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
 * 투표 테이블용 VoteDao 객체를 생성해주는 app.db.VoteDaoFactory 클래스를 정의합니다.
 */
public class VoteDaoFactory {
	/** VoteDaoFactory singleton 객체 */
	private static VoteDaoFactory _this = null;

	/**
	 * The constructor is private, so instances come only through get().
	 */
	private VoteDaoFactory() {
		
	}
	
	private VoteDao newDao(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
		return new VoteDao(openHelper, fp);
	}

	/**
	 * 새 VoteDao 객체를 생성하여 반환합니다.
	 * 
	 * @return VoteDao
	 */
	public static VoteDao get(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
		// The factory is created lazily on first use and holds no state; it exists only to call
		// newDao.
		if (_this == null) {
			_this = new VoteDaoFactory();
		}
				
		// A new VoteDao is built on every call, so two calls never share a DAO or its table
		// record.
		return _this.newDao(openHelper, fp);
	}

	/**
	 * 투표 테이블에 접근하는 VoteDao 클래스를 정의합니다.
	 */
	public static class VoteDao extends BaseDao {
		/**
		 * This is the one record object that every query and update below goes through;
		 * createRecord assigns it.
		 */
		public Vote table;

		private VoteDao(SQLiteOpenHelper openHelper, DatabaseAccess fp) {
			super(openHelper, fp);
		}

		/**
    	 * 투표 테이블 자료 비었는 지 확인
    	 * @return boolean
    	 */
    	public boolean isEmpty() {
    		return isEmptyTable();
    	}
		
    	/**
    	 * regTime is set before startCondition(), so it is the value written; id, set after it,
    	 * picks the row to change.
    	 */
    	public boolean updateVote(int id, String regTime) {   
	    	table.setRegTime(regTime);
		    table.startCondition();
	        table.setId(id);
		    return table.updateRows();
	    }
    	
    	/**
    	 * Every listed field except voteNo is set as a new value, and voteNo after
    	 * startCondition() selects the rows to change. Every row with that voteNo is updated.
    	 */
    	public boolean updateVoteFields(String voteNo, String subject, String vote1Name, int vote1Count, String vote2Name, int vote2Count, String desc, int open0close1, String regTime) {
    		table.setSubject(subject);
        	table.setVote1Name(vote1Name);
        	table.setVote1Count(vote1Count);
        	table.setVote2Name(vote2Name);
        	table.setVote2Count(vote2Count);
        	table.setDesc(desc);
        	table.setOpenClose(open0close1);
            table.setRegTime(regTime);
        	table.startCondition();
        	table.setVoteNo(voteNo);
    		
    		return table.updateRows();  
    	}
    	
    	
    	/**
    	 * Despite the name, only voteCount is written here; open0close1 is left unchanged.
    	 */
    	public boolean updateOpenStatus(String voteNo, int voteCount) {
    		table.setVoteCount(voteCount);
        	table.startCondition();
        	table.setVoteNo(voteNo);
    		return table.updateRows();
    		
    	}
    	
		@Override
		public BaseRecord createRecord() {
			// The new record is assigned to table and also returned, which is what makes the other
			// methods usable.
			return (table = new Vote(dbAccess));
		}

		/**
		 * 투표 테이블에서 고유번호(id, UniqueNo)에 대한 자료를 삭제합니다.
		 * 
		 * @param uniqueNo
		 *            삭제할 고유번호
		 * 
		 * @return 삭제 유무
		 * 
		 */
		public boolean deleteById(int uniqueNo) {
			// Only the id condition is set, so at most the one row with that primary key is
			// removed.
			table.startCondition();
			table.setId(uniqueNo);
			return table.deleteRows();
		}

		/**
		 * 투표 테이블에 state 필드를 추가합니다.
		 * 
		 * @param context
		 *            사용하지 않습니다.
		 */
		public void addStateColumn(Context context) {
			// The state column is not part of getCreateTableSql or getColumnNames. SQLite rejects
			// a second run with a duplicate-column error.
			dbAccess.getDatabase().execSQL("ALTER TABLE " + table.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}
		
		/**
		 * 고유번호(id, UniqueNo)로 투표 자료구조 세트를 반환합니다.
		 * 
		 * @param voteId
		 *            고유번호
		 * 
		 * @return 투표 object
		 * 
		 */

		public Vote findById(int voteId) {
			table.startCondition();
			table.setId(voteId);
			// asVote only casts, so the result's type depends on what selectOne returns for a
			// missing id.
			return table.asVote(table.selectOne());
		}
		
		
		public Vote insert(ContentValues recValues) {
			return table.asVote(table.insertValues(recValues));
		}
		
		public ArrayList<Vote> findAll() {
	        return table.toVoteList(table.selectAll());
	    }
		
	    /**
	     * A null list gives an empty result. Otherwise rows are inserted one at a time in list
	     * order, and the returned Votes keep that order.
	     */
	    public ArrayList<Vote> insertAll(ArrayList<ContentValues> records) { 
	    	ArrayList<Vote> mbrList = new ArrayList<Vote>();
	    	
	    	if (records == null ) return mbrList;
	    	
	    	for (int i = 0; i < records.size(); i++) { 
		        mbrList.add(insert(records.get(i))); 
	    	} 
	    	
			return mbrList;
	    } 
	    
	    public ArrayList<Vote> listAllSortedByVote() {
			StringBuilder s = new StringBuilder();
			// voteNo is a TEXT column, so the sort is by string: "9" sorts above "10".
			s.append(" select * from " + table.getTableName() + " order by voteNo desc");

			return table.toVoteList(table.rawSelectList(s.toString()));
	    }
	    
	    /**
	     * Returns the same unordered result as listAll.
	     */
	    public ArrayList<Vote> getVotes() {
	    	return listAll();
	    }

	    /**
	     * Only forwards to updateOpenStatus, which sets voteCount for the matching voteNo.
	     */
	    public boolean updateVoteCount(String voteNo, int voteCount) {
	    	return updateOpenStatus(voteNo, voteCount);
	    }

	    public ArrayList<Vote> listAll() {
			StringBuilder s = new StringBuilder();
			s.append(" select * from " + table.getTableName() + " ");

			return table.toVoteList(table.rawSelectList(s.toString()));
	    }
	    

		public Vote findByVoteNo(String voteNo) {			
	    	table.startCondition();
	    	table.setVoteNo(voteNo);
			Vote one = table.asVote(table.selectOne());
			return one;
	    }
		
		public Vote findLatest() {
			StringBuilder s = new StringBuilder();
			// Uses the same text ordering on voteNo, so "latest" means the largest string, for
			// example "9" over "10".
			s.append(" select * from " + table.getTableName() + " order by voteNo desc limit 1 ");
			
			return table.asVote(table.rawSelectOne(s.toString()));
		}
	    
		public boolean updateSubject(String subject) {
			// Passes the subject through DeviceInfo to build the regTime text, then inserts a new
			// row rather than updating one.
			String appendTimeText  = DeviceInfo.from(subject).toTimeText();
			table.setRegTime(appendTimeText);
			return table.insertRow();
		}
	} // VoteDao

	/**
	 * DB에 저장할 투표 테이블의 정보를 담고 있습니다.
	 */
	public static class Vote extends TableRecord {
		/** 직렬화 */
		private static final long serialVersionUID = 1L;
		
		/** -순번 */
		private String voteNo;
		
		/** -주제 */
		private String subject;
		
		/** -선택1이름 */
		private String vote1Name;
		
		/** -선택1투표수 */
		private int vote1Count;
		
		/** -선택2이름 */
		private String vote2Name;
		
		/** -선택2투표수 */
		private int vote2Count;
		
		/** -메모설명 */
		private String desc;
		
		/** -open0close1 */
		private int open0close1;
		
		/** -참여횟수 */
		private int voteCount;

		public Vote() {
			super();
		}
		
		public Vote(Cursor c) {
			super(c);
		}

		public Vote(DatabaseAccess fp) {
			super(fp);
		}

		public Vote(boolean _use) {
			super(_use);
		}

		/**
		 * Parameter로 넘겨받은 레코드를 Vote 형으로 casting하여 반환합니다.
		 * 
		 * @param rec
		 *            레코드
		 * @return Vote
		 */
		public Vote asVote(BaseRecord rec) {
			return (Vote) rec;
		}

		/**
		 * Cursor로부터 Vote 정보를 생성하여 반환합니다.
		 */
		@Override
		public BaseRecord fromCursor(Cursor c) {
			// The Vote(Cursor) constructor receives the row. Each getter reads its column and each
			// setter writes it back, so all fields end up loaded.
			Vote v = new Vote(c);

			v.setId(v.getId());
			v.setRegTime(v.getRegTime());

			v.setVoteNo(v.getVoteNo());
			v.setSubject(v.getSubject());
			v.setVote1Name(v.getVote1Name());
			v.setVote1Count(v.getVote1Count());
			v.setVote2Name(v.getVote2Name());
			v.setVote2Count(v.getVote2Count());
			v.setDesc(v.getDesc());
			v.setOpenClose(v.getOpenClose());
			v.setVoteCount(v.getVoteCount());

			return v;
		}

		/**
		 * Vote 리스트를 생성해서 반환합니다.
		 * @param recs
		 *            <code>BaseRecord</code> 자료형의 list
		 * @return <code>Vote</code> 자료형의 list
		 */
		public ArrayList<Vote> toVoteList(ArrayList<BaseRecord> recs) {
			ArrayList<Vote> list = new ArrayList<Vote>();

			// Each element is cast, so the list must hold only Vote records.
			for (int i = 0; i < recs.size(); i++) {
				list.add((Vote) recs.get(i));
			}

			return list;
		}

		public String getDesc() {
			// The cached field is passed as the second argument to readString, and the field is
			// refreshed with the result.
			return (desc = readString("desc", desc)); // 메모설명
		}

		@Override
		public String getCreateIndex1Sql() { // idx-1 인덱스 필드 지정(voteNo)
			// The three index builders cover voteNo, subject and vote1Name, matching the names
			// from getIndexName1 to getIndexName3.
			return "CREATE INDEX [" + getIndexName1() + "] ON [" + getTableName() + "] ( voteNo )";
		}

		public int getOpenClose() {
			return (open0close1 = readInt("open0close1", open0close1)); // open0close1 투표 할지 안 할지 선습
		}

		@Override
		public String getCreateIndex2Sql() { // idx-2 인덱스 필드 지정(subject)
			return "CREATE INDEX [" + getIndexName2() + "] ON [" + getTableName() + "] ( subject )";
		}

		public String getSubject() {
			return (subject = readString("subject", subject)); // 주제
		}

		@Override
		public String getCreateIndex3Sql() { // idx-3 인덱스 필드 지정(vote1Name)
			return "CREATE INDEX [" + getIndexName3() + "] ON [" + getTableName() + "] ( vote1Name )";
		}

		public int getVote1Count() {
			return (vote1Count = readInt("vote1Count", vote1Count)); // 선택1투표수
		}

		public String getVote1Name() {
			return (vote1Name = readString("vote1Name", vote1Name)); // 선택1이름
		}

		public int getVote2Count() {
			return (vote2Count = readInt("vote2Count", vote2Count)); // 선택2투표수
		}

		public String getVote2Name() {
			return (vote2Name = readString("vote2Name", vote2Name)); // 선택2이름
		}

		public int getVoteCount() {
			return (voteCount = readInt("voteCount", voteCount)); // 참여횟수
		}

		public String getVoteNo() {
			return (voteNo = readString("voteNo", voteNo)); // 순번
		}

		@Override
		public String getCreateTableSql() {
			StringBuilder s = new StringBuilder();

			s.append("CREATE TABLE [" + getTableName() + "] ( ");
			s.append("[id] INTEGER PRIMARY KEY, [regTime] TEXT, ");
			// The vote counts, open0close1 and voteCount default to 0 when an insert leaves them
			// out.
			s.append(" [voteNo] TEXT, [subject] TEXT, [vote1Name] TEXT, [vote1Count] INTEGER DEFAULT 0, [vote2Name] TEXT, [vote2Count] INTEGER DEFAULT 0, [desc] TEXT, ");
			s.append("[open0close1] INTEGER DEFAULT 0, [voteCount] INTEGER DEFAULT 0)"); // 필드정의

			return s.toString();
		}

		public void setDesc(String desc) {
			this.desc = desc;
			writeString("desc", this.desc); // 메모설명
		}

		@Override
		public String getTableName() {
			return "DVoteEty";
		}

		public void setOpenClose(int open0close1) {
			this.open0close1 = open0close1;
			writeInt("open0close1", this.open0close1); // open0close1 투표 할지 안 할지 선습
		}

		@Override
		public String[] getColumnNames() {
			// These names must match the CREATE TABLE columns; state, added by addStateColumn, is
			// not among them.
			return new String[] { "id",
					"regTime"
					, "voteNo", "subject", "vote1Name", "vote1Count",
					"vote2Name", "vote2Count", "desc", "open0close1",
					"voteCount"
			};
		}

		public void setSubject(String subject) {
			this.subject = subject;
			writeString("subject", this.subject); // 주제
		}

		public void setVote1Count(int vote1Count) {
			this.vote1Count = vote1Count;
			writeInt("vote1Count", this.vote1Count); // 선택1투표수
		}

		public void setVote1Name(String vote1Name) {
			this.vote1Name = vote1Name;
			writeString("vote1Name", this.vote1Name); // 선택1이름
		}

		public void setVote2Count(int vote2Count) {
			this.vote2Count = vote2Count;
			writeInt("vote2Count", this.vote2Count); // 선택2투표수
		}

		public void setVote2Name(String vote2Name) {
			this.vote2Name = vote2Name;
			writeString("vote2Name", this.vote2Name); // 선택2이름
		}

		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
			writeInt("voteCount", this.voteCount); // 참여횟수
		}

		public void setVoteNo(String voteNo) {
			this.voteNo = voteNo;
			writeString("voteNo", this.voteNo); // 순번
		}
	} // Vote
} // VoteDaoFactory
