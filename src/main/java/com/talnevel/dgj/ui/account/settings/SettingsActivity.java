/*
 * Runs the account settings screen: gesture-lock switches, entries to the password and
 * privacy-policy screens, logout, and a hidden device-type toggle. The gesturePwdEnabled field
 * mirrors the stored gesture-lock flag. It is set in initViews, set by onActivityResult when
 * SetGesturesPwdActivity returns, and cleared by resetGesturePwd. The trail switch only persists
 * changes while that field is true. Every view lookup goes through findCachedViewById, which
 * memoizes findViewById results in viewCache.
 */
package com.talnevel.dgj.ui.account.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.talnevel.dgj.App;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.password.ModifyLoginPasswordActivity;
import com.talnevel.dgj.ui.account.password.SetGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.VerifyGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.dgj.widget.IosSwitchView;
import com.talnevel.sxzfzs.R;

import app.ui.attrs.ViewIds;
import config.AppConfig;
import config.CacheKeys;
import app.core.UserPrefs;
import dialog.DialogUtils;
import app.ui.helpers.ViewExtKt;

import cache.CacheManager;
import java.util.Arrays;
import app.webbridge.WebUrls;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;

/**
 * Description: 设置界面 <br>
 * 点击[退出登录]按钮后，走登出逻辑 <br>
 * 连续点击[版本号]后，显示[开发设备]或[正式设备]，并可切换设备类型
 */
public final class SettingsActivity extends UenBaseActivity implements View.OnClickListener {
	/**
	 * Tags the gesture-setup launch so that onActivityResult can tell its result apart from
	 * others.
	 */
	private final static int REQUEST_CODE_GESTURE = 0;
	/**
	 * True only while a gesture lock is stored as on. Both trail-switch callbacks check it before
	 * they write preferences.
	 */
	public boolean gesturePwdEnabled;

	/* 1秒内连续点击5次，打开设备类型（开发/正式）的选项框 */
	public final int tapCount = 5;
	public final int tapWindowMillis = 1000;
	/**
	 * Holds the timestamps of the last tapCount version taps, oldest first. It starts as all
	 * zeros.
	 */
	public long[] mHits = new long[tapCount];

	/* 设置标题与版本号 */
	@Override
	@SuppressLint("SetTextI18n")
	public void readIntentExtras() {
		TextView tvCenter = (TextView) findCachedViewById(ViewIds.tvCenter);
		tvCenter.setText("设置");
		TextView tvVersion = (TextView) findCachedViewById(ViewIds.tvVersion);
		// Shows the version name prefixed with "v".
		tvVersion.setText("v" + AppConfig.INSTANCE.getVersionName());
	}


	@Override
	public void initViews() {
		/* [修改手势密码]项监听 */
		TextView tvModifyGesturePwd = (TextView) findCachedViewById(ViewIds.tvModifyGesturePwd);
		tvModifyGesturePwd.setOnClickListener(this);

		/* [修改登录密码]项监听 */
		TextView tvModifyLoginPwd = (TextView) findCachedViewById(ViewIds.tvModifyLoginPwd);
		tvModifyLoginPwd.setOnClickListener(this);

		/* [退出登录]按钮监听 */
		Button btLogout = (Button) findCachedViewById(ViewIds.btLogout);
		btLogout.setOnClickListener(this);

		/* [版本号]点击事件监听 */
		TextView tvVersion = (TextView) findCachedViewById(ViewIds.tvVersion);
		tvVersion.setOnClickListener(this);

		// This lookup and the privacy-policy lookup are null-checked because findViewById returns
		// null when the layout lacks the id. A null view then never matches in onClick.
		TextView tvWithdrawalPwd = (TextView) findCachedViewById(ViewIds.tvWithdrawalPwd);
		if (tvWithdrawalPwd != null)
			tvWithdrawalPwd.setOnClickListener(this);

		TextView tvBusinessRule = (TextView) findCachedViewById(ViewIds.tvPrivacyPolicy);
		if (tvBusinessRule != null)
			tvBusinessRule.setOnClickListener(this);

		/* [开启手势密码]切换按钮 */
		IosSwitchView ivGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.gesturePwd);
		// On switch-off, all gesture state is cleared through resetGesturePwd. On switch-on, only
		// the trail flag is written and the setup screen is launched with from=setGesture. The
		// lock flag itself is stored in onActivityResult, and only when the setup screen returns
		// RESULT_OK.
		ivGesturePwd.setOnStateChangedListener(new IosSwitchView.OnStateChangedListener() {
			@Override
			public void onSwitchOff(IosSwitchView view) {
				SettingsActivity.this.resetGesturePwd();
			}

			@Override
			public void onSwitchOn(IosSwitchView view) {
				UserPrefs.setGestureTrailOn(getApplicationContext(), true);
				IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
				ivShowGesturePwd.setOpened(true);
				IosSwitchView ivGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.gesturePwd);
				ivGesturePwd.setOpened(true);
				AnkoInternals.internalStartActivityForResult(SettingsActivity.this,
						SetGesturesPwdActivity.class, REQUEST_CODE_GESTURE, new Pair[]{new Pair<>("from", "setGesture")});
			}
		});
		/* [显示手势密码轨迹]切换按钮 */
		IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
		// Changing the trail switch is persisted only if a lock is already enabled. Otherwise the
		// stored trail flag is left as it was.
		ivShowGesturePwd.setOnStateChangedListener(new IosSwitchView.OnStateChangedListener() {
			@Override
			public void onSwitchOff(IosSwitchView view) {
				if (gesturePwdEnabled) {
					UserPrefs.setGestureTrailOn(getApplicationContext(), false);
					IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
					ivShowGesturePwd.setOpenedQuietly(false);
				}
			}

			@Override
			public void onSwitchOn(IosSwitchView view) {
				if (gesturePwdEnabled) {
					UserPrefs.setGestureTrailOn(getApplicationContext(), true);
					IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
					ivShowGesturePwd.setOpenedQuietly(true);
				}
			}
		});

		/* 已开启的手势密码与轨迹状态回显到开关上 */
		gesturePwdEnabled = UserPrefs.isGestureLockOn(getApplicationContext());
		// With the lock off, both switches keep their layout defaults and the modify-gesture item
		// stays as the layout defines it.
		if (gesturePwdEnabled) {
			ivGesturePwd.setOpened(true);
			// Shows the stored trail preference, which may be off even while the lock is on.
			ivShowGesturePwd.setOpened(UserPrefs.isGestureTrailOn(getApplicationContext()));
			ViewExtKt.show(tvModifyGesturePwd);
		}
	}

	/* 将手势密码状态、是否显示轨迹等SP值复原至初始状态，并关闭相关开关 */
	public final void resetGesturePwd() {
		// Clears both preference flags first, then brings the views and the in-memory field in
		// line with them.
		UserPrefs.setGestureLockOn(getApplicationContext(), false);
		UserPrefs.setGestureTrailOn(getApplicationContext(), false);

		TextView tvModifyGesturePwd = (TextView) findCachedViewById(ViewIds.tvModifyGesturePwd);
		ViewExtKt.hide(tvModifyGesturePwd);

		IosSwitchView ivGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.gesturePwd);
		ivGesturePwd.setOpened(false);

		IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
		ivShowGesturePwd.setOpened(false);

		gesturePwdEnabled = false;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calls the base class before any gesture handling so it still sees every result.
		super.onActivityResult(requestCode, resultCode, data);

		/* 获取到手势密码，并且开启手势密码成功 */
		if (requestCode == REQUEST_CODE_GESTURE && resultCode == RESULT_OK) {
			// The trail flag was already set to true in onSwitchOn, so only the lock flag is
			// stored here.
			UserPrefs.setGestureLockOn(getApplicationContext(), true);
			gesturePwdEnabled = true;
			TextView tvModifyGesturePwd = (TextView) findCachedViewById(ViewIds.tvModifyGesturePwd);
			ViewExtKt.show(tvModifyGesturePwd);
			/* 用户取消设置手势密码，重置手势密码相关的状态 */
		} else if (requestCode == REQUEST_CODE_GESTURE && resultCode == RESULT_CANCELED) {
			// On cancel, this undoes only the trail flag written by onSwitchOn, because the lock
			// flag was never written. Result codes other than RESULT_OK and RESULT_CANCELED leave
			// the switches as they are.
			UserPrefs.setGestureTrailOn(getApplicationContext(), false);

			IosSwitchView ivGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.gesturePwd);
			ivGesturePwd.setOpened(false);

			IosSwitchView ivShowGesturePwd = (IosSwitchView) findCachedViewById(ViewIds.showGesturePwd);
			ivShowGesturePwd.setOpened(false);

			gesturePwdEnabled = false;

			TextView tvModifyGesturePwd = (TextView) findCachedViewById(ViewIds.tvModifyGesturePwd);
			ViewExtKt.hide(tvModifyGesturePwd);
		}
	}

	/**
	 * Picks the action by comparing the clicked view with each cached view in turn. The first
	 * match wins.
	 */
	@Override
	public void onClick(View v) {
		/* [修改手势密码项]点击后，进入验证手势密码界面 */
		if (v.equals(((TextView) findCachedViewById(ViewIds.tvModifyGesturePwd)))) {
			AnkoInternals.internalStartActivity(this, VerifyGesturesPwdActivity.class,
					new Pair[]{new Pair<>("from", "changeGesture")});
			/* [修改登录密码项]点击后，进入修改密码界面 */
		} else if (v.equals(((TextView) findCachedViewById(ViewIds.tvModifyLoginPwd)))) {
			AnkoInternals.internalStartActivity(this, ModifyLoginPasswordActivity.class, new Pair[0]);
			/* 退出登录监听 */
		} else if (v.equals(((Button) findCachedViewById(ViewIds.btLogout)))) {

			// Logout runs cleanup and flush before finishing all activities, and only then starts
			// the login screen from this activity.
			App.Companion appCompanion = App.Companion;
			appCompanion.cleanup();
			appCompanion.flush();
			appCompanion.finishAllActivities();

			/* 跳转至登录界面 */
			AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
			/* [版本号]1秒内连续点击5次，显示当前设备类型并弹出设备类型选择框 */
		} else if (v.equals(((TextView) findCachedViewById(ViewIds.tvVersion)))) {
			// Drops the oldest timestamp and appends the current time. The dialog opens when the
			// oldest of the last five taps falls within tapWindowMillis of now. For example, taps
			// at 100, 300, 500, 700 and 900 ms give mHits[0]=100, which is at least 900-1000, so
			// it triggers. The array is not reset, so a sixth quick tap triggers again.
			System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
			mHits[mHits.length - 1] = SystemClock.uptimeMillis();
			if (mHits[0] >= (SystemClock.uptimeMillis() - tapWindowMillis)) {
				// A stored "1" means development device. Any other value, including a missing one,
				// is reported as production.
				boolean devType = "1".equals(CacheManager.getInstance(this).getString(CacheKeys.INSTANCE.getDevelopmentDeviceKey()));
				if (devType) {
					Toast toast = Toast
							.makeText(this, "当前为开发设备", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					Toast toast = Toast
							.makeText(this, "当前为正式设备", Toast.LENGTH_SHORT);
					toast.show();
				}
				showDeviceTypeDialog();
			}
		} else if (v.equals(((TextView) findCachedViewById(ViewIds.tvWithdrawalPwd)))) {
			AnkoInternals.internalStartActivity(this, WithdrawalPwdActivity.class, new Pair[0]);
		} else if (v.equals(((TextView) findCachedViewById(ViewIds.tvPrivacyPolicy)))) {
			AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{
					new Pair("url", WebUrls.INSTANCE.getUrl(H5PageType.PRIVACY_POLICY)),
					new Pair("show_title_bar", true)});
		}
	}


	/**
	 * Choosing index 0 ("开发设备") stores "1" and any other index stores "0". The same choice is
	 * passed to Bugly's CrashReport.setIsDevelopmentDevice, so the stored flag and the crash
	 * reporter stay in step.
	 */
	public final void showDeviceTypeDialog() {
		DialogUtils.showListDialog(this, "请选择设备类型", Arrays.asList("开发设备", "正式设备"),
				new Function2<DialogInterface, Integer, Unit>() {
					@Override
					public Unit invoke(DialogInterface dialog, Integer which) {
						CacheManager tcdSp = CacheManager.getInstance(SettingsActivity.this);
						tcdSp.putString(CacheKeys.INSTANCE.getDevelopmentDeviceKey(), which == 0 ? "1" : "0");
						if (which == 0) {
							Toast toast = Toast
									.makeText(SettingsActivity.this, "已切换至开发设备", Toast.LENGTH_SHORT);
							toast.show();
						} else {
							Toast toast = Toast
									.makeText(SettingsActivity.this, "已切换至正式设备", Toast.LENGTH_SHORT);
							toast.show();
						}
						CrashReport.setIsDevelopmentDevice(App.Companion.getApp(), which == 0);
						return Unit.INSTANCE;
					}
				});
	}

	/**
	 * Nothing to set up for this screen.
	 */
	@Override
	public void setupAgentWeb() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.account_activity_settings;
	}

	/**
	 * Looks up each id once and reuses the view afterwards. When findViewById returns null, that
	 * null is stored, but the get still yields null, so the next call looks the id up again.
	 */
	public View findCachedViewById(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(i));
		if (view == null) {
			view = findViewById(i);
			this.viewCache.put(Integer.valueOf(i), view);
		}
		return view;
	}

	public HashMap viewCache;

	static {
		new SettingsActivity.Companion();
	}

	public static final class Companion {
		public Companion() {
		}
	}
}
