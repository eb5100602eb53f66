/*
 * Shows one whitelist application for a shop and lets the user start a new one. readIntentExtras
 * reads a status code and a selected WhiteListResponse from the intent, then sets up the reason
 * row, the agreement row and the action button for that code. For known codes it also asks the
 * WhiteListApi for current details, and loadWhiteListInfo writes them into the text views with a
 * status label. onClick only lets the apply button work once the agreement is ticked, then hands
 * the selected record to MerchantsInformationActivity. The system back key and back(View) share
 * one exit rule, and every view is read through the id cache in getView.
 */
package com.talnevel.dgj.ui.whitelist;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.service.WhiteListApi;
import app.service.WhiteListServiceImpl;
import app.ui.attrs.AppResources;
import app.ui.helpers.ViewExtKt;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.WhiteListInfoRequest;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The activity is its own click listener, registered by initViews on the agreement icon and the
 * apply button, so onClick tells the two apart by comparing the clicked view with the cached
 * instances.
 */
public final class WhiteListPassActivity extends UenBaseActivity implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.activity_whitelist_pass;
	}

	@Override
	public
	void readIntentExtras() {
		Intent intent = getIntent();
		// type is a string code: "1" to "5" each get a fixed layout below, and any other value,
		// including a missing extra (null), falls through to the plain apply form.
		type = intent.getStringExtra("type");
		selected = intent.getParcelableExtra("select");
		String str = type;
		if (str != null) {
			switch (str) {
				// Codes 1, 2 and 5 show a read-only state: reason and agreement are hidden and the
				// button is relabelled and disabled, so onClick never reaches the apply branch.
				case "1":
					LinearLayout linearLayout = (LinearLayout) getView(AppResources.ViewIds.relReason);
					ViewExtKt.hide(linearLayout);
					LinearLayout linAgreement = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
					ViewExtKt.hide(linAgreement);
					Button btnAddInstitutions = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions.setText("审核中");
					Button btnAddInstitutions2 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions2.setEnabled(false);
					// Each known branch returns right after loadWhiteListInfo, so the fallback
					// code below runs only for unknown or null codes.
					loadWhiteListInfo();
					return;
				case "5":
					LinearLayout relReason = (LinearLayout) getView(AppResources.ViewIds.relReason);
					ViewExtKt.hide(relReason);
					LinearLayout linAgreement2 = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
					ViewExtKt.hide(linAgreement2);
					Button btnAddInstitutions3 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions3.setText("审核通过");
					Button btnAddInstitutions4 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions4.setEnabled(false);
					loadWhiteListInfo();
					return;
				case "2":
					LinearLayout relReason2 = (LinearLayout) getView(AppResources.ViewIds.relReason);
					ViewExtKt.hide(relReason2);
					LinearLayout linAgreement3 = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
					ViewExtKt.hide(linAgreement3);
					Button btnAddInstitutions5 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions5.setText("审核中");
					Button btnAddInstitutions6 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions6.setEnabled(false);
					loadWhiteListInfo();
					return;
				// Code 3 is the only known code that shows the reason row and keeps the button
				// enabled; the agreement row is shown because onClick still requires it to be
				// ticked before reapplying.
				case "3":
					Button btnAddInstitutions7 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions7.setText("再次申请白名单");
					LinearLayout relReason3 = (LinearLayout) getView(AppResources.ViewIds.relReason);
					ViewExtKt.show(relReason3);
					LinearLayout linAgreement4 = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
					ViewExtKt.show(linAgreement4);
					Button btnAddInstitutions8 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					btnAddInstitutions8.setEnabled(true);
					loadWhiteListInfo();
					return;
				case "4":
					// Code 4 hides the button entirely, leaving only the fetched details on
					// screen.
					Button btnAddInstitutions9 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
					ViewExtKt.hide(btnAddInstitutions9);
					LinearLayout relReason4 = (LinearLayout) getView(AppResources.ViewIds.relReason);
					ViewExtKt.hide(relReason4);
					LinearLayout linAgreement5 = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
					ViewExtKt.hide(linAgreement5);
					loadWhiteListInfo();
					return;
				default:
					break;
			}
		}
		// No known status: offer to apply and show the data passed in
		Button btnAddInstitutions = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
		btnAddInstitutions.setText("申请白名单");
		LinearLayout relReason = (LinearLayout) getView(AppResources.ViewIds.relReason);
		ViewExtKt.hide(relReason);
		LinearLayout linAgreement = (LinearLayout) getView(AppResources.ViewIds.linAgreement);
		ViewExtKt.show(linAgreement);
		Button btnAddInstitutions2 = (Button) getView(AppResources.ViewIds.btnAddInstitutions);
		btnAddInstitutions2.setEnabled(true);
		TextView tvWhite = (TextView) getView(AppResources.ViewIds.tvWhite);
		// This path makes no server call, so the fields come straight from the passed record; a
		// null record leaves each field empty through setText(null).
		WhiteListResponse whiteListResponse = this.selected;
		tvWhite.setText(whiteListResponse != null ? whiteListResponse.getShopName() : null);
		TextView tvNumber = (TextView) getView(AppResources.ViewIds.tvNumber);
		WhiteListResponse whiteListResponse2 = this.selected;
		tvNumber.setText(whiteListResponse2 != null ? whiteListResponse2.getShopNo() : null);
		TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
		WhiteListResponse whiteListResponse3 = this.selected;
		tvWhiteStyle.setText(whiteListResponse3 != null ? whiteListResponse3.getAuditStatusDesc() : null);
		// The date rows are hidden here because this path never fills tvApplyDate or tvAuditDate.
		RelativeLayout relDataStart = (RelativeLayout) getView(AppResources.ViewIds.relDataStart);
		ViewExtKt.hide(relDataStart);
		RelativeLayout relDataEnd = (RelativeLayout) getView(AppResources.ViewIds.relDataEnd);
		ViewExtKt.hide(relDataEnd);
	}

	@Override
	public
	void initViews() {
		((ImageView) getView(AppResources.ViewIds.ivAgreement)).setOnClickListener(this);
		((Button) getView(AppResources.ViewIds.btnAddInstitutions)).setOnClickListener(this);
	}

	@Override
	public
	void setupAgentWeb() {
		// Despite its name, setupAgentWeb only sets the title text.
		TextView tvCenter = (TextView) getView(AppResources.ViewIds.tvCenter);
		tvCenter.setText("白名单");
	}

	public final
	void loadWhiteListInfo() {
		WhiteListResponse whiteListResponse = this.selected;
		// The request carries the selected record's id, or null when no record was passed; results
		// arrive through the dispatcher's callbacks, not a return value.
		getPartnerModel().getWhiteListInfo(new WhiteListInfoRequest(whiteListResponse != null ? whiteListResponse.getId() : null), dispatcher -> {
			dispatcher.onStart(event -> {
				// The loading indicator shown here is dismissed first thing in both onSuccess and
				// onError, so each path must keep its dismissLoading call.
				UenBaseActivity.showLoadingDefault(WhiteListPassActivity.this, null, 1, null);
				return Unit.INSTANCE;
			});
			dispatcher.onSuccess(response -> {
				dismissLoading();
				// A null result leaves every field and auditStatus unchanged, so the back handling
				// keeps seeing the previous status.
				if (response.getResult() != null) {
					TextView tvWhite = (TextView) getView(AppResources.ViewIds.tvWhite);
					tvWhite.setText(response.getResult().getShopName());
					TextView tvNumber = (TextView) getView(AppResources.ViewIds.tvNumber);
					tvNumber.setText(response.getResult().getShopNo());
					TextView tvApplyDate = (TextView) getView(AppResources.ViewIds.tvApplyDate);
					tvApplyDate.setText(response.getResult().getCreateTime());
					TextView tvAuditDate = (TextView) getView(AppResources.ViewIds.tvAuditDate);
					tvAuditDate.setText(response.getResult().getAuditTime());
					TextView tvRefuseReason = (TextView) getView(AppResources.ViewIds.tvRefuseReason);
					tvRefuseReason.setText(response.getResult().getReturnReson());
					// auditStatus is stored before the label switch so onBackPressed and back see
					// the latest server status; for example "3" leads to WhiteListDetailsActivity
					// on exit when detailsRequested is TRUE.
					this.auditStatus = response.getResult().getAuditStatus();
					String status = response.getResult().getAuditStatus();
					if (status != null) {
						// Each known status returns from the lambda right after setting its label;
						// null or any other value drops to the fallback label below, so a status
						// of "7" shows 非白名单.
						switch (status) {
							case "1": {
								TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
								tvWhiteStyle.setText("审核中");
								return Unit.INSTANCE;
							}
							case "2": {
								TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
								tvWhiteStyle.setText("未认证");
								return Unit.INSTANCE;
							}
							case "3": {
								TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
								tvWhiteStyle.setText("已驳回");
								return Unit.INSTANCE;
							}
							case "4": {
								TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
								tvWhiteStyle.setText("已取消");
								return Unit.INSTANCE;
							}
							case "5": {
								TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
								tvWhiteStyle.setText("已通过");
								return Unit.INSTANCE;
							}
							default:
								break;
						}
					}
					TextView tvWhiteStyle = (TextView) getView(AppResources.ViewIds.tvWhiteStyle);
					tvWhiteStyle.setText("非白名单");
				}
				return Unit.INSTANCE;
			});
			dispatcher.onError(error -> {
				dismissLoading();
				if (error != null) {
					// The toast shows the error's toString text as it is.
					String message = error.toString();
					if (message != null) {
						Toast toast = Toast.makeText(WhiteListPassActivity.this, message, Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				return Unit.INSTANCE;
			});
			return Unit.INSTANCE;
		});
	}

	/**
	 * The service is created on first use through partnerModelLazy and the same instance is reused
	 * afterwards.
	 */
	public final WhiteListApi getPartnerModel() {
		Lazy lazy = this.partnerModelLazy;
		return (WhiteListApi) lazy.getValue();
	}

	@Override
	public
	void onClick(View v) {
		// Comparing with getView results works because the cache hands back the same instance on
		// each call.
		if (Objects.equals(v, (ImageView) getView(AppResources.ViewIds.ivAgreement))) {
			// The icon is picked from the state before toggling, so a checked box gets the normal
			// icon and then the flag flips, keeping icon and flag in step.
			if (this.agreementChecked) {
				((ImageView) getView(AppResources.ViewIds.ivAgreement)).setImageResource(R.drawable.icon_agree_agreement_normal);
			} else {
				((ImageView) getView(AppResources.ViewIds.ivAgreement)).setImageResource(R.drawable.icon_agree_agreement_choose);
			}
			this.agreementChecked = !this.agreementChecked;
		} else if (Objects.equals(v, (Button) getView(AppResources.ViewIds.btnAddInstitutions))) {
			// agreementChecked starts false, so tapping the button shows the hint toast until the
			// agreement icon has been tapped an odd number of times.
			if (!this.agreementChecked) {
				Toast toast = Toast.makeText(this, "请勾选同意须知", Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
			// The whole selected record, possibly null, is passed under "selectId" with type
			// "noWhiteList", and this screen finishes so back from the next screen does not return
			// here.
			AnkoInternals.internalStartActivity(this, MerchantsInformationActivity.class, new Pair[]{TuplesKt.to("type", "noWhiteList"), TuplesKt.to("selectId", this.selected)});
			finish();
		}
	}

	@Override
	public
	void onBackPressed() {
		// When detailsRequested is TRUE and auditStatus is null, empty or "3", a WHITE_LIST event
		// is posted and WhiteListDetailsActivity opens before finishing; any other non-empty
		// status just finishes. For example "5" only finishes while "3" opens details. When
		// detailsRequested is not TRUE the screen just finishes.
		Boolean bool = this.detailsRequested;
		if (Objects.equals(bool, Boolean.TRUE)) {
			if (!Objects.equals(this.auditStatus, "3")) {
				CharSequence charSequence = this.auditStatus;
				if (!(charSequence == null || charSequence.length() == 0)) {
					finish();
					super.onBackPressed();
					return;
				}
			}
			EventBus.getDefault().post(new CommonEvent(EventCode.WHITE_LIST, null, null));
			AnkoInternals.internalStartActivity(this, WhiteListDetailsActivity.class, new Pair[0]);
		}
		finish();
		super.onBackPressed();
	}

	@Override
	public
	void back(View view) {
		// Same exit rule as onBackPressed, used for the on-screen back control, so a change to one
		// must be made to both.
		Boolean bool = this.detailsRequested;
		if (Objects.equals(bool, Boolean.TRUE)) {
			if (!Objects.equals(this.auditStatus, "3")) {
				CharSequence charSequence = this.auditStatus;
				if (!(charSequence == null || charSequence.length() == 0)) {
					finish();
					super.back(view);
					return;
				}
			}
			EventBus.getDefault().post(new CommonEvent(EventCode.WHITE_LIST, null, null));
			AnkoInternals.internalStartActivity(this, WhiteListDetailsActivity.class, new Pair[0]);
		}
		finish();
		super.back(view);
	}

	/**
	 * Last audit status from the server, null until a load succeeds with a non-null result.
	 */
	public
	String auditStatus;

	public
	WhiteListResponse selected;

	public
	String type;

	/**
	 * Boxed flag compared with Objects.equals, so a null value behaves the same as false.
	 */
	public
	Boolean detailsRequested = false;

	public
	boolean agreementChecked;
	/**
	 * Lazy holder for the WhiteListServiceImpl returned by getPartnerModel, built with this
	 * activity.
	 */
	public final Lazy partnerModelLazy = LazyKt.lazy(() -> new WhiteListServiceImpl(this));

	// Looks up views by id, caching each result
	public
	View getView(int i) {
		// The cache map is created on the first lookup.
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(i);
		// A null entry, either never stored or stored because findViewById found nothing, triggers
		// a fresh lookup, so missing views are searched for again on every call; ids are boxed as
		// Integer keys.
		if (view == null) {
			View viewById = findViewById(i);
			this.viewCache.put(i, viewById);
			return viewById;
		}
		return view;
	}

	/**
	 * Maps a view id to the View found for it and is filled only by getView.
	 */
	public HashMap viewCache;

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}
