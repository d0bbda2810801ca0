/*
 * Holds one diary, with one field per column of the diary table. DiaryDao fills every field from a
 * cursor row. When inserting, it writes back every field but id, so the table assigns id. Dates
 * and times are kept as strings, and begin_date is matched by exact text against DateUtil's form.
 */
package com.jalsavan.zxcalendar.bean;

/**
 * One diary, a row of the diary table.
 */
public class DiaryBean {
	/**
	 * Set from the _id column; insertDiary never writes it.
	 */
	private int id;
	private String diary_title;
	private String diary_content;
	/**
	 * 0, 1 or 2, as fixed by AddCommonDiaryActivity, AddSpecialDiaryActivity and
	 * AddFestivalDiaryActivity.
	 */
	private int diary_type;
	/**
	 * Stored as an INTEGER column, not a boolean.
	 */
	private int isAlert;
	private String alert_date_time;
	/**
	 * Must be in DateUtil's form, such as "2016-1-4", or getDiaryByDate will not find the row;
	 * "2016-01-04" does not match.
	 */
	private String begin_date;
	private String begin_time;
	private String end_date;
	private String end_time;
	private String diary_addr;
	private String diary_image;
	private String diary_photo;
	private String diary_remark;

	public void setId(int id) {
		this.id = id;
	}

	public String getDiary_title() {
		return diary_title;
	}

	public void setDiary_title(String diary_title) {
		this.diary_title = diary_title;
	}

	public String getDiary_content() {
		return diary_content;
	}

	public void setDiary_content(String diary_content) {
		this.diary_content = diary_content;
	}

	public int getDiary_type() {
		return diary_type;
	}

	public void setDiary_type(int diary_type) {
		this.diary_type = diary_type;
	}

	public int getIsAlert() {
		return isAlert;
	}

	public void setIsAlert(int isAlert) {
		this.isAlert = isAlert;
	}

	public String getAlert_date_time() {
		return alert_date_time;
	}

	public void setAlert_date_time(String alert_date_time) {
		this.alert_date_time = alert_date_time;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getDiary_addr() {
		return diary_addr;
	}

	public void setDiary_addr(String diary_addr) {
		this.diary_addr = diary_addr;
	}

	public String getDiary_image() {
		return diary_image;
	}

	public void setDiary_image(String diary_image) {
		this.diary_image = diary_image;
	}

	public String getDiary_photo() {
		return diary_photo;
	}

	public void setDiary_photo(String diary_photo) {
		this.diary_photo = diary_photo;
	}

	public String getDiary_remark() {
		return diary_remark;
	}

	public void setDiary_remark(String diary_remark) {
		this.diary_remark = diary_remark;
	}
}
