/*
 * Edits an institution's settlement rates for the current policy. setupAgentWeb labels the screen,
 * creates an InstitutionRatePresenter and sends it two RateInfoRequest calls. The RateEditView
 * callbacks showInstitutionRate and showRateInterval fill the nine rate fields and their allowed
 * [min~max] ranges from entries keyed by trade-type codes. The submit handler in initViews reads
 * the trimmed fields and validates them one by one with checkRate until the first failure. It then
 * packs them into ModifyInstitutionsRateChild entries under the same codes and hands a
 * ModifyInstitutionsRateRequest to the presenter. The Interval fields and the flags unionPayHidden
 * and linPayEnabled carry state from loading to submitting and decide which fields are checked and
 * which codes are sent.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateChild;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateMaxInfo;
import com.talnevel.dgj.entity.response.InstitutionRateMinInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.Interval;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import app.ui.helpers.CommonExtKt;
import app.ui.helpers.ViewExtKt;
import app.core.DecimalInputFilter;
import app.institution.InstitutionRatePresenter;
import app.institution.RateEditPresenter;
import app.institution.RateEditView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.session.UserCache;
import app.ui.attrs.ViewIds;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
/**
 * Description: 修改机构商户费率
 */
public final class ModifyInstitutionRateActivity extends UenBaseActivity implements RateEditView {

    /**
     * Created in setupAgentWeb. Until then the submit handler finds it null and sends nothing.
     */
    public RateEditPresenter presenter;
    /**
     * Read from the "id" extra and set to "" when that extra is absent. Submit and the two load
     * requests run only while it is non-null.
     */
    public String institutionId;
    /**
     * From the "class" extra. Only the exact values 直营 and 机构 change the name label in
     * setupAgentWeb.
     */
    public String institutionClass;
    public String institutionName;
    /**
     * From the 跳过 extra. When true, setupAgentWeb turns tvRight into an accent-coloured skip
     * action.
     */
    public boolean skipEnabled;
    /**
     * Allowed range for each rate field, rebuilt on every showRateInterval call. While null,
     * checkRate checks only the format. Codes 40 and 50 share weChatOrAliPayInterval, and codes 10
     * and 30 also fill the matching single-fee interval.
     */
    public Interval youXuanPayInterval;
    public Interval youXuanPaySingleInterval;
    public Interval cardZeroInterval;
    public Interval cardSingleZeroInterval;
    public Interval debitCardOneInterval;
    public Interval creditCardOneInterval;
    public Interval cardPayInterval;
    public Interval weChatOrAliPayInterval;
    public Interval unionPayInterval;
    /**
     * Set only by applyUnionPayRestriction and never cleared in this class. While true, submit
     * skips the union-pay and 优选付 checks and leaves codes 90 and 10 out of the request.
     */
    public boolean unionPayHidden;
    /**
     * Set from the "33" rate entry in showInstitutionRate. It gates the "33" entry in the request.
     */
    public boolean linPayEnabled;
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Calls findViewById only when the map holds no non-null view for the id. A lookup that
     * returned null is stored as null and so is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Returns true when the text fails, after a long toast has told the user why, and false when
     * it passes. Callers stop at the first true. The checks run in order: empty text, a leading
     * dot, then an inclusive numeric range. Example: with min "0.38" and max "0.60", "0.6" passes,
     * "0.61" fails with the 区间值 message, and ".5" fails on format before any parsing.
     */
    public final boolean checkRate(String rateText, Interval interval, String label) {
        if(TextUtils.isEmpty(rateText)) {
            Toast toast = Toast.makeText(this, "请输入" + label + "费率", Toast.LENGTH_LONG);
            toast.show();
            return true;
        }

        if(StringsKt.startsWith(rateText, ".", false)) {
            Toast toast = Toast.makeText(this, "请输入正确的格式", Toast.LENGTH_LONG);
            toast.show();
            return true;
        }

        // The range applies only when both bounds are non-empty strings. A null interval or a
        // missing bound leaves the field needing only to be non-empty and not start with a dot.
        if(!TextUtils.isEmpty(interval != null ? interval.getMin() : null) && !TextUtils.isEmpty(interval != null ? interval.getMax() : null)) {
            double min = Double.parseDouble(interval.getMin());
            double max = Double.parseDouble(interval.getMax());
            double rate = Double.parseDouble(rateText);
            // 输入值须落在 [min, max] 区间内
            if(!(rate >= min) || !(rate <= max)) {
                Toast toast = Toast.makeText(this, "请输入" + label + "费率区间值", Toast.LENGTH_LONG);
                toast.show();
                return true;
            }
        }

        return false;
    }

    /**
     * Makes the field editable with dark text, or read-only with grey text. A null field is
     * ignored. The stored text is untouched, so a disabled field still holds its value and submit
     * still reads it.
     */
    public final void setEditEnabled(EditText editText, boolean enabled) {
        // Enabling sets touch-mode focus first and disabling clears plain focus first. In Android
        // each of these setters also adjusts the other flag, so both flags end in the same state.
        if(enabled) {
            if(editText != null) {
                editText.setFocusableInTouchMode(true);
            }

            if(editText != null) {
                editText.setFocusable(true);
            }

            if(editText != null) {
                editText.setTextColor(Color.parseColor("#464646"));
            }
        } else {
            if(editText != null) {
                editText.setFocusable(false);
            }

            if(editText != null) {
                editText.setFocusableInTouchMode(false);
            }

            if(editText != null) {
                editText.setTextColor(Color.parseColor("#c5c5c5"));
            }
        }

    }

    /**
     * Writes the range into the label in small grey text. Example: min "0.5" and max "0.6" give
     * [0.5%~0.6%] for a rate, or [0.5~0.6] when withoutPercent is true, as for the
     * single-withdrawal fees. A null interval or bound is concatenated as the text null.
     */
    @SuppressLint({"SetTextI18n"})
    public final void showInterval(TextView view, Interval interval, boolean withoutPercent) {
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(12.0F);
        if(withoutPercent) {
            view.setText("[" + (interval != null ? interval.getMin() : null) + '~' + (interval != null ? interval.getMax() : null) + ']');
        } else {
            view.setText("[" + (interval != null ? interval.getMin() : null) + "%~" + (interval != null ? interval.getMax() : null) + "%]");
        }

    }

    // sxzfsktp 下不可修改银联费率, 并隐藏其区间
    public final void applyUnionPayRestriction() {
        // Reads the cached account. A missing response, result or odName leaves the union-pay
        // field, its range label and unionPayHidden unchanged.
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if(response != null) {
            UserInfo userInfo = response.getResult();
            if(userInfo != null) {
                String odName = userInfo.getOdName();
                if(odName != null && Intrinsics.areEqual(odName, "sxzfsktp")) {
                    // Besides locking the field, this flag changes submit: union pay and 优选付 are
                    // then neither checked nor sent.
                    this.unionPayHidden = true;
                    this.setEditEnabled((EditText)this._$_findCachedViewById(ViewIds.etUnionPay), false);
                    TextView intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvUnionPayInterval);
                    intervalView.setVisibility(View.GONE);
                }
            }
        }

    }

    // sxzfzgbp 下可编辑单笔提现费, 保留一位小数
    public final void applyZgbpRestriction() {
        // Applies the same setup that setupAgentWeb already gives etCardSingleZero. setFilters
        // replaces the whole filter array, so running it again still leaves a single one-decimal
        // filter.
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if(response != null) {
            UserInfo userInfo = response.getResult();
            if(userInfo != null) {
                String odName = userInfo.getOdName();
                if(odName != null && Intrinsics.areEqual(odName, "sxzfzgbp")) {
                    this.setEditEnabled((EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero), true);
                    TextView intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCardSingleZeroInterval);
                    ViewExtKt.show(intervalView);
                    EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero);
                    editText.setFilters(new InputFilter[]{(new DecimalInputFilter()).setDecimalPlaces(1)});
                }
            }
        }

    }

    @Override
    public void showLoading() {
        // Shows the base activity's default loading indicator. hideLoading removes it through
        // dismissLoading.
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message is dropped, so no toast appears.
        if(message != null) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void readIntentExtras() {
        // Copies the launch extras into fields, turning missing strings into "" and a missing flag
        // into false. With no intent at all the fields stay null and false, and setupAgentWeb then
        // skips the rate requests because institutionId is null.
        Intent intent = this.getIntent();
        if(intent != null) {
            String classExtra = intent.getStringExtra("class");
            this.institutionClass = classExtra == null ? "" : classExtra;
            String idExtra = intent.getStringExtra("id");
            this.institutionId = idExtra == null ? "" : idExtra;
            String nameExtra = intent.getStringExtra("name");
            this.institutionName = nameExtra != null ? nameExtra : "";
            this.skipEnabled = intent.getBooleanExtra("跳过", false);
        }

    }

    @Override
    public void initViews() {
        ((TextView)this._$_findCachedViewById(ViewIds.tvRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The skip action closes the screen with RESULT_OK and sends nothing.
                // clearRateInfo returns the same result code after a save.
                ModifyInstitutionRateActivity.this.setResult(RESULT_OK);
                ModifyInstitutionRateActivity.this.finish();
            }
        });
        ((Button)this._$_findCachedViewById(ViewIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Every field is read and trimmed up front, including hidden and disabled ones.
                // The checks and flags below decide which of them count and which are sent.
                EditText editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etYouXuanPay);
                Editable text = editText.getText();
                final String youXuanPayText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etYouXuanPaySingle);
                text = editText.getText();
                final String youXuanPaySingleText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etCardZero);
                text = editText.getText();
                final String cardZeroText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etCardSingleZero);
                text = editText.getText();
                final String cardSingleZeroText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etDebitCardOne);
                text = editText.getText();
                final String debitCardOneText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etCreditCardOne);
                text = editText.getText();
                final String creditCardOneText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etCardPay);
                text = editText.getText();
                final String cardPayText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etWeChatOrAliPay);
                text = editText.getText();
                final String weChatOrAliPayText = StringsKt.trim(text).toString();
                editText = (EditText)ModifyInstitutionRateActivity.this._$_findCachedViewById(ViewIds.etUnionPay);
                text = editText.getText();
                final String unionPayText = StringsKt.trim(text).toString();
                // 优选付 is checked only when hasYxf is true and union pay is not hidden. The same
                // condition decides below whether code 10 is sent, so the check and the payload
                // stay in step.
                if(CommonExtKt.hasYxf(ModifyInstitutionRateActivity.this) && !ModifyInstitutionRateActivity.this.unionPayHidden && ModifyInstitutionRateActivity.this.checkRate(youXuanPayText, ModifyInstitutionRateActivity.this.youXuanPayInterval, "优选付")) {
                    return;
                }

                // odType 为 01 时校验 T0 费率及单笔提现费
                AppConfig config = AppConfig.INSTANCE;
                // Outside this branch the T0 rate and both single fees go unchecked. Code 30 is
                // still added below on every submit, with whatever text its fields hold.
                if(Intrinsics.areEqual(config.getDeviceType(), "01")) {
                    if(ModifyInstitutionRateActivity.this.checkRate(cardZeroText, ModifyInstitutionRateActivity.this.cardZeroInterval, "T0")) {
                        return;
                    }

                    if(ModifyInstitutionRateActivity.this.checkRate(cardSingleZeroText, ModifyInstitutionRateActivity.this.cardSingleZeroInterval, "单笔提现")) {
                        return;
                    }

                    // Uses the same 单笔提现 label as the T0 single-fee check above, so both fees
                    // produce identical messages.
                    if(CommonExtKt.hasYxf(ModifyInstitutionRateActivity.this) && !ModifyInstitutionRateActivity.this.unionPayHidden && ModifyInstitutionRateActivity.this.checkRate(youXuanPaySingleText, ModifyInstitutionRateActivity.this.youXuanPaySingleInterval, "单笔提现")) {
                        return;
                    }
                }

                // 校验T1借/贷记卡/手机Pay/微信支付宝/银联费率及对应区间
                if(ModifyInstitutionRateActivity.this.checkRate(debitCardOneText, ModifyInstitutionRateActivity.this.debitCardOneInterval, "T1借记卡")) {
                    return;
                }

                if(ModifyInstitutionRateActivity.this.checkRate(creditCardOneText, ModifyInstitutionRateActivity.this.creditCardOneInterval, "T1贷记卡")) {
                    return;
                }

                // 手机pay is checked only when the last 33 entry seen by showInstitutionRate left
                // linPayEnabled true. The same flag decides whether code 33 is sent.
                if(ModifyInstitutionRateActivity.this.linPayEnabled && ModifyInstitutionRateActivity.this.checkRate(cardPayText, ModifyInstitutionRateActivity.this.cardPayInterval, "手机pay")) {
                    return;
                }

                if(ModifyInstitutionRateActivity.this.checkRate(weChatOrAliPayText, ModifyInstitutionRateActivity.this.weChatOrAliPayInterval, "微信与支付宝")) {
                    return;
                }

                // Follows the same unionPayHidden rule that decides whether code 90 is added
                // below.
                if(!ModifyInstitutionRateActivity.this.unionPayHidden && ModifyInstitutionRateActivity.this.checkRate(unionPayText, ModifyInstitutionRateActivity.this.unionPayInterval, "银联")) {
                    return;
                }

                // Builds one child per trade code in a fixed order. The second and third
                // constructor arguments get the same text for every code except 20, where they are
                // the T1 debit and credit rates. Codes 10 and 30 also carry their single fee; the
                // others pass null.
                final ArrayList tradeTypeList = new ArrayList();
                if(CommonExtKt.hasYxf(ModifyInstitutionRateActivity.this) && !ModifyInstitutionRateActivity.this.unionPayHidden) {
                    tradeTypeList.add(new ModifyInstitutionsRateChild("10", youXuanPayText, youXuanPayText, youXuanPaySingleText));
                }

                tradeTypeList.add(new ModifyInstitutionsRateChild("20", debitCardOneText, creditCardOneText, (String)null));
                tradeTypeList.add(new ModifyInstitutionsRateChild("30", cardZeroText, cardZeroText, cardSingleZeroText));
                if(ModifyInstitutionRateActivity.this.linPayEnabled) {
                    tradeTypeList.add(new ModifyInstitutionsRateChild("33", cardPayText, cardPayText, (String)null));
                }

                // 40 and 50 are both filled from the one WeChat/Alipay field, so they always go
                // out with the same rate.
                tradeTypeList.add(new ModifyInstitutionsRateChild("40", weChatOrAliPayText, weChatOrAliPayText, (String)null));
                tradeTypeList.add(new ModifyInstitutionsRateChild("50", weChatOrAliPayText, weChatOrAliPayText, (String)null));
                if(!ModifyInstitutionRateActivity.this.unionPayHidden) {
                    tradeTypeList.add(new ModifyInstitutionsRateChild("90", unionPayText, unionPayText, (String)null));
                }

                // Nothing is sent, and no message is shown, if institutionId or presenter is null.
                // The policy id comes from AppConfig at submit time, the same source the load
                // requests used.
                String institutionId = ModifyInstitutionRateActivity.this.institutionId;
                if(institutionId != null) {
                    RateEditPresenter presenter = ModifyInstitutionRateActivity.this.presenter;
                    if(presenter != null) {
                        presenter.modifyInstitutionRate(new ModifyInstitutionsRateRequest(institutionId, config.getPolicyId(), tradeTypeList));
                    }
                }

            }
        });
    }

    @Override
    public void setupAgentWeb() {
        UserCache userCache = UserCache.INSTANCE;
        CommonResponse<UserInfo> response = userCache.getUserInfo();
        if(response != null) {
            UserInfo userInfo = response.getResult();
            if(userInfo != null) {
                String odName = userInfo.getOdName();
                if(odName != null) {
                    Intrinsics.areEqual(odName, "sxzfzgbp");
                }
            }
        }

        TextView centerView = (TextView)this._$_findCachedViewById(ViewIds.tvCenter);
        AppConfig config = AppConfig.INSTANCE;
        // The title uses the policy name from AppConfig, the same policy whose id goes into every
        // request this screen sends.
        centerView.setText("修改" + config.getPolicyName() + "结算费率");
        if(this.skipEnabled) {
            TextView rightView = (TextView)this._$_findCachedViewById(ViewIds.tvRight);
            rightView.setText("跳过  ");
            ((TextView)this._$_findCachedViewById(ViewIds.tvRight)).setTextColor(CommonExtKt.takeColor(this, R.color.colorAccent));
        }

        // The hash switch only pre-filters. Each branch confirms with equals, so only the exact
        // strings 直营 or 机构 change the label, and any other class keeps the layout's text.
        String institutionClass = this.institutionClass;
        if(institutionClass != null) {
            int hashCode = institutionClass.hashCode();
            if(hashCode != 845706) {
                if(hashCode == 977841 && institutionClass.equals("直营")) {
                    TextView labelView = (TextView)this._$_findCachedViewById(ViewIds.tvOrgNameLabel);
                    labelView.setText("直营名称");
                }
            } else if(institutionClass.equals("机构")) {
                TextView labelView = (TextView)this._$_findCachedViewById(ViewIds.tvOrgNameLabel);
                labelView.setText("机构名称");
            }
        }

        TextView nameView = (TextView)this._$_findCachedViewById(ViewIds.tvOrgName);
        nameView.setText(this.institutionName);
        // The presenter is created here, so submit can send nothing before this runs. Both
        // requests carry the same institution id and policy id and are issued one after the other.
        RateEditPresenter presenter = this.presenter = new InstitutionRatePresenter(this, this);
        String institutionId = this.institutionId;
        if(institutionId != null) {
            presenter.editRateInfo(new RateInfoRequest(institutionId, config.getPolicyId()));
            RateEditPresenter currentPresenter = this.presenter;
            if(currentPresenter != null) {
                currentPresenter.addRateInfo(new RateInfoRequest(institutionId, config.getPolicyId()));
            }
        }

        // Both single-withdrawal fields are made editable, their range labels shown and their
        // input given a DecimalInputFilter set to one decimal place.
        this.setEditEnabled((EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero), true);
        TextView intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCardSingleZeroInterval);
        ViewExtKt.show(intervalView);
        EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero);
        editText.setFilters(new InputFilter[]{(new DecimalInputFilter()).setDecimalPlaces(1)});
        this.setEditEnabled((EditText)this._$_findCachedViewById(ViewIds.etYouXuanPaySingle), true);
        intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvYouXuanPaySingleInterval);
        ViewExtKt.show(intervalView);
        editText = (EditText)this._$_findCachedViewById(ViewIds.etYouXuanPaySingle);
        editText.setFilters(new InputFilter[]{(new DecimalInputFilter()).setDecimalPlaces(1)});
        // The 优选付 row is decided in layers: first by hasYxf, then possibly overridden by the app's
        // odName string resource, and within the four sxzs apps by the account's odName.
        if(CommonExtKt.hasYxf(this)) {
            LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.youXuanRowPay);
            if(layout != null) {
                ViewExtKt.show(layout);
            }
        }

        // For apps outside the four sxzs names, dgj hides the row, jzs shows it, and any other app
        // keeps the hasYxf result.
        if(!Intrinsics.areEqual(this.getString(R.string.odName), "sxzs") && !Intrinsics.areEqual(this.getString(R.string.odName), "sxzse") && !Intrinsics.areEqual(this.getString(R.string.odName), "sxzsjg") && !Intrinsics.areEqual(this.getString(R.string.odName), "sxzszyb")) {
            if(Intrinsics.areEqual(this.getString(R.string.odName), "dgj")) {
                LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.youXuanRowPay);
                if(layout != null) {
                    ViewExtKt.hide(layout);
                }
            } else if(Intrinsics.areEqual(this.getString(R.string.odName), "jzs")) {
                LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.youXuanRowPay);
                if(layout != null) {
                    ViewExtKt.show(layout);
                }
            }
        } else {
            // Inside those four apps the account decides. The four listed sxzf names show the row,
            // any other name hides it, and a missing account or name keeps the hasYxf result.
            CommonResponse<UserInfo> userResponse = userCache.getUserInfo();
            if(userResponse != null) {
                UserInfo userInfo = userResponse.getResult();
                if(userInfo != null) {
                    String odName = userInfo.getOdName();
                    if(odName != null) {
                        if(!Intrinsics.areEqual(odName, "sxzf") && !Intrinsics.areEqual(odName, "sxzfzgbp") && !Intrinsics.areEqual(odName, "sxzfsktp") && !Intrinsics.areEqual(odName, "sxzfhfp")) {
                            // Hiding the row does not change submit, which tests hasYxf and
                            // unionPayHidden directly.
                            LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.youXuanRowPay);
                            if(layout != null) {
                                ViewExtKt.hide(layout);
                            }
                        } else {
                            LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.youXuanRowPay);
                            if(layout != null) {
                                ViewExtKt.show(layout);
                            }
                        }
                    }
                }
            }
        }

        // Shown on every setup. A missing prompt view is tolerated.
        LinearLayout promptLayout = (LinearLayout)this._$_findCachedViewById(ViewIds.rlIntervalPrompt);
        if(promptLayout != null) {
            ViewExtKt.show(promptLayout);
        }

        // Runs after the setup above, so its changes to the union-pay and single-fee fields are
        // the last ones made.
        this.applyUnionPayRestriction();
        this.applyZgbpRestriction();
    }

    @Override
    public void showInstitutionRate(InstitutionsRateResponse result) {
        if(result != null) {
            List<InstitutionsRateInfo> rateInfos = result.getRateInfos();
            if(rateInfos != null && !rateInfos.isEmpty()) {
                // Only the "33" entry rewrites the 手机Pay row and linPayEnabled. An empty debit
                // rate there hides the row and leaves "33" out of the next submit.
                for(InstitutionsRateInfo info : rateInfos) {
                    String debitCardRate = info.getDebitCardRate();
                    if(!"33".equals(info.getTradeType())) {
                        // Other trade types leave the 手机Pay row as it is.
                    } else if(debitCardRate == null || debitCardRate.length() == 0) {
                        LinearLayout linPay = (LinearLayout)this._$_findCachedViewById(ViewIds.LinPay);
                        ViewExtKt.hide(linPay);
                        TextView textView = (TextView)this._$_findCachedViewById(ViewIds.tvModifyPhonePay);
                        ViewExtKt.hide(textView);
                        textView = (TextView)this._$_findCachedViewById(ViewIds.tvCardPayInterval);
                        ViewExtKt.hide(textView);
                        this.linPayEnabled = false;
                    } else {
                        LinearLayout linPay = (LinearLayout)this._$_findCachedViewById(ViewIds.LinPay);
                        ViewExtKt.show(linPay);
                        TextView textView = (TextView)this._$_findCachedViewById(ViewIds.tvModifyPhonePay);
                        ViewExtKt.show(textView);
                        textView = (TextView)this._$_findCachedViewById(ViewIds.tvCardPayInterval);
                        ViewExtKt.show(textView);
                        this.linPayEnabled = true;
                    }

                    // A null trade type skips the fill. The 33 test above has already treated such
                    // an entry as not 33.
                    String tradeType = info.getTradeType();
                    if(tradeType == null) {
                        continue;
                    }

                    // Codes map to fields as they do on submit. 10 and 30 also fill their single
                    // fee, and 20 fills debit and credit. 40 and 50 share one field, so whichever
                    // comes later in the list sets it. Unknown codes are ignored.
                    switch(tradeType) {
                        case "10": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etYouXuanPay);
                            this.setRateText(editText, info.getDebitCardRate());
                            ((EditText)this._$_findCachedViewById(ViewIds.etYouXuanPaySingle)).setText(info.getSingleT0Cost());
                            ((EditText)this._$_findCachedViewById(ViewIds.etYouXuanPaySingle)).setSelection(((EditText)this._$_findCachedViewById(ViewIds.etYouXuanPaySingle)).length());
                            break;
                        }
                        case "20": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etDebitCardOne);
                            this.setRateText(editText, info.getDebitCardRate());
                            editText = (EditText)this._$_findCachedViewById(ViewIds.etCreditCardOne);
                            this.setRateText(editText, info.getCreditCardRate());
                            break;
                        }
                        case "30": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etCardZero);
                            this.setRateText(editText, info.getDebitCardRate());
                            ((EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero)).setText(info.getSingleT0Cost());
                            ((EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero)).setSelection(((EditText)this._$_findCachedViewById(ViewIds.etCardSingleZero)).length());
                            break;
                        }
                        case "33": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etCardPay);
                            // A 33 entry with an empty rate still writes its value here, after its
                            // row was hidden above.
                            this.setRateText(editText, info.getDebitCardRate());
                            break;
                        }
                        case "40":
                        case "50": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etWeChatOrAliPay);
                            this.setRateText(editText, info.getDebitCardRate());
                            break;
                        }
                        case "90": {
                            EditText editText = (EditText)this._$_findCachedViewById(ViewIds.etUnionPay);
                            this.setRateText(editText, info.getDebitCardRate());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void clearRateInfo() {
        // Shows 修改成功 and closes with RESULT_OK, the same result code the skip action returns.
        this.showMessage("修改成功");
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void showRateInterval(InstitutionRateIntervalResponse result) {
        if(result != null) {
            // Every interval is replaced first, so a code missing from both lists leaves that
            // range with null bounds. checkRate then checks only the format for that field.
            this.youXuanPayInterval = new Interval((String)null, (String)null);
            this.youXuanPaySingleInterval = new Interval((String)null, (String)null);
            this.cardZeroInterval = new Interval((String)null, (String)null);
            this.cardSingleZeroInterval = new Interval((String)null, (String)null);
            this.debitCardOneInterval = new Interval((String)null, (String)null);
            this.creditCardOneInterval = new Interval((String)null, (String)null);
            this.cardPayInterval = new Interval((String)null, (String)null);
            this.weChatOrAliPayInterval = new Interval((String)null, (String)null);
            this.unionPayInterval = new Interval((String)null, (String)null);
            List<InstitutionRateMinInfo> minList = result.getRateInfos();
            List<InstitutionRateMaxInfo> maxList = result.getDeviceFeeList();
            // 10 and 30 also set the single-fee minimums, and 20 splits debit and credit. 40 and
            // 50 both write the WeChat/Alipay range, so the later entry wins.
            if(minList != null && !minList.isEmpty()) {
                for(InstitutionRateMinInfo minInfo : minList) {
                    String tradeType = minInfo.getTradeType();
                    if(tradeType == null) {
                        continue;
                    }

                    switch(tradeType) {
                        case "10":
                            if(this.youXuanPayInterval != null) {
                                this.youXuanPayInterval.setMin(minInfo.getMinDebitRate());
                            }

                            if(this.youXuanPaySingleInterval != null) {
                                this.youXuanPaySingleInterval.setMin(minInfo.getMinSingle());
                            }
                            break;
                        case "20":
                            if(this.debitCardOneInterval != null) {
                                this.debitCardOneInterval.setMin(minInfo.getMinDebitRate());
                            }

                            if(this.creditCardOneInterval != null) {
                                this.creditCardOneInterval.setMin(minInfo.getMinCardRate());
                            }
                            break;
                        case "30":
                            if(this.cardZeroInterval != null) {
                                this.cardZeroInterval.setMin(minInfo.getMinDebitRate());
                            }

                            if(this.cardSingleZeroInterval != null) {
                                this.cardSingleZeroInterval.setMin(minInfo.getMinSingle());
                            }
                            break;
                        case "33":
                            if(this.cardPayInterval != null) {
                                this.cardPayInterval.setMin(minInfo.getMinDebitRate());
                            }
                            break;
                        case "40":
                        case "50":
                            if(this.weChatOrAliPayInterval != null) {
                                this.weChatOrAliPayInterval.setMin(minInfo.getMinDebitRate());
                            }
                            break;
                        case "90":
                            if(this.unionPayInterval != null) {
                                this.unionPayInterval.setMin(minInfo.getMinDebitRate());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Maximums use the same code mapping as the minimums. The two lists are matched only
            // by code, never by position, so their lengths and order may differ.
            if(maxList != null && !maxList.isEmpty()) {
                for(InstitutionRateMaxInfo maxInfo : maxList) {
                    String tradeType = maxInfo.getTradeType();
                    if(tradeType == null) {
                        continue;
                    }

                    switch(tradeType) {
                        case "10":
                            if(this.youXuanPayInterval != null) {
                                this.youXuanPayInterval.setMax(maxInfo.getMaxDebitRate());
                            }

                            if(this.youXuanPaySingleInterval != null) {
                                this.youXuanPaySingleInterval.setMax(maxInfo.getMaxSingle());
                            }
                            break;
                        case "20":
                            if(this.debitCardOneInterval != null) {
                                this.debitCardOneInterval.setMax(maxInfo.getMaxDebitRate());
                            }

                            if(this.creditCardOneInterval != null) {
                                this.creditCardOneInterval.setMax(maxInfo.getMaxCardRate());
                            }
                            break;
                        case "30":
                            if(this.cardZeroInterval != null) {
                                this.cardZeroInterval.setMax(maxInfo.getMaxDebitRate());
                            }

                            if(this.cardSingleZeroInterval != null) {
                                this.cardSingleZeroInterval.setMax(maxInfo.getMaxSingle());
                            }
                            break;
                        case "33":
                            if(this.cardPayInterval != null) {
                                this.cardPayInterval.setMax(maxInfo.getMaxDebitRate());
                            }
                            break;
                        case "40":
                        case "50":
                            if(this.weChatOrAliPayInterval != null) {
                                this.weChatOrAliPayInterval.setMax(maxInfo.getMaxDebitRate());
                            }
                            break;
                        case "90":
                            if(this.unionPayInterval != null) {
                                this.unionPayInterval.setMax(maxInfo.getMaxDebitRate());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // A missing 优选付 bound also changes validation. With both bounds forced to "0" below,
            // checkRate accepts only a value equal to 0. Example: min "0.3" with no max entry
            // rejects an input of 0.3. Other ranges with a missing bound keep it null and skip the
            // range check instead.
            CharSequence min = this.youXuanPayInterval != null ? this.youXuanPayInterval.getMin() : null;
            boolean youXuanComplete = false;
            if(min != null && min.length() != 0) {
                CharSequence max = this.youXuanPayInterval != null ? this.youXuanPayInterval.getMax() : null;
                youXuanComplete = max != null && max.length() != 0;
            }

            // 优选付区间不完整时按 0~0 显示
            if(!youXuanComplete) {
                if(this.youXuanPayInterval != null) {
                    this.youXuanPayInterval.setMax("0");
                }

                if(this.youXuanPayInterval != null) {
                    this.youXuanPayInterval.setMin("0");
                }
            }

            // Rates are shown with percent signs and the two single-withdrawal fees without them.
            TextView intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvYouXuanPayInterval);
            this.showInterval(intervalView, this.youXuanPayInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvYouXuanPaySingleInterval);
            this.showInterval(intervalView, this.youXuanPaySingleInterval, true);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCardZeroInterval);
            this.showInterval(intervalView, this.cardZeroInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCardSingleZeroInterval);
            this.showInterval(intervalView, this.cardSingleZeroInterval, true);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvDebitCardOneInterval);
            this.showInterval(intervalView, this.debitCardOneInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCreditCardOneInterval);
            this.showInterval(intervalView, this.creditCardOneInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvCardPayInterval);
            this.showInterval(intervalView, this.cardPayInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvWeChatOrAliPayInterval);
            this.showInterval(intervalView, this.weChatOrAliPayInterval, false);
            intervalView = (TextView)this._$_findCachedViewById(ViewIds.tvUnionPayInterval);
            this.showInterval(intervalView, this.unionPayInterval, false);
        }

    }

    /**
     * Sets the text and moves the cursor to its end, so further typing appends to the loaded rate.
     */
    public final void setRateText(EditText editText, String rate) {
        editText.setText(rate);
        editText.setSelection(editText.length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_institution_rate;
    }

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
