/*
 * Maps rows of the SQLite "schedule" table to objects and also runs the queries on that table
 * against a database handle the caller passes in. selectAll and selectBefore build one record per
 * row through the Cursor constructor. insert, update and deleteByJobName write, and exists checks
 * for a row by job name and task. Apart from update, which writes this instance's jobTime, regTime
 * and param, the database methods use only their arguments and never read the instance fields.
 */
package app.job.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String LOG_TAG = "ScheduleEntity : kscho";

    public static int TASK_TYPE_0 = 0;
    public static int TASK_TYPE_1 = 1;
    public static int TASK_TYPE_2 = 2;
    public static int TASK_TYPE_3 = 3;

    public static final String TABLE_NAME = "schedule";
    /**
     * id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so insert can leave it out and
     * the database assigns it.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE ["
            + TABLE_NAME + "] ( [id] INTEGER PRIMARY KEY, [jobName] TEXT, [task] INTEGER, "
            + "[jobTime] TEXT, [regTime] TEXT, [param] TEXT)";

    public static String[] COLUMNS = {"id", "jobName", "task", "jobTime", "regTime", "param"};
    public static String[] ID_COLUMN = {"id"};

    private int id;
    private String jobName;
    private int task;
    private String jobTime;
    private String regTime;
    private String param;

    public ScheduleRecord() {
        // default constructor
    }

    /**
     * Reads each column by name, so the cursor must be positioned on a row and its projection must
     * include all six COLUMNS; a missing column gives index -1.
     */
    public ScheduleRecord(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("id"));
        this.task = cursor.getInt(cursor.getColumnIndex("task"));
        this.jobName = cursor.getString(cursor.getColumnIndex("jobName"));
        this.jobTime = cursor.getString(cursor.getColumnIndex("jobTime"));
        this.regTime = cursor.getString(cursor.getColumnIndex("regTime"));
        this.param = cursor.getString(cursor.getColumnIndex("param"));
    }

    public ScheduleRecord(String jobName, int taskType, String jobTime, String regTime) {
        this.jobName = jobName;
        this.task = taskType;
        this.jobTime = jobTime;
        this.regTime = regTime;
    }

    /**
     * Walks the cursor from its current position to the end, so a fresh query cursor yields every
     * row; the caller still closes it.
     */
    private ArrayList<ScheduleRecord> readList(Cursor cursor) {
        ArrayList<ScheduleRecord> items = new ArrayList<ScheduleRecord>();
        while (cursor.moveToNext()) {
            items.add(new ScheduleRecord(cursor));
        }
        return items;
    }

    /**
     * Deletes every row with this job name whatever its task, and returns how many rows were
     * removed.
     */
    public int deleteByJobName(SQLiteDatabase db, String jobName) {
        return db.delete(TABLE_NAME, "jobName = ?", new String[]{jobName});
    }

    public int getId() {
        return this.id;
    }

    public String getJobName() {
        return this.jobName;
    }

    public String getJobTime() {
        return this.jobTime;
    }

    public String getParam() {
        return this.param;
    }

    public String getRegTime() {
        return this.regTime;
    }

    public ArrayList<ScheduleRecord> selectAll(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
        ArrayList<ScheduleRecord> records = readList(cursor);
        cursor.close();
        return records;
    }

    public ArrayList<ScheduleRecord> selectBefore(SQLiteDatabase db, String now) {

        // The comparison is on TEXT and so is lexicographic: jobTime and now must share a format
        // whose string order matches time order, such as fixed-width fields with the largest unit
        // first.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, "jobTime <= ?", new String[]{now}, null, null, null);
        ArrayList<ScheduleRecord> records = readList(cursor);
        cursor.close();
        return records;
    }

    public int getTask() {
        return this.task;
    }

    public boolean insert(SQLiteDatabase db, String jobName, int task, String jobTime, String regTime, String param) {
        ContentValues values = new ContentValues();

        values.put("task", task);
        values.put("jobName", jobName);
        values.put("jobTime", jobTime);
        values.put("regTime", regTime);
        values.put("param", param);

        // SQLiteDatabase.insert returns -1 on failure, otherwise the new row id.
        return db.insert(TABLE_NAME, null, values) != -1;
    }

    public boolean exists(SQLiteDatabase db, String jobName, int task) {
        // The task is bound as its decimal string, e.g. 2 becomes "2"; only the id column is
        // fetched because just the row count matters.
        Cursor cursor = db.query(TABLE_NAME, ID_COLUMN, "jobName = ? and task = ?", new String[]{jobName, String.valueOf(task)}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setTask(int task) {
        this.task = task;
    }

    /**
     * Every row matching both jobName and task is changed; task is rewritten with the value it was
     * matched on and jobName is left as is. Returns false when no row matched.
     */
    public boolean update(SQLiteDatabase db, String jobName, int task) {
        ContentValues values = new ContentValues();

        values.put("task", task);
        values.put("jobTime", this.jobTime);
        values.put("regTime", this.regTime);
        values.put("param", this.param);

        return db.update(TABLE_NAME, values, "jobName = ? and task = ?",
                new String[]{jobName, String.valueOf(task)}) > 0;
    }
}
