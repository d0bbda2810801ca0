/*
 * Diary entry screen whose constructor fixes diaryType at 1 for saving.
 */
package com.jalsavan.zxcalendar.activity;

/**
 * 重要记事
 * */
public class AddSpecialDiaryActivity extends MemorandumDiaryBaseActivity {
	public AddSpecialDiaryActivity() {
		diaryType = 1;
	}
}
