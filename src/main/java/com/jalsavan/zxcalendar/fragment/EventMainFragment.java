/*
 * Lists every stored diary, oldest insert first. Each row shows the diary's title on the first
 * line and its begin date and time on the second.
 */
package com.jalsavan.zxcalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.jalsavan.zxcalendar.bean.DiaryBean;
import com.jalsavan.zxcalendar.database.DiaryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 记事本: every diary, with its title and its begin date and time.
 */
public class EventMainFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateFragment();
	}

	public void updateFragment() {
		// Re-reads the whole table on each call and replaces the adapter, so a refresh shows new
		// rows.
		DiaryDao dao = new DiaryDao(getActivity());
		List<DiaryBean> diaries = dao.getAllDiary();
		dao.close();
		List<String> rows = new ArrayList<String>();
		for (DiaryBean bean : diaries) {
			rows.add(bean.getDiary_title() + "\n" + bean.getBegin_date() + " " + bean.getBegin_time());
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
	}
}
