/*
 * Diary entry screen whose constructor fixes diaryType at 2 for saving.
 */
package com.jalsavan.zxcalendar.activity;

/**
 * 节日提醒
 * */
public class AddFestivalDiaryActivity extends MemorandumDiaryBaseActivity {
	public AddFestivalDiaryActivity() {
		diaryType = 2;
	}
}
