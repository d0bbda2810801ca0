/*
 * Diary entry screen whose constructor fixes diaryType at 0 for saving.
 */
package com.jalsavan.zxcalendar.activity;

/**
 * 普通日记
 * */
public class AddCommonDiaryActivity extends MemorandumDiaryBaseActivity {
	public AddCommonDiaryActivity() {
		diaryType = 0;
	}
}
