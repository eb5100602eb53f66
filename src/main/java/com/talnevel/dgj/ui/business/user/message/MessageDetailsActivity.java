/*
 * Shows one message's details, either a timely message (type "0") or an official one (type "1"),
 * chosen by the intent's type and id extras. readIntentExtras fills the fields, and setupAgentWeb
 * then creates the presenter and asks it for the matching message. The presenter's callbacks fill
 * the content and time views. An unread official message triggers a read log for the cached user,
 * and when the screen closes with a list position the read and has-message flags go back to the
 * caller as a result. Phone numbers in timely content become tappable spans that dial after a
 * call-permission check, which shows a non-cancelable explanation dialog.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.message.details.CallPhonePermissionsKt;
import app.message.details.MessageDetailsPresenter;
import app.message.details.MessageDetailsView;
import app.message.details.MessageReadActions;
import app.session.UserCache;
import app.ui.helpers.ViewExtKt;
import app.ui.attrs.ViewIds;

import logging.Logger;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.IntentsKt;

import permissions.dispatcher.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * 消息详情页
 */

public final class MessageDetailsActivity extends UenBaseActivity implements MessageDetailsView {

    static {
        new Companion(null);
    }

    /**
     * Created in setupAgentWeb and null before that, which the null checks in the callbacks guard
     * against.
     */
    public MessageReadActions presenter;
    /**
     * "0" selects a timely message and "1" an official one; any other value loads nothing.
     */
    public String type;
    public String messageId;
    /**
     * Starts from the caller's extra and becomes true once showInsertReadLogResult runs; it is
     * sent back to the caller so the row can be updated without reloading.
     */
    public boolean isRead;
    /**
     * Row index in the caller's list, or -1 when none was passed; any other value together with
     * type "1" makes back and onBackPressed return a result.
     */
    public int position = -1;
    /**
     * True only when the last read-log response reported hasMsg as exactly "1".
     */
    public boolean hasMsg;
    /**
     * Map from view id to looked-up view, created lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void back(View view) {
        // Only official messages opened from a list position report back, so timely messages and
        // direct opens just finish.
        if (Intrinsics.areEqual(type, "1") && position != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("is_read", isRead);
            intent.putExtra("has_msg", hasMsg);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_message_details;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readIntentExtras() {
        // With no intent, type and messageId stay null and setupAgentWeb then loads nothing.
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("type");
            // A missing string extra falls back to an empty string, which matches neither "0" nor
            // "1".
            String str = "";
            if (stringExtra == null) {
                stringExtra = str;
            }
            this.type = stringExtra;
            String stringExtra2 = intent.getStringExtra("id");
            if (stringExtra2 != null) {
                str = stringExtra2;
            }
            this.messageId = str;
            this.isRead = intent.getBooleanExtra("is_read", false);
            this.position = intent.getIntExtra("position", -1);
        }
    }

    @Override
    public void setupAgentWeb() {
        // The presenter must exist before the read calls below, and it is built for every type
        // even when no load follows.
        this.presenter = new MessageDetailsPresenter(this, this);
        String str = this.type;
        if (str != null) {
            // The switch is on hashCode and then confirmed with equals: "0".hashCode() is 48 and
            // "1".hashCode() is 49.
            switch (str.hashCode()) {
                case 48:
                    if (str.equals("0")) {
                        TextView textView = (TextView) findCachedView(ViewIds.titleText);
                        if (textView != null) {
                            textView.setText("即时详情");
                        }
                        // Timely details hide the header image, while official details show it.
                        ImageView imageView = (ImageView) findCachedView(ViewIds.headerImage);
                        if (imageView != null) {
                            ViewExtKt.hide(imageView);
                        }
                        String str3 = this.messageId;
                        if (str3 != null) {
                            MessageReadActions messageReadActions = this.presenter;
                            if (messageReadActions != null) {
                                messageReadActions.readTimelyMessage(str3);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 49:
                    if (str.equals("1")) {
                        TextView textView2 = (TextView) findCachedView(ViewIds.titleText);
                        if (textView2 != null) {
                            textView2.setText("官方详情");
                        }
                        ImageView imageView2 = (ImageView) findCachedView(ViewIds.headerImage);
                        if (imageView2 != null) {
                            ViewExtKt.show(imageView2);
                        }
                        String str2 = this.messageId;
                        if (str2 != null) {
                            MessageReadActions messageReadActions2 = this.presenter;
                            if (messageReadActions2 != null) {
                                messageReadActions2.readOfficialMessage(str2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void showOfficialMessageDetails(OfficialMessageDetailsResponse officialMessageDetailsResponse) {
        if (officialMessageDetailsResponse != null) {
            TextView textView = (TextView) findCachedView(ViewIds.messageContent);
            if (textView != null) {
                textView.setText(officialMessageDetailsResponse.getMsgContent());
            }
            TextView textView2 = (TextView) findCachedView(ViewIds.messageTime);
            if (textView2 != null) {
                textView2.setText(officialMessageDetailsResponse.getMsgTime());
            }
            // Only an unread message logs a read, so reopening an already-read one sends nothing;
            // with no cached user or user id nothing is sent either.
            if (!this.isRead) {
                CommonResponse userInfo = UserCache.INSTANCE.getUserInfo();
                if (userInfo != null) {
                    UserInfo userInfo2 = (UserInfo) userInfo.getResult();
                    if (userInfo2 != null) {
                        String userId = userInfo2.getUserId();
                        if (userId != null) {
                            MessageReadActions messageReadActions = this.presenter;
                            if (messageReadActions != null) {
                                String str = this.messageId;
                                // Throws if messageId is null; after readIntentExtras runs with an
                                // intent it holds at least an empty string.
                                if (str == null) {
                                    Intrinsics.throwNpe();
                                }
                                messageReadActions.insertReadLog(str, userId);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showTimelyMessageDetails(TimelyMessageDetailsResponse timelyMessageDetailsResponse) {
        if (timelyMessageDetailsResponse != null) {
            TextView textView = (TextView) findCachedView(ViewIds.messageTime);
            if (textView != null) {
                textView.setText(timelyMessageDetailsResponse.getCreateTime());
            }
            // Blank content leaves the content view untouched instead of setting empty text.
            if (!StringsKt.isBlank(timelyMessageDetailsResponse.getContent())) {
                TextView textView2 = (TextView) findCachedView(ViewIds.messageContent);
                if (textView2 != null) {
                    // Zero is a fully transparent highlight, so tapping a phone span leaves no
                    // coloured background.
                    textView2.setHighlightColor(0);
                }
                TextView textView3 = (TextView) findCachedView(ViewIds.messageContent);
                if (textView3 != null) {
                    textView3.setText(buildClickablePhones(timelyMessageDetailsResponse.getContent()));
                }
                TextView textView4 = (TextView) findCachedView(ViewIds.messageContent);
                if (textView4 != null) {
                    // Without LinkMovementMethod the TextView would not route taps to the
                    // ClickableSpans.
                    textView4.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    @Override
    public void showInsertReadLogResult(InsertReadLogResponse insertReadLogResponse) {
        // Marks the message read whatever the response holds, even null; hasMsg is true only for
        // the exact string "1".
        this.isRead = true;
        this.hasMsg = Intrinsics.areEqual(insertReadLogResponse != null ? insertReadLogResponse.getHasMsg() : null, "1");
    }

    @Override
    public void showMessage(String str) {
        if (str != null) {
            Toast makeText = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 将内容中的手机号设为可点击拨号的链接
     */
    public final SpannableString buildClickablePhones(String str) {
        // One span is added per number found. For "call 12345678901" the number starts at index 5,
        // so its span covers 5 to 16.
        SpannableString spannableString = new SpannableString(str);
        final List findPhoneNumbers = findPhoneNumbers(str);
        if (!findPhoneNumbers.isEmpty()) {
            int size = findPhoneNumbers.size();
            for (int i = 0; i < size; i++) {
                // Copied into a final local so the anonymous span can read the loop index.
                final int index = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String phone = (String) findPhoneNumbers.get(index);
                        Logger.debug("MessageDetailsActivity", "tel = " + phone);
                        // Dials only a non-blank 11-character number, and goes through the
                        // permission-checking wrapper rather than calling dialPhone directly.
                        if (!StringsKt.isBlank(phone) && phone.length() == 11) {
                            CallPhonePermissionsKt.dialPhoneWithPermissionCheck(MessageDetailsActivity.this, phone);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Colours and underlines the number so it reads as a link.
                        ds.setColor(-16776961);
                        ds.setUnderlineText(true);
                    }
                }, str.indexOf((String) findPhoneNumbers.get(i)), str.indexOf((String) findPhoneNumbers.get(i)) + 11, 33);
            }
        }
        return spannableString;
    }

    /**
     * Places the call through Anko's makeCall; a null number throws instead.
     */
    public final void dialPhone(String str) {
        if (str == null) {
            Intrinsics.throwNpe();
        }
        IntentsKt.makeCall(this, str);
    }

    public final List<String> findPhoneNumbers(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Matches a 1 followed by exactly ten digits, so each match is 11 characters long, which
        // buildClickablePhones relies on for each span's end.
        Matcher matcher = Pattern.compile("[1]\\d{10}").matcher(str);
        // Each find resumes after the previous match, so matches never overlap.
        while (matcher.find()) {
            String group = matcher.group();
            Logger.debug("MessageDetailsActivity", "find = " + group);
            arrayList.add(group);
        }
        return arrayList;
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as back(), but here super.onBackPressed does the finishing.
        if (Intrinsics.areEqual(this.type, "1") && this.position != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", this.position);
            intent.putExtra("is_read", this.isRead);
            intent.putExtra("has_msg", this.hasMsg);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        // Hands the grant results to the call-permission helper so a pending dial can continue or
        // be refused.
        CallPhonePermissionsKt.onRequestPermissionsResult(this, requestCode, iArr);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so its single button, which
     * proceeds with the request, is what closes it.
     */
    public final void showCallPermissionDialog(PermissionRequest permissionRequest) {
        AlertDialog create = (AlertDialog) AndroidDialogsKt.alert(this, "请确认提供通话权限以便进行拨号", "提示", new PermissionDialogSetup(permissionRequest)).build();
        create.setCancelable(false);
        create.show();
    }

    public final void showRejectCallPermissionToast() {
        Toast makeText = Toast.makeText(this, "拒绝通话权限将无法进行拨号", Toast.LENGTH_SHORT);
        makeText.show();
    }

    /**
     * Looks each id up once and reuses the view afterwards; a missing view is stored as null, so
     * the next call looks it up again.
     */
    public View findCachedView(int i) {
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

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
