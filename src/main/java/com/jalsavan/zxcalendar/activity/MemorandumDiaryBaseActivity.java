package com.jalsavan.zxcalendar.activity;

/**
 * 记事日记
 * */
public class MemorandumDiaryBaseActivity extends BaseActivity{
}
