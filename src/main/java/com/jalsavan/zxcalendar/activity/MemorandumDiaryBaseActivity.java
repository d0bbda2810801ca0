/*
 * Runs an editor screen that validates a title and inserts one DiaryBean of the current diaryType
 * through DiaryDao, then reports RESULT_OK and closes. initViews hides the address and remark
 * fields for type 0, and the save button calls saveDiary.
 */
package com.jalsavan.zxcalendar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsavan.zxcalendar.R;
import com.jalsavan.zxcalendar.bean.DiaryBean;
import com.jalsavan.zxcalendar.database.DiaryDao;
import com.jalsavan.zxcalendar.util.DateUtil;

/**
 * 记事日记
 * */
public class MemorandumDiaryBaseActivity extends BaseActivity{
	/** 0 common, 1 special, 2 festival, as in MainActivity's samples. */
	protected int diaryType;

	protected EditText titleEt;
	protected EditText contentEt;
	protected EditText addrEt;
	protected EditText remarkEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_diary_layout);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleEt = (EditText) findViewById(R.id.title_et);
		contentEt = (EditText) findViewById(R.id.content_et);
		addrEt = (EditText) findViewById(R.id.addr_et);
		remarkEt = (EditText) findViewById(R.id.remark_et);
		// diaryType must hold its value before initViews runs; if nothing assigns it, it is 0 and
		// these fields are hidden.
		if (diaryType == 0) {
			addrEt.setVisibility(View.GONE);
			remarkEt.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveDiary();
			}
		});
	}

	/**
	 * The diary begins on the "date" extra, or today when there is none.
	 */
	protected void saveDiary() {
		String title = titleEt.getText().toString().trim();
		// If the title is empty after trimming, the save stops with a toast; nothing is written
		// and the screen stays open.
		if (title.length() == 0) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			return;
		}
		String str = DateUtil.getCurrentTime();
		String date = getIntent().getStringExtra("date");
		DiaryBean bean = new DiaryBean();
		bean.setDiary_title(title);
		bean.setDiary_content(contentEt.getText().toString());
		bean.setDiary_type(diaryType);
		bean.setIsAlert(0);
		bean.setAlert_date_time(str);
		// Only the begin date can come from the caller; the begin time and the alert timestamp are
		// always the moment of saving.
		bean.setBegin_date(date == null ? str.split(" ")[0] : date);
		bean.setBegin_time(str.split(" ")[1]);
		bean.setEnd_date("");
		bean.setEnd_time("");
		// Hidden fields are still read, so a type 0 diary stores whatever text they hold.
		bean.setDiary_addr(addrEt.getText().toString());
		bean.setDiary_image("");
		bean.setDiary_photo("");
		bean.setDiary_remark(remarkEt.getText().toString());

		DiaryDao dDao = new DiaryDao(this);
		dDao.insertDiary(bean);
		dDao.close();
		// RESULT_OK lets a caller such as MainActivity refresh its current fragment.
		setResult(RESULT_OK);
		finish();
	}
}
