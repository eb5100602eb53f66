/*
 * Shows a read-only list of label and value rows for either a merchant or an institution, chosen
 * by the "class" extra. readIntentExtras fills classType, id, shopNo and merchantType. initViews
 * then creates the presenter and calls requestDetails, which asks the presenter for merchant
 * details or institution details. showMerchantDetails or showInstitutionDetails turns a response
 * into a CommonInformationResponse list and renders it into llContainer. For merchants, the
 * terminal-number row carries an unbind link whose confirm button asks the presenter to unbind;
 * showTerminalUnbound then edits the kept merchantDetails and redraws the rows without a new
 * request.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.CommonInformationResponse;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import app.ui.attrs.ViewIds;

import app.institution.DetailPresenter;
import app.institution.DetailPresenterImpl;
import app.institution.DetailView;

import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DimensionUtils;

import app.ui.helpers.ContextExtKt;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
public final class BasicInformationActivity extends UenBaseActivity implements DetailView {
  /**
   * Created lazily by findViewCached and keyed by view id, so each view is looked up with
   * findViewById at most once while the lookup returns non-null.
   */
  public HashMap viewCache;
  /**
   * Stays null until initViews runs, and every use is null-checked, so a request or unbind made
   * before then is dropped without error.
   */
  public DetailPresenter presenter;
  public String classType = "";
  public String id = "";
  public String shopNo = "";
  /**
   * Defaults to 1 when the extra is absent; only the value 0 adds the two direct-institution rows
   * in showMerchantDetails.
   */
  public int merchantType = 1;
  /**
   * Holds the last merchant response shown, so a successful unbind can patch and redraw it without
   * asking the server again.
   */
  public MerchantDetailsResponse merchantDetails;

  @Override
  public void showLoading() {
    // Uses the base loader's default arguments, passing null and the flag 1.
    UenBaseActivity.showLoadingDefault(this, null, 1, null);
  }

  @Override
  public void hideLoading() {
    dismissLoading();
  }

  @Override
  public void showMessage(String str) {
    // A null message shows no toast, so a response without a message ends silently.
    if (str != null) {
      Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
    }
  }

  @Override
  public void readIntentExtras() {
    Intent intent = getIntent();
    // With no intent, every field keeps its initial value. A missing string extra becomes "", so
    // requestDetails never calls hashCode on null.
    if (intent != null) {
      String stringExtra = intent.getStringExtra("class");
      if (stringExtra == null) {
        stringExtra = "";
      }
      classType = stringExtra;
      String stringExtra2 = intent.getStringExtra("id");
      if (stringExtra2 == null) {
        stringExtra2 = "";
      }
      id = stringExtra2;
      String stringExtra3 = intent.getStringExtra("shopNo");
      if (stringExtra3 == null) {
        stringExtra3 = "";
      }
      shopNo = stringExtra3;
      merchantType = intent.getIntExtra("merchantType", 1);
    }
  }

  @Override
  public void showInstitutionDetails(InstitutionsDetailsResponse response) {
    // orgType is the label shown in the type row; it is chosen from the raw code in the cases
    // below.
    String orgType;
    if (response != null) {
      String orgType2 = response.getOrgType();
      if (orgType2 != null) {
        // The hash narrows the case and equals confirms it: "01" becomes the individual-business
        // label and "02" the enterprise label. Any other code, or a null code, is shown as it
        // arrives.
        switch (orgType2.hashCode()) {
          case 1537:
            if (orgType2.equals("01")) {
              orgType = "个体户";
              break;
            }
            orgType = response.getOrgType();
            break;
          case 1538:
            if (orgType2.equals("02")) {
              orgType = "企业";
              break;
            }
            orgType = response.getOrgType();
            break;
          default:
            orgType = response.getOrgType();
            break;
        }
      } else {
        orgType = response.getOrgType();
      }
      // Rows are built in display order. The boolean flag marks the first row of each group, which
      // gets an extra top margin: number, type and name; person and phone; area and address.
      List<CommonInformationResponse> arrayList = new ArrayList<>();
      arrayList.add(new CommonInformationResponse("机构编号", response.getOrgNo(), true));
      arrayList.add(new CommonInformationResponse("机构类型", orgType, false));
      arrayList.add(new CommonInformationResponse("机构名称", response.getOrgName(), false));
      arrayList.add(new CommonInformationResponse("姓名", response.getUserRealName(), true));
      arrayList.add(new CommonInformationResponse("手机号", response.getUserName(), false));
      arrayList.add(new CommonInformationResponse("地区", response.getArea(), true));
      arrayList.add(new CommonInformationResponse("详细地址", response.getUserAddress(), false));
      renderSimpleRows(arrayList);
    }
  }

  @Override
  public void initViews() {
    TextView textView = (TextView) findViewCached(ViewIds.tvCenter);
    Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
    textView.setText("基本信息");
    // The presenter must be set before requestDetails, which otherwise sends nothing.
    this.presenter = new DetailPresenterImpl(this, this);
    requestDetails();
  }

  @Override
  public void showMerchantDetails(MerchantDetailsResponse response) {
    if (response != null) {
      this.merchantDetails = response;
      List<CommonInformationResponse> arrayList = new ArrayList<>();
      arrayList.add(new CommonInformationResponse("商户编号", response.getShopNo(), true));
      arrayList.add(new CommonInformationResponse("商户名称", response.getShopName(), false));
      String certName = response.getCertName();
      // Mask the holder's name with asterisks
      if (certName != null && certName.length() >= 2) {
        StringBuilder sb = new StringBuilder();
        int length = certName.length();
        for (int i = 0; i < length; i++) {
          sb.append("*");
        }
        certName = StringsKt.replaceRange(certName, 0, certName.length() - 2, sb).toString();
      }
      arrayList.add(new CommonInformationResponse("姓名", certName, true));
      String phoneNo = response.getPhoneNo();
      // Hide the middle digits of the phone number
      if (phoneNo != null && phoneNo.length() >= 7) {
        phoneNo = StringsKt.replaceRange(phoneNo, 3, phoneNo.length() - 4, "****").toString();
      }
      arrayList.add(new CommonInformationResponse("手机号", phoneNo, false));
      arrayList.add(new CommonInformationResponse("地区", response.getDistrict(), true));
      arrayList.add(new CommonInformationResponse("详细地址", response.getAddress(), false));
      String deviceTypeName = response.getDeviceTypeName();
      // A device row is skipped when its value is null or StringsKt.e holds for it. After an unbind the
      // model and number are null, so their rows drop out.
      if (deviceTypeName != null && !StringsKt.isBlank(deviceTypeName)) {
        arrayList.add(new CommonInformationResponse("机具型号", response.getDeviceTypeName(), true));
      }
      String deviceType = response.getDeviceType();
      if (deviceType != null && !StringsKt.isBlank(deviceType)) {
        arrayList.add(new CommonInformationResponse("机具类型", response.getDeviceType(), true));
      }
      String devNo = response.getDevNo();
      if (devNo != null && !StringsKt.isBlank(devNo)) {
        arrayList.add(new CommonInformationResponse("机具号", response.getDevNo(), false));
      }
      // Only merchantType 0 shows which direct institution the merchant belongs to.
      if (this.merchantType == 0) {
        arrayList.add(new CommonInformationResponse("直营机构编号", response.getOrgNo(), true));
        arrayList.add(new CommonInformationResponse("直营机构名称", response.getOrgName(), false));
      }
      // The registration-time and bind-time rows appear only when the odName string resource
      // equals "dgj"; the bind time is skipped while there is no terminal number.
      if (Intrinsics.areEqual(getString(R.string.odName), "dgj")) {
        arrayList.add(new CommonInformationResponse("注册时间", response.getApplyTime(), true));
        String boundDevNo = response.getDevNo();
        if (boundDevNo != null && !StringsKt.isBlank(boundDevNo)) {
          arrayList.add(new CommonInformationResponse("绑定时间", response.getDeviceBindTime(), false));
        }
      }
      // The merchant path uses renderDetailRows because only it adds the unbind link.
      renderDetailRows(arrayList);
    }
  }

  /**
   * Used for merchant details; replaces every row in the container with one inflated view per
   * entry.
   */
  public final void renderDetailRows(List<CommonInformationResponse> list) {
    ((LinearLayout) findViewCached(ViewIds.llContainer)).removeAllViews();
    // The container is cleared first, so redrawing after an unbind replaces the rows rather than
    // appending a second copy.
    for (CommonInformationResponse commonInformationResponse : list) {
      View inflateLayout = ContextExtKt.inflateLayout(this, R.layout.view_basic_information);
      // Flagged rows copy their layout parameters into FrameLayout parameters with a 10dp top
      // margin; unflagged rows keep the layout's own spacing.
      if (commonInformationResponse.isShowView()) {
        View view = inflateLayout;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.rl);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "childView.rl");
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams);
        layoutParams2.setMargins(0, DimensionUtils.dpToPx(this, 10), 0, 0);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(ViewIds.rl);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "childView.rl");
        relativeLayout2.setLayoutParams(layoutParams2);
      }
      TextView textView = (TextView) inflateLayout.findViewById(ViewIds.tvText);
      Intrinsics.checkExpressionValueIsNotNull(textView, "childView.tvText");
      textView.setText(commonInformationResponse.getText());
      TextView textView2 = (TextView) inflateLayout.findViewById(ViewIds.tvValue);
      Intrinsics.checkExpressionValueIsNotNull(textView2, "childView.tvValue");
      textView2.setText(commonInformationResponse.getValue());
      // A non-empty terminal number gets a tappable unbind link
      if (commonInformationResponse.getText() != null && !StringsKt.isBlank(commonInformationResponse.getText())
          && Intrinsics.areEqual(commonInformationResponse.getText(), "机具号")
          && commonInformationResponse.getValue() != null && !StringsKt.isBlank(commonInformationResponse.getValue())) {
        // The value is followed by the orange unbind word as HTML; for example, a value T1 becomes
        // "T1 <font color='#FA9D71'>解绑</font>".
        StringBuilder sb = new StringBuilder();
        sb.append(commonInformationResponse.getValue());
        sb.append(" <font color='#FA9D71'>");
        String sb2 = sb.toString();
        String str = sb2 + "解绑</font>";
        // The flags overload of Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
          TextView textView3 = (TextView) inflateLayout.findViewById(ViewIds.tvValue);
          Intrinsics.checkExpressionValueIsNotNull(textView3, "childView.tvValue");
          textView3.setText(Html.fromHtml(str, 63));
        } else {
          TextView textView4 = (TextView) inflateLayout.findViewById(ViewIds.tvValue);
          Intrinsics.checkExpressionValueIsNotNull(textView4, "childView.tvValue");
          textView4.setText(Html.fromHtml(str));
        }
        ((TextView) inflateLayout.findViewById(ViewIds.tvValue)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            final class UnbindDialogSetup extends Lambda implements Function1 {
              @Override
              public Object invoke(Object o) {
                configure((AlertBuilder) o);
                return Unit.INSTANCE;
              }

              public final void configure(AlertBuilder<? extends DialogInterface> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // The message warns that the merchant can no longer trade after unbinding.
                receiver.setMessage("\n解绑后该商户将无法进行交易，请谨慎操作！\n");
                receiver.negativeButton("取消", UnbindCancelAction.INSTANCE);
                final class UnbindConfirmAction extends Lambda implements Function1 {
                  @Override
                  public Object invoke(Object o) {
                    onConfirm((DialogInterface) o);
                    return Unit.INSTANCE;
                  }

                  public final void onConfirm(DialogInterface it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    DetailPresenter detailPresenter = BasicInformationActivity.this.presenter;
                    if (detailPresenter != null) {
                      // Sends the row's terminal number and the merchant id from the intent; if
                      // the presenter is null, confirming does nothing.
                      detailPresenter.unbindTerminal(new TerminalUnbindRequest(commonInformationResponse.getValue(),
                          BasicInformationActivity.this.id));
                    }
                  }

                  public UnbindConfirmAction() {
                    super(1);
                  }
                }
                receiver.positiveButton("确定解绑", new UnbindConfirmAction());
              }

              public UnbindDialogSetup() {
                super(1);
              }
            }
            // The anko builder applies UnbindDialogSetup to the alert, and the result is shown at
            // once.
            AndroidDialogsKt.alert(BasicInformationActivity.this, new UnbindDialogSetup()).show();
          }
        });
      }
      ((LinearLayout) findViewCached(ViewIds.llContainer)).addView(inflateLayout);
    }
  }

  /**
   * Used for institution details; same layout and spacing as renderDetailRows but without the unbind
   * link.
   */
  public final void renderSimpleRows(List<CommonInformationResponse> list) {
    ((LinearLayout) findViewCached(ViewIds.llContainer)).removeAllViews();
    // Same clearing and spacing rules as renderDetailRows, with no click handling.
    for (CommonInformationResponse commonInformationResponse : list) {
      View inflateLayout = ContextExtKt.inflateLayout(this, R.layout.view_basic_information);
      if (commonInformationResponse.isShowView()) {
        View view = inflateLayout;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.rl);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "childView.rl");
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams);
        layoutParams2.setMargins(0, DimensionUtils.dpToPx(this, 10), 0, 0);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(ViewIds.rl);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "childView.rl");
        relativeLayout2.setLayoutParams(layoutParams2);
      }
      TextView textView = (TextView) inflateLayout.findViewById(ViewIds.tvText);
      Intrinsics.checkExpressionValueIsNotNull(textView, "childView.tvText");
      textView.setText(commonInformationResponse.getText());
      TextView textView2 = (TextView) inflateLayout.findViewById(ViewIds.tvValue);
      Intrinsics.checkExpressionValueIsNotNull(textView2, "childView.tvValue");
      textView2.setText(commonInformationResponse.getValue());
      ((LinearLayout) findViewCached(ViewIds.llContainer)).addView(inflateLayout);
    }
  }

  public final void requestDetails() {
    String str = this.classType;
    // The hash selects the case and equals confirms it; any other classType, including "", sends
    // no request.
    int hashCode = str.hashCode();
    if (hashCode != 845706) {
      if (hashCode != 977841) {
        if (hashCode == 777761668 && str.equals("我的商户")) {
          DetailPresenter detailPresenter = this.presenter;
          if (detailPresenter != null) {
            // The merchant lookup sends the id and shopNo extras together with the current policy
            // id from AppConfig.
            detailPresenter.queryMerchantDetails(new MerchantDetailsRequest(this.id, this.shopNo, AppConfig.INSTANCE.getPolicyId()));
          }
        }
      } else if (str.equals("直营")) {
        DetailPresenter detailPresenter2 = this.presenter;
        if (detailPresenter2 != null) {
          // The direct-operated and institution classes both send the same institution request
          // built from id alone.
          detailPresenter2.queryInstitutionDetails(new CommonOrgIdReq(this.id));
        }
      }
    } else if (str.equals("机构")) {
      DetailPresenter detailPresenter3 = this.presenter;
      if (detailPresenter3 != null) {
        detailPresenter3.queryInstitutionDetails(new CommonOrgIdReq(this.id));
      }
    }
  }

  @Override
  public void showTerminalUnbound(TerminalUnbindResponse response) {
    // A null response is ignored. Otherwise the message is toasted whatever the status, and only
    // status "00" changes the data.
    if (response != null) {
      showMessage(response.getMessage());
      if (Intrinsics.areEqual(response.getStatus(), "00")) {
        MerchantDetailsResponse merchantDetailsResponse = this.merchantDetails;
        if (merchantDetailsResponse != null) {
          // Only the model name and number are cleared, so the device-type row stays if it has a
          // value, and the bind-time row also drops because it depends on the number.
          merchantDetailsResponse.setDeviceTypeName(null);
          merchantDetailsResponse.setDevNo(null);
          // showMerchantDetails stores the same object again and rebuilds every row from it.
          showMerchantDetails(merchantDetailsResponse);
        }
      }
    }
  }

  /**
   * A null lookup result is stored too, but the next call sees null and looks the view up again.
   */
  public View findViewCached(int i) {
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

  @Override
  public int getLayoutId() {
    return R.layout.activity_basic_information;
  }

  @Override
  public void setupAgentWeb() {
  }
}
