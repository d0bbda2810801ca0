/*
 * Shows a month CalendarView and, beneath it, the titles of the diaries whose begin date is the
 * selected day. The selected day lives in CommonStatic.curShowDate, where it is shared beyond this
 * fragment. The first load and each tapped day both go through updateMainFragment(String), which
 * stores the date, moves the calendar and refreshes the list.
 */
package com.jalsavan.zxcalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import com.jalsavan.zxcalendar.CommonStatic;
import com.jalsavan.zxcalendar.R;
import com.jalsavan.zxcalendar.bean.DiaryBean;
import com.jalsavan.zxcalendar.database.DiaryDao;
import com.jalsavan.zxcalendar.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar on CommonStatic.curShowDate, and the titles of that day's diaries under it.
 */
public class CalendarMainFragment extends Fragment implements CalendarView.OnDateChangeListener {
	protected CalendarView calendarView;
	protected ListView diaryLv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar_main_layout, container, false);
		calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
		diaryLv = (ListView) view.findViewById(R.id.diary_lv);
		calendarView.setOnDateChangeListener(this);
		// curShowDate must already hold a date in DateUtil's form, because the string overload
		// splits it.
		updateMainFragment(CommonStatic.curShowDate);
		return view;
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		// CalendarView months count from 0; getRealDate adds 1, so (2020, 1, 29) becomes
		// "2020-2-29".
		updateMainFragment(DateUtil.getRealDate(year, month, dayOfMonth));
	}

	/**
	 * Shows date, in DateUtil's form, and its diaries.
	 */
	public void updateMainFragment(String date) {
		CommonStatic.curShowDate = date;
		// "2020-2-29" splits into 2020, 2 and 29. The month is lowered back to 1 for Calendar, and
		// the time of day stays the current one.
		String[] parts = date.split("-");
		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		calendarView.setDate(c.getTimeInMillis());
		updateMainFragment();
	}

	public void updateMainFragment() {
		// A new DAO is opened on each call and closed before the adapter is built.
		DiaryDao dao = new DiaryDao(getActivity());
		List<DiaryBean> diaries = dao.getDiaryByDate(CommonStatic.curShowDate);
		dao.close();
		List<String> titles = new ArrayList<String>();
		for (DiaryBean bean : diaries) {
			titles.add(bean.getDiary_title());
		}
		diaryLv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}
}
