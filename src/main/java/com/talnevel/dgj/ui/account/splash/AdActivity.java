/*
 * Runs the splash-ad screen. It loads an ad image whose URL comes from cached user info, or shows
 * a default image when there is no URL or the load fails. It then runs a seconds countdown driven
 * by messages to MyHandler. MyHandler holds the activity through a WeakReference and is created
 * lazily. When the countdown ends or the user skips, the handler opens MainActivity if the cached
 * login response has meta, or LoginActivity otherwise, and then finishes this screen. onDestroy
 * cancels the image load and drops every queued message.
 */
package com.talnevel.dgj.ui.account.splash;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.sxzfzs.R;

import app.ui.attrs.ViewIds;
import config.PolicyCache;
import app.ui.helpers.ViewExtKt;
import com.squareup.picasso.Callback;
import app.session.UserCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function0;

public final class AdActivity extends UenBaseActivity {

	/**
	 * Created on the first getMHandler2 call, not at construction.
	 */
	public final Lazy mHandler$delegate;



	/**
	 * Fallback path: shows the default image and the skip label starting at COUNTDOWN_SECONDS, and
	 * schedules the first tick one second later.
	 */
	public final void startCountdown() {
		((ImageView) findCachedViewById(ViewIds.ivAd))
				.setImageResource(R.drawable.img_default_ad);
		TextView tvCount = (TextView) findCachedViewById(ViewIds.tvCount);
		ViewExtKt.show(tvCount);
		tvCount = (TextView) findCachedViewById(ViewIds.tvCount);
		tvCount.setText("跳过 " + COUNTDOWN_SECONDS + "s");
		getMHandler2().sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
	}

	@Override
	public int getLayoutId() {
		return R.layout.account_activity_splash_ads;
	}

	@Override
	public void readIntentExtras() {

	}

	@Override
	public void initViews() {
		TextView tvCount = (TextView) findCachedViewById(ViewIds.tvCount);
		tvCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				AdActivity.MyHandler handler = getMHandler2();
				AdActivity.Companion companion = AdActivity.Companion;
				// Skipping removes the pending tick and posts a finish message 300 ms later.
				// skipAndNavigate then removes any further finish messages, so repeated taps
				// navigate only once.
				handler.removeMessages(companion.getMsgCountdown());
				getMHandler2().sendEmptyMessageDelayed(companion.getMsgFinish(), 300L);
			}
		});
	}

	@Override
	public void setupAgentWeb() {
		// Any null along user info → result → adsUrl falls through to the default-image countdown.
		CommonResponse<UserInfo> localCache = UserCache.INSTANCE.getUserInfo();
		if (localCache != null) {
			UserInfo info = localCache.getResult();
			if (info != null) {
				String adsUrl = info.getAdsUrl();
				if (adsUrl != null) {
					Picasso.get()
							.load(adsUrl)
							.into((ImageView) findCachedViewById(ViewIds.ivAd), new Callback() {
						@Override
						public void onSuccess() {
							// Same countdown start as startCountdown, but it keeps the loaded ad
							// instead of the default image.
							TextView tvCount = (TextView) findCachedViewById(ViewIds.tvCount);
							ViewExtKt.show(tvCount);
							tvCount = (TextView) findCachedViewById(ViewIds.tvCount);

							tvCount.setText("跳过 " + AdActivity.Companion.getCountdownSeconds() + "s");
							getMHandler2().sendEmptyMessageDelayed(AdActivity.Companion.getMsgCountdown(), 1000L);

						}

						@Override
						public void onError(Exception e) {
							startCountdown();
						}
					});
					// Returns here because the countdown is started from the Picasso callbacks;
					// falling through would start it a second time.
					return;
				}
			}
		}

		startCountdown();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Status-bar tinting is turned off on API 23+ before super.onCreate runs.
		if (Build.VERSION.SDK_INT >= 23) {
			this.setStatusBarTintEnabled(false);
		}

		super.onCreate(savedInstanceState);
		setFullScreen(true);
	}

	@Override
	public void onDestroy() {
		// Stops the pending image load and removes queued tick and finish messages so no
		// navigation runs after destroy.
		Picasso.get().cancelRequest((ImageView) findCachedViewById(ViewIds.ivAd));
		getMHandler2().removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public final AdActivity.MyHandler getMHandler2() {
		Lazy handlerLazy = this.mHandler$delegate;
		return (AdActivity.MyHandler) handlerLazy.getValue();
	}

	static {
		// Message codes are 1 for a tick and 2 for finish. The countdown lasts 3 seconds.
		Companion = new AdActivity.Companion();
		MSG_COUNTDOWN = 1;
		MSG_FINISH = 2;
		COUNTDOWN_SECONDS = 3;
	}


	public static final class MyHandler extends Handler {
		public int countdown;
		public final WeakReference<AdActivity> activity;

		public final void navigateNext() {
			// Meta present in the cached login response means a saved session: it is stored in
			// PolicyCache and MainActivity opens. Otherwise LoginActivity opens. The weak
			// reference is checked before each use, so if the activity has been collected nothing
			// happens.
			CommonResponse<LoginResponse> cookie = UserCache.INSTANCE.getLoginResponse();
			Object meta;
			if (cookie != null) {
				meta = cookie.getMeta();
			} else {
				meta = null;
			}

			if (meta != null) {
				PolicyCache.INSTANCE.saveLoginResponse(cookie);
				AdActivity current = this.activity.get();
				if (current != null) {
					AnkoInternals.internalStartActivity(current, MainActivity.class, new Pair[0]);
				}

				Activity toFinish = this.activity.get();
				if (toFinish != null) {
					toFinish.finish();
				}
			} else {
				AdActivity current = this.activity.get();
				if (current != null) {
					AnkoInternals.internalStartActivity(current, LoginActivity.class, new Pair[0]);
				}

				Activity toFinish = this.activity.get();
				if (toFinish != null) {
					toFinish.finish();
				}
			}

		}

		public final void skipAndNavigate() {
			this.removeMessages(AdActivity.Companion.getMsgCountdown());
			this.removeMessages(AdActivity.Companion.getMsgFinish());
			this.navigateNext();
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == AdActivity.Companion.getMsgCountdown()) {
				// Trace with 3: the label starts at "3s", then the ticks show 2 and 1, and the
				// third tick reaches 0 and navigates, about three seconds after the start.
				--this.countdown;
				if (this.countdown > 0) {
					AdActivity current = this.activity.get();
					if (current != null) {
						TextView it = (TextView) current.findCachedViewById(ViewIds.tvCount);
						if (it != null) {
							it.setText("跳过 " + this.countdown + "s");
						}
					}

					this.sendEmptyMessageDelayed(AdActivity.Companion.getMsgCountdown(), 1000L);
				} else {
					this.skipAndNavigate();
				}
			} else if (msg.what == AdActivity.Companion.getMsgFinish()) {
				this.skipAndNavigate();
			}

		}

		public MyHandler(WeakReference<AdActivity> activity) {
			super();
			this.activity = activity;
			this.countdown = AdActivity.Companion.getCountdownSeconds();
		}
	}

	public static final class Companion {
		public final int getCountdownSeconds() {
			return AdActivity.COUNTDOWN_SECONDS;
		}

		public final int getMsgFinish() {
			return AdActivity.MSG_FINISH;
		}

		public final int getMsgCountdown() {
			return AdActivity.MSG_COUNTDOWN;
		}

		public Companion() {
		}
	}


	public static int MSG_COUNTDOWN;
	public static int MSG_FINISH;
	public static int COUNTDOWN_SECONDS;
	public static final AdActivity.Companion Companion;
	public HashMap viewCache;

	/**
	 * Memoizes views by id. A null result is stored but still looked up again on the next call.
	 */
	public View findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View found;
		View view = (View) this.viewCache.get(id);

		if (view == null) {
			found = this.findViewById(id);

			this.viewCache.put(id, found);
			view = found;
		}

		return view;
	}



	public AdActivity() {
		// The handler holds only a weak reference, so a pending delayed message does not keep this
		// activity alive.
		this.mHandler$delegate = LazyKt.lazy(new Function0<AdActivity.MyHandler>() {
			@Override
			public final AdActivity.MyHandler invoke() {
				WeakReference<AdActivity> activityRef;
				activityRef = new WeakReference<>(AdActivity.this);
				return new AdActivity.MyHandler(activityRef);
			}
		});
	}
}
