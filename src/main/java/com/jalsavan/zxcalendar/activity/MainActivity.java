/*
 * Hosts the app's main screen: a title bar with buttons and a frame that shows either a calendar
 * fragment or an event fragment. On creation it sets CommonStatic.curShowDate to today, shows the
 * calendar fragment, calls CommonStatic.openAdvert and seeds three sample diary rows if the
 * database is empty. Two popups drive the screen: one switches the shown fragment and updates
 * curType, and the other opens diary-entry screens by request code. onActivityResult reads those
 * codes back to tell the matching fragment to reload, and the back key needs two presses within
 * two seconds to close the screen.
 */
package com.jalsavan.zxcalendar.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsavan.zxcalendar.CommonStatic;
import com.jalsavan.zxcalendar.R;
import com.jalsavan.zxcalendar.bean.DiaryBean;
import com.jalsavan.zxcalendar.database.DiaryDao;
import com.jalsavan.zxcalendar.fragment.CalendarMainFragment;
import com.jalsavan.zxcalendar.fragment.EventMainFragment;
import com.jalsavan.zxcalendar.util.DateUtil;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message code that myHandler handles to clear isExit once the two-second back-press window
	 * ends.
	 */
	private static final int EXIT_CODE = 10;
	protected RelativeLayout topRlyt;
	protected RelativeLayout contentLayout;
	protected Button addBtn;
	protected Button listBtn;
	protected TextView titleTv;
	protected LinearLayout browseTypeLlyt;
	protected View arrowView;
	protected FrameLayout mainFramelayout;

	protected PopupWindow browsePopupWindow;
	protected PopupWindow morePopupWindow;

	protected CalendarMainFragment calendarMainFragment;
	protected EventMainFragment eventMainFragment;
	
	/**
	 * Holds the title label "日历" or "记事本"; refreshUI checks it to pick which fragment to reload.
	 */
	protected String curType;
	
	/**
	 * Set by the first back press and cleared by the delayed EXIT_CODE message; while true, a
	 * second press closes the activity.
	 */
	private boolean isExit=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		// Set before any add screen opens, because the popup items pass CommonStatic.curShowDate
		// as the "date" extra.
		CommonStatic.curShowDate = DateUtil.getNowDate();
		curType = "日历";
		calendarMainFragment=getCalendarMainFragment();
		initMainContentFragment(calendarMainFragment);
        CommonStatic.openAdvert(MainActivity.this);
        initDataBase();
	}

	/**
	 * Seeds the diary table only when DiaryDao reports no data, so later launches add no
	 * duplicates. Each of the three entries takes begin date and time from one timestamp string
	 * split on its first space, so getCurrentTime must return text with a space or index 1 throws.
	 * The DAO is closed in both branches.
	 */
	private void initDataBase() {
		DiaryDao dDao = new DiaryDao(this);
		if (!dDao.isExistData()) {
			String str = DateUtil.getCurrentTime();
			// 普通日记
			DiaryBean commonBean = new DiaryBean();
			commonBean.setDiary_title("普通日记");
			commonBean
					.setDiary_content("普通日记简单便捷地记录生活中的点点滴滴。");
			// Diary types run 0, 1 and 2 across the three seeded rows, one per kind of entry the
			// add popup offers.
			commonBean.setDiary_type(0);
			commonBean.setIsAlert(0);
			commonBean.setAlert_date_time(str);
			commonBean.setBegin_date(str.split(" ")[0]);
			commonBean.setBegin_time(str.split(" ")[1]);
			commonBean.setEnd_date("");
			commonBean.setEnd_time("");

			commonBean.setDiary_addr("");
			commonBean.setDiary_image("");
			commonBean.setDiary_photo("");
			commonBean.setDiary_remark("");

			dDao.insertDiary(commonBean);
			// 重要事件
			DiaryBean specialBean = new DiaryBean();
			specialBean.setDiary_title("重要记事");
			specialBean
					.setDiary_content("重要记事用于记录生活中一些比较重要或是难忘的瞬间，可以通过图片、语音、定位等不同方式来记录。");
			specialBean.setDiary_type(1);
			specialBean.setIsAlert(0);
			specialBean.setAlert_date_time(str);
			specialBean.setBegin_date(str.split(" ")[0]);
			specialBean.setBegin_time(str.split(" ")[1]);
			specialBean.setEnd_date("");
			specialBean.setEnd_time("");

			specialBean.setDiary_addr("青石市河西区柳巷路口");
			specialBean.setDiary_image("");
			specialBean.setDiary_photo("");
			specialBean.setDiary_remark("你还在等什么？快来写下您的点点滴滴吧。");

			dDao.insertDiary(specialBean);
			// 节日提醒
			DiaryBean alertBean = new DiaryBean();
			alertBean.setDiary_title("节日提醒");
			alertBean.setDiary_content("生日快乐");
			alertBean.setDiary_type(2);
			alertBean.setIsAlert(0);
			alertBean.setAlert_date_time(str);
			alertBean.setBegin_date(str.split(" ")[0]);
			alertBean.setBegin_time(str.split(" ")[1]);
			alertBean.setEnd_date("");
			alertBean.setEnd_time("");

			alertBean.setDiary_addr("青石市河西区柳巷路口");
			alertBean.setDiary_image("");
			alertBean.setDiary_photo("");
			alertBean
					.setDiary_remark("节日提醒，可以设置节日日期与时间，为您记下生活中的每一个感动瞬间。");

			dDao.insertDiary(alertBean);
		}
		dDao.close();
	}

	@Override
	protected void initViews() {
		super.initViews();
		topRlyt = (RelativeLayout) findViewById(R.id.top_rlyt);
		contentLayout = (RelativeLayout) findViewById(R.id.content_llyt);
		addBtn = (Button) findViewById(R.id.add_btn);
		listBtn = (Button) findViewById(R.id.list_btn);
		titleTv = (TextView) findViewById(R.id.title_tv);
		browseTypeLlyt = (LinearLayout) findViewById(R.id.browse_type_llyt);
		arrowView = findViewById(R.id.arrow_view);
		// Hands listBtn to CommonStatic.setShowWallBtn, which runs before initListeners adds this
		// activity as the button's click listener.
		CommonStatic.setShowWallBtn(listBtn);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		addBtn.setOnClickListener(this);
		browseTypeLlyt.setOnClickListener(this);
		listBtn.setOnClickListener(this);
	}

	/**
	 * Always builds a new CalendarMainFragment and stores it in the field, so reselecting the
	 * calendar gives a fresh instance and onActivityResult talks to the latest one.
	 */
	protected CalendarMainFragment getCalendarMainFragment(){
		calendarMainFragment=new CalendarMainFragment();
		return calendarMainFragment;
	}
	
	/**
	 * Creates the event fragment only on first use and returns the cached instance after that,
	 * unlike the calendar getter.
	 */
	protected EventMainFragment getEventMainFragment(){
		if(eventMainFragment==null){
			eventMainFragment=new EventMainFragment();
		}
		return eventMainFragment;
	}
	
	/**
	 * Replaces whatever is in main_framelayout and pushes the change onto the back stack.
	 * commitAllowingStateLoss lets the commit run even after the activity state has been saved,
	 * where commit would throw.
	 */
	protected void initMainContentFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.main_framelayout, fragment);
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Builds a popup from the given layout and wires item clicks by matching the layout id, so any
	 * other layout gets no listeners. When isArrow is true, showing rotates arrowView from 0 to
	 * 180 degrees around its centre over 200 ms and dismissing rotates it back. setFillAfter keeps
	 * the arrow at its end angle between the two calls.
	 */
	private PopupWindow getTypePopupWindow(int layoutResId, final boolean isArrow) {
		View popupView = inflater.inflate(layoutResId, null);

		PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {
			@Override
			public void showAtLocation(View parent, int gravity, int x, int y) {
				super.showAtLocation(parent, gravity, x, y);
				if (isArrow) {
					Animation animation = new RotateAnimation(0f, 180f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(200);
					animation.setFillAfter(true);
					arrowView.startAnimation(animation);
				}
			}

			@Override
			public void dismiss() {
				super.dismiss();
				if (isArrow) {
					Animation animation = new RotateAnimation(180f, 0f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(200);
					animation.setFillAfter(true);
					arrowView.startAnimation(animation);
				}
			}
		};

		// Each browse item dismisses the popup through the browsePopupWindow field, so it depends
		// on onClick having stored this window there first.
		if (layoutResId == R.layout.ui_browse_type_popup_window) {
			popupView.findViewById(R.id.calendar_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							browsePopupWindow.dismiss();
							curType = "日历";
							titleTv.setText(curType);
							calendarMainFragment=getCalendarMainFragment();
							initMainContentFragment(calendarMainFragment);
						}
					});

			popupView.findViewById(R.id.notepad_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
									browsePopupWindow.dismiss();
									curType = "记事本";
									titleTv.setText(curType);
									eventMainFragment=getEventMainFragment();
									initMainContentFragment(eventMainFragment);
						}
					});
		}

		// The request codes 2, 3, 4 and 5 sent here are the ones onActivityResult maps to
		// refreshUI.
		if (layoutResId == R.layout.ui_more_operate_popup_window) {
			popupView.findViewById(R.id.common_diary_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							morePopupWindow.dismiss();
							Intent intent = new Intent(MainActivity.this,
									AddCommonDiaryActivity.class);
							intent.putExtra("date", CommonStatic.curShowDate);
							startActivityForResult(intent, 2);
						}
					});
			popupView.findViewById(R.id.special_diary_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							morePopupWindow.dismiss();
							Intent intent = new Intent(MainActivity.this,
									AddSpecialDiaryActivity.class);
							intent.putExtra("date", CommonStatic.curShowDate);
							startActivityForResult(intent, 3);
						}
					});
			popupView.findViewById(R.id.festival_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							morePopupWindow.dismiss();
							Intent intent = new Intent(MainActivity.this,
									AddFestivalDiaryActivity.class);
							intent.putExtra("date", CommonStatic.curShowDate);
							startActivityForResult(intent, 4);
						}
					});
			// Unlike the other three items, this one sends no "date" extra.
			popupView.findViewById(R.id.memorandum_tv)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							morePopupWindow.dismiss();
							Intent intent = new Intent(MainActivity.this,
									AddCommonDiaryActivity.class);
							startActivityForResult(intent, 5);
						}
					});
		}

		// A background drawable together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopDown_Center);

		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_btn) {
			// A new popup is built on every press, so isShowing is checked on the instance just
			// created.
			morePopupWindow = getTypePopupWindow(
					R.layout.ui_more_operate_popup_window, false);
			if (morePopupWindow.isShowing()) {
				morePopupWindow.dismiss();
			} else {
				int[] location = new int[2];
				addBtn.getLocationOnScreen(location);
				// Anchors at top-right with y just under the button's content: for a button whose
				// top is at screen y 100, with height 60 and top padding 8, y = 100 + 60 - 8 =
				// 152.
				morePopupWindow.showAtLocation(addBtn, Gravity.TOP|Gravity.RIGHT, location[0]-morePopupWindow.getWidth(), location[1]+addBtn.getHeight()-addBtn.getPaddingTop());
			}
		} else if (id == R.id.browse_type_llyt) {
			browsePopupWindow = getTypePopupWindow(
					R.layout.ui_browse_type_popup_window, true);
			if (browsePopupWindow.isShowing()) {
				browsePopupWindow.dismiss();
			} else {
				int[] location = new int[2];
				browseTypeLlyt.getLocationOnScreen(location);
				// Centres the popup horizontally and places it 20 px below the bar: with the bar
				// top at 50 and height 80, y = 50 + 80 + 20 = 150.
				browsePopupWindow.showAtLocation(browseTypeLlyt,
						Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, location[1]+browseTypeLlyt.getHeight()+20);
			}
		} else if (id == R.id.list_btn) {
			CommonStatic.openAZW(MainActivity.this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				String date = data.getStringExtra("DATE");
				calendarMainFragment.updateMainFragment(date);
			}else if (requestCode == 2) {
				refreshUI();
			}else if (requestCode == 3) {
				refreshUI();
			}else if (requestCode == 4) {
				refreshUI();
			}else if (requestCode == 5) {
				refreshUI();
			}else if (requestCode == 6) {
				calendarMainFragment.updateMainFragment();
			}else if (requestCode == 7) {
				eventMainFragment.updateFragment();
			}
		}
	}
	
	/**
	 * Any curType other than "日历" is treated as the event view and goes to eventMainFragment.
	 */
	private void refreshUI(){
		if(curType.equals("日历")){
			calendarMainFragment.updateMainFragment();
		}else{
			eventMainFragment.updateFragment();
		}
	}
	
	/**
	 * Runs on the thread that created the activity, so the isExit reset happens on the same thread
	 * as the key handling.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXIT_CODE:
				isExit=false;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isReturn=true;
			exit();
		}
		return isReturn;
	}
	
	/**
	 * First press: sets isExit, shows the toast and posts EXIT_CODE after 2000 ms. A press before
	 * that message arrives finds isExit true, calls CommonStatic.exitAdvert and finishes. After
	 * the message, the next press starts the cycle again.
	 */
	public void exit(){
		if (!isExit) {  
	        isExit = true;  
	        Toast.makeText(getApplicationContext(), "再点击一次退出！", Toast.LENGTH_SHORT).show();  
	        myHandler.sendEmptyMessageDelayed(EXIT_CODE, 2000);  
	    } else {  
            CommonStatic.exitAdvert(getApplicationContext());  
            finish();  
        }  
	}
	
}
