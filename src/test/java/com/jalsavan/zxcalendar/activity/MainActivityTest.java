/*
 * Robolectric tests that drive MainActivity and the diary entry screens through clicks and
 * lifecycles, then check the diary table through DiaryDao. They pin down several rules. Three
 * sample diaries are stored for today only once. Back exits only on a second press within the
 * window. DateUtil builds and orders dates by the rules checked here. The browse popup swaps the
 * calendar and notepad views, and each entry screen saves its own diary type.
 */
package com.jalsavan.zxcalendar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;

import com.jalsavan.zxcalendar.CommonStatic;
import com.jalsavan.zxcalendar.R;
import com.jalsavan.zxcalendar.bean.DiaryBean;
import com.jalsavan.zxcalendar.database.DiaryDao;
import com.jalsavan.zxcalendar.fragment.CalendarMainFragment;
import com.jalsavan.zxcalendar.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Today in DateUtil's form, the date on which MainActivity's sample diaries are found.
	 */
	private final String today = DateUtil.getNowDate();

	@Test
	public void startShowsCalendarAndStoresSamplesOnce() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_framelayout) instanceof CalendarMainFragment);
		assertEquals("日历", activity.titleTv.getText().toString());
		assertEquals(View.VISIBLE, activity.listBtn.getVisibility());
		assertEquals(3, calendarRows(activity));
		// A second start must not add the samples again, so today still holds three.
		Robolectric.setupActivity(MainActivity.class);
		List<DiaryBean> all = diaries(today);
		assertEquals(3, all.size());
		for (int i = 0; i < 3; i++) {
			// Rows come in _id order, so types 0, 1 and 2 also fix the order the samples were
			// inserted.
			assertEquals(i, all.get(i).getDiary_type());
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再点击一次退出！", ShadowToast.getTextOfLatestToast());
		// Advancing the clock two seconds ends the window, so the next back only repeats the
		// prompt; the third press, right after, finishes.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dateRules() {
		assertEquals("2016-1-4", DateUtil.getRealDate(2016, 0, 4));
		assertEquals(0, DateUtil.compareDate("2016-1-4", "2016-1-4"));
		// Parts compare as numbers: month 10 minus 9 is 1, so October is later even though "1"
		// sorts before "9" as text.
		assertTrue(DateUtil.compareDate("2016-10-1", "2016-9-30") > 0);
		assertTrue(DateUtil.compareDate("2015-12-31", "2016-1-4") < 0);
		Calendar c = Calendar.getInstance();
		assertEquals(DateUtil.getRealDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)), today);
	}

	@Test
	public void browsePopupSwitchesViewsAndPickedDayListsItsDiaries() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		pick(activity, activity.browseTypeLlyt, R.id.notepad_tv);
		assertEquals("记事本", activity.titleTv.getText().toString());
		assertEquals(3, activity.eventMainFragment.getListAdapter().getCount());
		pick(activity, activity.browseTypeLlyt, R.id.calendar_tv);
		// Month 1 is February in Calendar's counting. 2020 is a leap year, so the 29th exists, and
		// it has no diaries.
		activity.calendarMainFragment.onSelectedDayChange(null, 2020, 1, 29);
		assertEquals("2020-2-29", CommonStatic.curShowDate);
		assertEquals(0, calendarRows(activity));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(((CalendarView) activity.findViewById(R.id.calendar_view)).getDate());
		assertEquals("2020-2-29", DateUtil.getRealDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		c = Calendar.getInstance();
		activity.calendarMainFragment.onSelectedDayChange(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		assertEquals(3, calendarRows(activity));
	}

	@Test
	public void addScreensSaveTheirTypeOnTheGivenDate() {
		List<Class<? extends MemorandumDiaryBaseActivity>> screens = List.of(AddCommonDiaryActivity.class,
				AddSpecialDiaryActivity.class, AddFestivalDiaryActivity.class);
		for (Class<? extends MemorandumDiaryBaseActivity> screen : screens) {
			// Each screen saves on the date passed in the "date" extra, then finishes with
			// RESULT_OK.
			Activity activity = save(screen, new Intent().putExtra("date", "2020-5-6"), "日记");
			assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
			assertTrue(activity.isFinishing());
		}
		List<DiaryBean> saved = diaries("2020-5-6");
		assertEquals(3, saved.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(i, saved.get(i).getDiary_type());
		}
		// A blank title is refused with a toast, and the screen stays open.
		Activity refused = save(AddSpecialDiaryActivity.class, new Intent(), " ");
		assertFalse(refused.isFinishing());
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		// MainActivity never starts in this test, so today has no samples, and zero rows shows
		// that the refused save stored nothing.
		assertEquals(0, diaries(today).size());
	}

	@Test
	public void memorandumSavesOnTodayAndCalendarListsIt() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		pick(main, main.addBtn, R.id.memorandum_tv);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		save(AddCommonDiaryActivity.class, started.intent, "备忘");
		// Hands the entry screen's RESULT_OK back to the main screen before the calendar list is
		// counted.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals(4, diaries(today).size());
		assertEquals(4, calendarRows(main));
	}

	private void pick(MainActivity activity, View opener, int item) {
		// The opener shows a popup: addBtn's is morePopupWindow, and any other opener's is
		// browsePopupWindow.
		opener.performClick();
		View popup = (opener == activity.addBtn ? activity.morePopupWindow : activity.browsePopupWindow).getContentView();
		popup.findViewById(item).performClick();
		// Runs the work the click posted to the main looper before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private Activity save(Class<? extends MemorandumDiaryBaseActivity> screen, Intent intent, String title) {
		// setup() runs create, start and resume, so the title field and save button exist.
		MemorandumDiaryBaseActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
		activity.titleEt.setText(title);
		activity.findViewById(R.id.save_btn).performClick();
		return activity;
	}

	private List<DiaryBean> diaries(String date) {
		DiaryDao dao = new DiaryDao(RuntimeEnvironment.getApplication());
		List<DiaryBean> list = dao.getDiaryByDate(date);
		dao.close();
		return list;
	}

	private int calendarRows(MainActivity activity) {
		// Counts the titles that CalendarMainFragment put in diary_lv for curShowDate.
		return ((ListView) activity.findViewById(R.id.diary_lv)).getAdapter().getCount();
	}
}
