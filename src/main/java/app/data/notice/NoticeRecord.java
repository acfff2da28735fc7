/*
 * DbRecord subclass for the notice columns. The fields cache each column: the getters refresh a
 * field from the attached cursor when there is one, and the setters store the field and also pass
 * the value to DbRecord's put methods, so the same setter calls fill insert values or build a
 * where, order or group clause depending on the constructor mode. The name, memo, group and date
 * methods are aliases over the same columns.
 */
package app.data.notice;

import android.database.Cursor;

public abstract class NoticeRecord extends DbRecord {

  private static final long serialVersionUID2 = 2414280478177128677L;

  /**
   * Fallback values used by the getters when no cursor is attached.
   */
  protected int id;
  protected String title;
  protected String subTitle;
  protected String rightTitle;
  protected int type;
  protected int state;
  protected String regDate;
  protected String regTime;

  public NoticeRecord() {
    super();
  }

  public NoticeRecord(Cursor cursor) {
    super(cursor);
  }

  public NoticeRecord(Cursor cursor, boolean useValues) {
    super(cursor, useValues);
  }

  public NoticeRecord(int type) {
    super(type);
  }

  /**
   * With a cursor the current row's value overwrites the field and is returned; without one the
   * field is returned unchanged, so after clearCursor the last read value remains.
   */
  public int getId() {
    return (id = getInt("id", id));
  }

  public String getRegDate() {
    return (regDate = getString("regDate", regDate));
  }

  public String getRegTime() {
    return (regTime = getString("regTime", regTime));
  }

  public String getRightTitle() {
    return (rightTitle = getString("rightTitle", rightTitle));
  }

  public int getState() {
    return (state = getInt("state", state));
  }

  public String getSubTitle() {
    return (subTitle = getString("subTitle", subTitle));
  }

  public String getTitle() {
    return (title = getString("title", title));
  }

  public int getType() {
    return (type = getInt("type", type));
  }

  /**
   * On a MODE_WHERE record, setType(2) followed by setState(1) builds "type = ? and state = ?"
   * with arguments "2" and "1".
   */
  public void setId(int id) {
    this.id = id;
    putInt("id", id);
  }

  public void setRegDate(String regDate) {
    this.regDate = regDate;
    putString("regDate", regDate);
  }

  public void setRegTime(String regTime) {
    this.regTime = regTime;
    putString("regTime", regTime);
  }

  public void setRightTitle(String rightTitle) {
    this.rightTitle = rightTitle;
    putString("rightTitle", rightTitle);
  }

  public void setState(int state) {
    this.state = state;
    putInt("state", state);
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
    putString("subTitle", subTitle);
  }

  public void setTitle(String title) {
    this.title = title;
    putString("title", title);
  }

  public void setType(int type) {
    this.type = type;
    putInt("type", type);
  }

  // The contacts book keeps a name in title, a memo in subTitle, a group (company) in rightTitle
  // and the saved time in regDate.
  public String getName() {
    return getTitle();
  }

  public void setName(String name) {
    setTitle(name);
  }

  public String getMemo() {
    return getSubTitle();
  }

  public void setMemo(String memo) {
    setSubTitle(memo);
  }

  public String getGroup() {
    return getRightTitle();
  }

  public void setGroup(String group) {
    setRightTitle(group);
  }

  /**
   * setCompany and setGroup both write rightTitle, so the last call wins.
   */
  public void setCompany(String company) {
    setRightTitle(company);
  }

  public String getDate() {
    return getRegDate();
  }

  /**
   * Stores into regDate, the same column getDate reads.
   */
  public void setTime(String time) {
    setRegDate(time);
  }
}
