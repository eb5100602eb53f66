/*
 * Edits one activity's reward settings for an organization. Identifiers and the current activity
 * come from the launching Intent. renderActivityInfo then shows read-only rows and the input
 * sections picked by the activity type code and two FeatureFlags switches, and asks the presenter
 * for allowed ranges. The presenter gets this activity as its StandardRangeView, and
 * showStandardRange receives the range, stores it in standardRange, prints it next to each input
 * and copies per-tier bounds onto the deposit tier items. The confirm button dispatches on the
 * same type code to a submit method, which rejects empty or out-of-range input through checkRange
 * and passes an UpdateConfigurationRequest to the presenter.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.adapter.ActivityListDepositItemAdapter;
import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.common.CommonCustomRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.DepositATOListItem;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.taableview.TableView;
import com.talnevel.sxzfzs.R;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import kotlin.collections.CollectionsKt;
import config.AppConfig;
import app.ui.helpers.ContextExtKt;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;
import app.activity.presenter.StandardRangeActions;
import app.activity.presenter.StandardRangePresenter;
import app.activity.presenter.StandardRangeView;
import text.StringUtils;
import text.StringUtils2;
import app.util.EmptyChecker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the StandardRangeView for its own presenter and as the click listener for the confirm
 * button and the info header. Every view access in the class goes through findCachedViewById, so
 * each layout id is resolved once and then reused.
 */
public final class ModifyConfigurationJzsActivity extends UenBaseActivity implements View.OnClickListener, StandardRangeView {
    /**
     * Created in setupAgentWeb. Every call site null-checks it first, so a range fetch or an
     * update issued before it exists is skipped without any message to the user.
     */
    public StandardRangeActions presenter;
    /**
     * Set to true by renderCashbackInfo and showStandardRange when the activity carries a
     * non-empty deposit tier list. onClick reads it to decide whether expanding the info panel
     * also shows llTableView. No code here sets it back to false.
     */
    public boolean hasDepositList;
    /**
     * Parcelable "data" extra read in readIntentExtras; it supplies the type code, the stored
     * amounts and the deposit tier list. The tier items are changed in place: showStandardRange
     * writes bounds onto them and the adapter listener writes the typed amounts, which
     * buildUpdateRequest later sends.
     */
    public DefaultActivityResponse activityResponse;
    /**
     * Parcelable "orgAward" extra. A non-null ratio on it decides both which channel row
     * renderOrgAwardRatios shows and which channel input submitRatioSettings requires and sends.
     */
    public OrgAwardRatioItem orgAwardItem;
    /**
     * Latest response passed to showStandardRange, null until then. While it is null every
     * checkRange call receives null bounds and accepts any value, so a submit made before the
     * range arrives gets no range checks.
     */
    public StandardRangeResponse standardRange;
    /**
     * Raw map from boxed view id to View, created on first use inside findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * These identifiers start as empty strings, and readIntentExtras turns a missing extra into an
     * empty string, so requests built from them carry an empty value rather than null.
     */
    public String orgId = "";
    public String orgName = "";
    /**
     * activityFlowId is sent only by submitServeAward. The activityNo field below is used by that
     * method and by the type "9" range fetch; the other paths take the activity number from
     * activityResponse.
     */
    public String activityFlowId = "";
    public String activityNo = "";

    static {
        new Companion();
    }

    //激活返现
    public final void renderCashbackInfo(DefaultActivityResponse response) {
        // Used for type code "12". Without the upgrade flag the three legacy cashback sections are
        // shown unconditionally. With the flag, a section is shown only when the matching amount
        // on response is non-null, and the day/month pair takes the place of the single activation
        // section when activateCashbackAmountD is present. submitCashbackSettings reads the inputs
        // under the same tests.
        if (!FeatureFlags.isCashbackUpgraded()) {
            ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
            ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
            ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
        } else { // 达标返现 - 升级
            if (response != null && response.getActivateCashbackAmountD() != null) {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsDay));
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsMonth));
            } else {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
            }
            // The later stages are revealed one by one only when the response stores a value for
            // them; llFourStandardCashBack has no counterpart in the legacy branch.
            if (response != null && response.getFirstCashbackAmount() != null) {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
            }
            if (response != null && response.getSecondCashbackAmount() != null) {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
            }
            if (response != null && response.getFourthCashbackAmount() != null) {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourStandardCashBack));
            }
        }
        // The rows built below mirror the sections just revealed. Example with the flag on and a
        // response holding activateCashbackAmountD "5", activateCashbackAmountM "10" and
        // secondCashbackAmount "20", the rest null: three rows are added, for the day, month and
        // second amounts, in that order.
        ArrayList<CommonCustomRequest> infoList = new ArrayList<>();
        List<DepositATOListItem> depositList = null;
        // The legacy branch adds its three rows even when their values are null, passing whatever
        // the response holds.
        if (!FeatureFlags.isCashbackUpgraded()) {
            infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    response != null ? response.getActivateCashbackAmount() : null));
            infoList.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    response != null ? response.getFirstCashbackAmount() : null));
            infoList.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    response != null ? response.getSecondCashbackAmount() : null));
        } else {
            if (response != null && response.getActivateCashbackAmountD() != null) {
                infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u65e5\u7ed3\uff09\uff1a",
                        response.getActivateCashbackAmountD()));
            } else {
                infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                        response != null ? response.getActivateCashbackAmount() : null));
            }
            // In the upgraded branch a null amount adds no row, so the panel grows with the number
            // of stages the activity stores.
            if (response != null) {
                String activateCashbackAmountM = response.getActivateCashbackAmountM();
                if (activateCashbackAmountM != null) {
                    infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u6708\u7ed3\uff09\uff1a",
                            activateCashbackAmountM));
                }
            }
            if (response != null) {
                String firstCashbackAmount = response.getFirstCashbackAmount();
                if (firstCashbackAmount != null) {
                    infoList.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            firstCashbackAmount));
                }
            }
            if (response != null) {
                String secondCashbackAmount = response.getSecondCashbackAmount();
                if (secondCashbackAmount != null) {
                    infoList.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            secondCashbackAmount));
                }
            }
            if (response != null) {
                String fourthCashbackAmount = response.getFourthCashbackAmount();
                if (fourthCashbackAmount != null) {
                    infoList.add(new CommonCustomRequest("\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            fourthCashbackAmount));
                }
            }
        }
        // The tier table is filled from the activityResponse field, not from the response
        // parameter. Its only caller, renderActivityInfo, passes that same field, so both name one
        // object.
        DefaultActivityResponse current = activityResponse;
        if (current != null) {
            depositList = current.getDepositDTOList();
        }
        // A null or empty tier list leaves the table untouched and hasDepositList unchanged.
        if (depositList != null && !depositList.isEmpty()) {
            this.hasDepositList = true;
            // The table is cleared before the header is set, so calling this again does not append
            // a second copy of the rows.
            TableView tableView = (TableView) findCachedViewById(R.id.tableView);
            if (tableView != null) {
                tableView.clear();
            }
            TableView titledTable = (TableView) findCachedViewById(R.id.tableView);
            if (titledTable != null) {
                titledTable.setHeader("\u62bc\u91d1\u91d1\u989d", "\u62bc\u91d1\u5956\u52b1",
                        "\u6536\u62bc\u91d1\u5355\u7b14\u4ea4\u6613\u91d1\u989d");
            }
            // One row per tier, with the deposit amount, the cashback amount and the single-trade
            // amount passed through String.valueOf. refresh is called on the table that addRow
            // returns, after each row.
            for (DepositATOListItem depositAtoListItem : depositList) {
                TableView rowTable = (TableView) findCachedViewById(R.id.tableView);
                if (rowTable != null) {
                    TableView filledTable = rowTable.addRow(String.valueOf(depositAtoListItem.getDepositAmount()),
                            String.valueOf(depositAtoListItem.getDepositCashbackAmount()),
                            String.valueOf(depositAtoListItem.getDepositSingleTradeAmount()));
                    if (filledTable != null) {
                        filledTable.refresh();
                    }
                }
            }
        }
        // Runs last, so the info panel is rebuilt from infoList after the table is filled;
        // renderInfoRows clears the panel before adding rows.
        renderInfoRows(infoList);
    }

    /**
     * Copies the user-edited amounts of tiers two to six (indexes 1 to 5) into the request: tiers
     * two to four through fillTwoToFourCashback, then five and six here. A null item sends null
     * for its slot. A non-null list must hold at least six items, since List.get throws
     * IndexOutOfBoundsException otherwise; buildUpdateRequest calls this only for sizes six to
     * ten.
     */
    public final void fillFourToSixCashback(UpdateConfigurationRequest req, List<DepositATOListItem> ATOList) {
        fillTwoToFourCashback(req, ATOList);
        String sixAmount = null;
        if (req != null) {
            DepositATOListItem item;
            String depositAmountEdit;
            // Index 4 is the fifth tier. A null list or null item sends null for slot five.
            if (ATOList != null && (item = ATOList.get(4)) != null) {
                depositAmountEdit = item.getDepositAmountEdit();
            } else {
                depositAmountEdit = null;
            }
            req.setFiveDepositCashbackAmount(depositAmountEdit);
        }
        // Index 5 is the sixth tier; sixAmount stays null when the list or the item is null.
        if (req != null) {
            if (ATOList != null) {
                DepositATOListItem item = ATOList.get(5);
                if (item != null) {
                    sixAmount = item.getDepositAmountEdit();
                }
            }
            req.setSixDepositCashbackAmount(sixAmount);
        }
    }

    /**
     * Sets bounds on indexes 0 to 5: fillOneToThreeRange covers 0 to 2 and the lines below cover 3
     * to 5. It needs a non-null range and at least six items. validateDepositAmounts later reads
     * each item's E value as the lower bound and S as the upper bound.
     */
    public final void fillFourToSixRange(List<DepositATOListItem> depositList, StandardRangeResponse standardRange) {
        fillOneToThreeRange(depositList, standardRange);
        // Index 3 is tier four. Each tier's E and S come from the range pair carrying the matching
        // numeral prefix.
        depositList.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
        depositList.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
        depositList.get(4).setDepositAmountE(standardRange.getFiveDepositCashbackAmountE());
        depositList.get(4).setDepositAmountS(standardRange.getFiveDepositCashbackAmountS());
        depositList.get(5).setDepositAmountE(standardRange.getSixDepositCashbackAmountE());
        depositList.get(5).setDepositAmountS(standardRange.getSixDepositCashbackAmountS());
    }

    /**
     * Copies the E/S bounds for tiers one to three onto indexes 0 to 2. Tier one takes the
     * unnumbered depositCashbackAmount pair, the same pair showStandardRange prints in
     * tvDepositBonusInterval and submitDepositSettings uses for the deposit reward. It needs at
     * least three items and a non-null range.
     */
    public final void fillOneToThreeRange(List<DepositATOListItem> depositList, StandardRangeResponse standardRange) {
        depositList.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
        depositList.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
        depositList.get(1).setDepositAmountE(standardRange.getTwoDepositCashbackAmountE());
        depositList.get(1).setDepositAmountS(standardRange.getTwoDepositCashbackAmountS());
        depositList.get(2).setDepositAmountE(standardRange.getThreeDepositCashbackAmountE());
        depositList.get(2).setDepositAmountS(standardRange.getThreeDepositCashbackAmountS());
    }

    /**
     * Builds the update for type code "12". The parameter order (activate, first, fourth, second,
     * day, month) differs from the order these values take in the constructor call (activate,
     * first, second, fourth, day, month), so callers must pass fourth before second. Tier amounts
     * come from depositAmountEdit, which the adapter listener set up in showStandardRange fills.
     */
    public final UpdateConfigurationRequest buildUpdateRequest(DefaultActivityResponse it, String activateCashback,
            String firstCashback, String fourthCashback, String secondCashback, String activateCashbackDay,
            String activateCashbackMonth) {
        List<DepositATOListItem> ATOList;
        // A null response yields a null tier list and a null activity number; the request is still
        // built with orgId and the given amounts.
        if (it != null) {
            ATOList = it.getDepositDTOList();
        } else {
            ATOList = null;
        }
        // orgId comes from the field, while the activity number comes from the passed response
        // rather than the activityNo field.
        String orgId = this.orgId;
        String activityNo = it != null ? it.getActivityNo() : null;
        DepositATOListItem firstItem;
        String oneDepositAmount;
        // A null or empty list, or a null item 0, sends a null amount in that slot.
        if (ATOList != null && !ATOList.isEmpty() && (firstItem = ATOList.get(0)) != null) {
            oneDepositAmount = firstItem.getDepositAmountEdit();
        } else {
            oneDepositAmount = null;
        }
        // The policy id fills the version slot, as in every other request this class builds.
        String version = AppConfig.INSTANCE.getPolicyId();
        // The first tier's amount fills the same constructor slot that submitDepositSettings fills
        // with depositBonus. The amounts of the other tiers are set afterwards through the setters
        // below.
        UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, activityNo, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, oneDepositAmount, activateCashback, firstCashback, secondCashback, fourthCashback, activateCashbackDay, activateCashbackMonth,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, version, null, null,
                null, null, null, null, null, null, null, null, null);
        // 按押金档位数量补充各档返现金额
        int size = ATOList != null ? ATOList.size() : -1;
        // Tiers after the first are filled by list size. Example: three tiers edited to "10", "20"
        // and "30" send one "10", two "20" and three "30". A null list gives -1, and an empty or
        // one-item list falls to default, leaving only slot one. A list longer than ten also falls
        // to default, so only its first tier's amount is sent.
        switch (size) {
            case 2:
                // Index 1 is tier two and index 2 is tier three; sizes two and three set these
                // slots directly instead of calling the helpers.
                req.setTwoDepositCashbackAmount(ATOList.get(1).getDepositAmountEdit());
                break;
            case 3:
                req.setTwoDepositCashbackAmount(ATOList.get(1).getDepositAmountEdit());
                req.setThreeDepositCashbackAmount(ATOList.get(2).getDepositAmountEdit());
                break;
            // Size four hands tiers two to four to fillTwoToFourCashback.
            case 4:
                fillTwoToFourCashback(req, ATOList);
                break;
            // Size five adds tier five inline instead of calling fillFourToSixCashback, which
            // would read index 5 and run out of bounds on a five-item list. A null fifth item
            // leaves slot five unset.
            case 5: {
                fillTwoToFourCashback(req, ATOList);
                DepositATOListItem fifth = ATOList.get(4);
                if (fifth != null) {
                    req.setFiveDepositCashbackAmount(fifth.getDepositAmountEdit());
                }
                break;
            }
            // Sizes six to ten start from fillFourToSixCashback for tiers two to six, then add the
            // remaining tiers inline.
            case 6:
                fillFourToSixCashback(req, ATOList);
                break;
            // Size seven adds tier seven from index 6.
            case 7:
                fillFourToSixCashback(req, ATOList);
                req.setSevenDepositCashbackAmount(ATOList.get(6).getDepositAmountEdit());
                break;
            // Size eight adds tiers seven and eight; a null eighth item sends null for slot eight.
            case 8: {
                fillFourToSixCashback(req, ATOList);
                req.setSevenDepositCashbackAmount(ATOList.get(6).getDepositAmountEdit());
                DepositATOListItem eighth = ATOList.get(7);
                req.setEightDepositCashbackAmount(eighth != null ? eighth.getDepositAmountEdit() : null);
                break;
            }
            // Sizes nine and ten repeat the tier seven and eight steps with a null check on each
            // item, then add index 8 and, for ten, index 9.
            case 9: {
                fillFourToSixCashback(req, ATOList);
                DepositATOListItem seventh = ATOList.get(6);
                req.setSevenDepositCashbackAmount(seventh != null ? seventh.getDepositAmountEdit() : null);
                DepositATOListItem eighth = ATOList.get(7);
                req.setEightDepositCashbackAmount(eighth != null ? eighth.getDepositAmountEdit() : null);
                DepositATOListItem ninth = ATOList.get(8);
                req.setNineDepositCashbackAmount(ninth != null ? ninth.getDepositAmountEdit() : null);
                break;
            }
            case 10: {
                fillFourToSixCashback(req, ATOList);
                DepositATOListItem seventh = ATOList.get(6);
                req.setSevenDepositCashbackAmount(seventh != null ? seventh.getDepositAmountEdit() : null);
                DepositATOListItem eighth = ATOList.get(7);
                req.setEightDepositCashbackAmount(eighth != null ? eighth.getDepositAmountEdit() : null);
                DepositATOListItem ninth = ATOList.get(8);
                req.setNineDepositCashbackAmount(ninth != null ? ninth.getDepositAmountEdit() : null);
                DepositATOListItem tenth = ATOList.get(9);
                req.setTenDepositCashbackAmount(tenth != null ? tenth.getDepositAmountEdit() : null);
                break;
            }
            default:
                break;
        }
        return req;
    }

    /**
     * Entry point for type code "12". Each tier must carry a typed amount inside its own bounds
     * before the cashback inputs are checked by submitCashbackSettings, and the loop stops at the
     * first failing tier. Example: a tier edited to "50" with bounds E "10" and S "40" fails
     * checkRange, shows the range message naming that tier's deposit amount and returns without
     * sending anything.
     */
    public final void validateDepositAmounts() {
        DefaultActivityResponse current = activityResponse;
        if (current != null) {
            List<DepositATOListItem> depositDTOList = current.getDepositDTOList();
            // A null or empty tier list skips the loop and goes straight to
            // submitCashbackSettings. A null activityResponse sends nothing at all.
            if (depositDTOList != null && !depositDTOList.isEmpty()) {
                for (DepositATOListItem depositAtoListItem : depositDTOList) {
                    CharSequence depositAmountEdit = depositAtoListItem.getDepositAmountEdit();
                    // depositAmountEdit stays null until the user types into that tier's row, so
                    // an untouched tier stops the submit here with a message built from its
                    // deposit amount.
                    if (depositAmountEdit == null || depositAmountEdit.length() == 0) {
                        showMessage("\u8bf7\u8f93\u5165\u62bc\u91d1" + depositAtoListItem.getDepositAmount() + "\u7684\u8fd4\u73b0\u91d1\u989d");
                        return;
                    }
                    // 检查区间
                    String editValue = depositAtoListItem.getDepositAmountEdit();
                    // The bounds are the ones fillDepositIntervals wrote, E as lower and S as
                    // upper. A tier whose bounds were never set passes, because checkRange skips
                    // blank bounds.
                    if (editValue != null && checkRange(editValue, depositAtoListItem.getDepositAmountE(),
                            depositAtoListItem.getDepositAmountS(),
                            "\u60a8\u8f93\u5165\u62bc\u91d1" + depositAtoListItem.getDepositAmount()
                            + "\u7684\u503c\u5df2\u8d85\u8fc7\u533a\u95f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")) {
                        return;
                    }
                }
            }
            // Passes the activityResponse object itself, so buildUpdateRequest reads the same tier
            // items that hold the edits checked above.
            submitCashbackSettings(activityResponse);
        }
    }

    /**
     * View callback that receives the allowed ranges; a null rsp changes nothing. Each bracketed
     * interval lists its bounds in the order checkRange later receives them for that field. The
     * feedback award and serve awards print S first, while the deposit, cashback and activity-rate
     * intervals print E first, and the channel ratios print Min first.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showStandardRange(StandardRangeResponse rsp) {
        if (rsp != null) {
            // Stored before any label is written, so a submit made after this call validates
            // against this response.
            this.standardRange = rsp;
            ((TextView) findCachedViewById(R.id.tvFeeBackAward)).setText("[" + rsp.getFeedbackAwardRateS() + "%~" + rsp.getFeedbackAwardRateE() + "]%");
            ((TextView) findCachedViewById(R.id.tvDepositBonusInterval)).setText("[" + rsp.getDepositCashbackAmountE() + "~" + rsp.getDepositCashbackAmountS() + "]");
            // The activation interval follows the same test that chose the input sections. Without
            // the upgrade flag the single interval is filled. With it, the day and month intervals
            // are filled when activateCashbackAmountD is present, otherwise the single interval.
            if (!FeatureFlags.isCashbackUpgraded()) {
                ((TextView) findCachedViewById(R.id.tvActivateCashBackJzsInterval)).setText("[" + rsp.getActivateCashbackAmountE() + "~" + rsp.getActivateCashbackAmountS() + "]");
            } else {
                // With the upgrade flag on and no activity, neither the activation intervals nor
                // the fourth-stage interval is written.
                DefaultActivityResponse current = activityResponse;
                if (current != null) {
                    if (current.getActivateCashbackAmountD() != null) {
                        ((TextView) findCachedViewById(R.id.tvActivateCashBackJzsDayInterval)).setText("[" + rsp.getActivateCashbackAmountDE() + "~" + rsp.getActivateCashbackAmountDS()
                                + "]");
                        ((TextView) findCachedViewById(R.id.tvActivateCashBackJzsMonthInterval)).setText("[" + rsp.getActivateCashbackAmountME() + "~" + rsp.getActivateCashbackAmountMS()
                                + "]");
                    } else {
                        ((TextView) findCachedViewById(R.id.tvActivateCashBackJzsInterval)).setText("[" + rsp.getActivateCashbackAmountE() + "~" + rsp.getActivateCashbackAmountS() + "]");
                    }
                    // The fourth-stage interval is written only when the activity has a fourth
                    // amount, matching the rule that reveals llFourStandardCashBack.
                    if (current.getFourthCashbackAmount() != null) {
                        ((TextView) findCachedViewById(R.id.tvFourStandardCashBackInterval)).setText("[" + rsp.getFourthCashbackAmountE() + "~" + rsp.getFourthCashbackAmountS() + "]");
                    }
                }
            }
            ((TextView) findCachedViewById(R.id.tvOneStandardCashBackInterval)).setText("[" + rsp.getFirstCashbackAmountE() + "~" + rsp.getFirstCashbackAmountS() + "]");
            ((TextView) findCachedViewById(R.id.tvTwoStandardCashBackInterval)).setText("[" + rsp.getSecondCashbackAmountE() + "~" + rsp.getSecondCashbackAmountS() + "]");
            // The deal-type flag picks between one activity-rate interval and six per-channel
            // ratio intervals, the same split setupAgentWeb applies to the org-award layouts.
            if (!FeatureFlags.isOrgAwardByDealType()) {
                ((TextView) findCachedViewById(R.id.tvSingleTurnoverInterval)).setText("[" + rsp.getActivityRateE() + "~" + rsp.getActivityRateS()
                        + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            } else {
                ((TextView) findCachedViewById(R.id.tvYXFRatioInterval)).setText("[" + rsp.getYxfRatioMin() + "~" + rsp.getYxfRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
                ((TextView) findCachedViewById(R.id.tvT0RatioInterval)).setText("[" + rsp.getT0RatioMin() + "~" + rsp.getT0RatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
                ((TextView) findCachedViewById(R.id.tvT1RatioInterval)).setText("[" + rsp.getT1RatioMin() + "~" + rsp.getT1RatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
                ((TextView) findCachedViewById(R.id.tvYSFRatioInterval)).setText("[" + rsp.getYsfRatioMin() + "~" + rsp.getYsfRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
                ((TextView) findCachedViewById(R.id.tvWXRatioInterval)).setText("[" + rsp.getWxRatioMin() + "~" + rsp.getWxRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
                ((TextView) findCachedViewById(R.id.tvUnionPayRatioInterval)).setText("[" + rsp.getYlRatioMin() + "~" + rsp.getYlRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            }
            ((TextView) findCachedViewById(R.id.tvFluxServiceAwardD)).setText("[" + rsp.getServeAwardAmountDS() + "~" + rsp.getServeAwardAmountDE() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvFluxServiceAwardM)).setText("[" + rsp.getServeAwardAmountMS() + "~" + rsp.getServeAwardAmountME() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvNotFluxServiceAwardD)).setText("[" + rsp.getNofirstServeAwardAmountDS() + "~" + rsp.getNofirstServeAwardAmountDE() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvNotFluxServiceAwardM)).setText("[" + rsp.getNofirstServeAwardAmountMS() + "~" + rsp.getNofirstServeAwardAmountME() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvFourFluxServiceAwardD)).setText("[" + rsp.getFourServeAwardAmountDS() + "~" + rsp.getFourServeAwardAmountDE() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvFourFluxServiceAwardM)).setText("[" + rsp.getFourServeAwardAmountMS() + "~" + rsp.getFourServeAwardAmountME() + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvFourNotFluxServiceAwardD)).setText("[" + rsp.getNofirstFourServeAwardAmountDS() + "~" + rsp.getNofirstFourServeAwardAmountDE()
                    + "] \u5143");
            ((TextView) findCachedViewById(R.id.tvFourNotFluxServiceAwardM)).setText("[" + rsp.getNofirstFourServeAwardAmountMS() + "~" + rsp.getNofirstFourServeAwardAmountME()
                    + "] \u5143");
            // The serve-award intervals above are written whatever the type code; they are seen
            // only where renderActivityInfo revealed the matching sections.
            DefaultActivityResponse current = activityResponse;
            List<DepositATOListItem> depositList;
            if (current != null) {
                depositList = current.getDepositDTOList();
            } else {
                depositList = null;
            }
            // For a non-empty tier list, the bounds are copied onto the items before the adapter
            // is attached, so they are in place before the user can submit.
            if (depositList != null && !depositList.isEmpty()) {
                // Setting the flag here lets the info header toggle reveal the tier table.
                hasDepositList = true;
                fillDepositIntervals(depositList, rsp);
                // llModifyDeposit holds the RecyclerView with one editable row per tier.
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llModifyDeposit));
                // The adapter receives the activity's own tier list cast to ArrayList, so the
                // rows, validateDepositAmounts and buildUpdateRequest all work on the same item
                // objects.
                ActivityListDepositItemAdapter adapter = new ActivityListDepositItemAdapter((ArrayList) depositList);
                ((RecyclerView) findCachedViewById(R.id.rvModifyActivity)).setAdapter(adapter);
                // The listener stores each typed amount in depositAmountEdit of the item at the
                // reported position; this is the only code here that writes that field.
                adapter.setListener(new ActivityListDepositItemAdapter.AmountChangeListener() {
                    @Override
                    public void onAmountChanged(int position, String amount) {
                        DefaultActivityResponse response = activityResponse;
                        List<DepositATOListItem> depositDTOList;
                        DepositATOListItem item;
                        // The item is looked up again through activityResponse on each change;
                        // with no response or no tier list the typed amount is not stored.
                        if (response != null && (depositDTOList = response.getDepositDTOList()) != null) {
                            item = depositDTOList.get(position);
                        } else {
                            item = null;
                        }
                        if (item != null) {
                            item.setDepositAmountEdit(amount);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the base class's default loading indicator; the extra arguments are passed as they
        // stand.
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        // Closes the indicator opened by showLoading.
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message shows nothing; otherwise a short Toast appears. Most validation failures
        // in this class report through here, while submitRatioSettings raises its empty-input
        // Toasts directly.
        if (message != null) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void readIntentExtras() {
        // renderActivityInfo and every request depend on the values set here. With no Intent, each
        // field keeps its default: empty strings and a null activity.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing title leaves the header text empty.
            String title = intent.getStringExtra("title");
            ((TextView) findCachedViewById(R.id.tvCenter)).setText(title == null ? "" : title);
            // A missing "data" extra leaves activityResponse null. renderActivityInfo then sets
            // only the organization name, and the confirm button does nothing.
            activityResponse = (DefaultActivityResponse) intent.getParcelableExtra("data");
            orgAwardItem = (OrgAwardRatioItem) intent.getParcelableExtra("orgAward");
            String orgIdExtra = intent.getStringExtra("orgId");
            // Each string extra falls back to an empty string rather than null, which keeps the
            // requests free of null identifiers.
            orgId = orgIdExtra == null ? "" : orgIdExtra;
            String orgNameExtra = intent.getStringExtra("orgName");
            orgName = orgNameExtra == null ? "" : orgNameExtra;
            String activityFlowIdExtra = intent.getStringExtra("activityFlowId");
            activityFlowId = activityFlowIdExtra == null ? "" : activityFlowIdExtra;
            String activityNoExtra = intent.getStringExtra("activityNo");
            activityNo = activityNoExtra != null ? activityNoExtra : "";
        }
    }

    /**
     * Routes both the confirm button and the activity info header to onClick, which tells them
     * apart by comparing the clicked view with the cached views.
     */
    @Override
    public void initViews() {
        ((Button) findCachedViewById(R.id.bt_confirm)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.ll_activity_info)).setOnClickListener(this);
    }

    @Override
    public void setupAgentWeb() {
        // The presenter must exist before renderActivityInfo, which calls fetchStandardRange
        // through it. In the reverse order the null check would skip the fetch, showStandardRange
        // would not be reached through it, and no range check would apply on submit.
        presenter = new StandardRangePresenter(this, this);
        renderActivityInfo();
        // One of the two org-award layouts is shown and the other hidden, chosen by the same
        // deal-type flag that showStandardRange and submitRatioSettings read.
        if (!FeatureFlags.isOrgAwardByDealType()) {
            ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llCommonOrgAwardConfig));
            ViewExtKt.hide(findCachedViewById(R.id.llOrgAwardConfigByDealType));
        } else {
            ViewExtKt.hide((LinearLayout) findCachedViewById(R.id.llCommonOrgAwardConfig));
            ViewExtKt.show(findCachedViewById(R.id.llOrgAwardConfigByDealType));
        }
    }

    /**
     * Submit path for type code "1": sends the deposit reward together with the cashback amounts.
     * Each failed check shows its message and returns before any request is built, so one tap
     * shows at most one message.
     */
    public final void submitDepositSettings(DefaultActivityResponse response) {
        // Each input is cast to FormatEditText and its text passed through StringUtils2.trim
        // before any check.
        EditText depositBonusText = (FormatEditText) findCachedViewById(R.id.etDepositBonus);
        String depositBonus = StringUtils2.trim(depositBonusText.getText()).toString();
        // Without the upgrade flag all four inputs are mandatory and are range-checked in a fixed
        // order: deposit reward, activation, first stage, second stage. The first failure stops
        // the rest.
        if (!FeatureFlags.isCashbackUpgraded()) {
            EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
            String activateCashback = StringUtils2.trim(activateText.getText()).toString();
            EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
            String firstCashback = StringUtils2.trim(firstText.getText()).toString();
            EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
            String secondCashback = StringUtils2.trim(secondText.getText()).toString();
            if (EmptyChecker.isAnyEmpty(depositBonus, activateCashback, firstCashback, secondCashback)) {
                showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            // The deposit reward is bounded by depositCashbackAmountE (lower) and S (upper), the
            // pair that also bounds tier one in fillOneToThreeRange.
            StandardRangeResponse range = this.standardRange;
            String min = range != null ? range.getDepositCashbackAmountE() : null;
            StandardRangeResponse range1 = this.standardRange;
            if (checkRange(depositBonus, min, range1 != null ? range1.getDepositCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u62bc\u91d1\u5956\u52b1\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range2 = this.standardRange;
            String activateMin = range2 != null ? range2.getActivateCashbackAmountE() : null;
            StandardRangeResponse range3 = this.standardRange;
            if (checkRange(activateCashback, activateMin, range3 != null ? range3.getActivateCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range4 = this.standardRange;
            String firstMin = range4 != null ? range4.getFirstCashbackAmountE() : null;
            StandardRangeResponse range5 = this.standardRange;
            if (checkRange(firstCashback, firstMin, range5 != null ? range5.getFirstCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range6 = this.standardRange;
            String secondMin = range6 != null ? range6.getSecondCashbackAmountE() : null;
            StandardRangeResponse range7 = this.standardRange;
            if (checkRange(secondCashback, secondMin, range7 != null ? range7.getSecondCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c3\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            // depositBonus goes into the same constructor slot that buildUpdateRequest uses for
            // the first tier's amount. The fourth, day and month values stay null in this legacy
            // request.
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId,
                    response != null ? response.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, depositBonus, activateCashback, firstCashback, secondCashback, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, AppConfig.INSTANCE.getPolicyId(), null, null, null,
                    null, null, null, null, null, null, null, null);
            // A missing presenter drops the request without a message.
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        } else { // 达标返现 - 升级
            // With the upgrade flag only the deposit reward is mandatory up front. Each other
            // input is required only when the activity already stores a value for it, the rule
            // renderActivityInfo used to reveal that input.
            if (TextUtils.isEmpty(depositBonus)) {
                showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            StandardRangeResponse range = this.standardRange;
            String min = range != null ? range.getDepositCashbackAmountE() : null;
            StandardRangeResponse range1 = this.standardRange;
            if (checkRange(depositBonus, min, range1 != null ? range1.getDepositCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u62bc\u91d1\u5956\u52b1\u533a\u95f4\u6570")) {
                return;
            }
            String activateCashbackDay;
            String activateCashbackMonth;
            String activateCashback;
            // Activation is sent either as the day/month pair or as the single amount, and the
            // unused side goes as null. Example: an activity with activateCashbackAmountD set
            // needs both day and month inputs and sends activateCashback as null.
            if (response != null && response.getActivateCashbackAmountD() != null) {
                EditText dayText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsDay);
                activateCashbackDay = StringUtils2.trim(dayText.getText()).toString();
                EditText monthText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsMonth);
                activateCashbackMonth = StringUtils2.trim(monthText.getText()).toString();
                // Both day and month must be filled before either is range-checked.
                if (EmptyChecker.isAnyEmpty(activateCashbackDay, activateCashbackMonth)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String dayMin = range2 != null ? range2.getActivateCashbackAmountDE() : null;
                StandardRangeResponse range3 = this.standardRange;
                // The day amount has its own bounds, DE as lower and DS as upper; the month amount
                // below uses ME and MS the same way.
                if (checkRange(activateCashbackDay, dayMin, range3 != null ? range3.getActivateCashbackAmountDS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u65e5\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                StandardRangeResponse range4 = this.standardRange;
                String monthMin = range4 != null ? range4.getActivateCashbackAmountME() : null;
                StandardRangeResponse range5 = this.standardRange;
                if (checkRange(activateCashbackMonth, monthMin, range5 != null ? range5.getActivateCashbackAmountMS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u6708\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                // activateCashback is set to null so the request carries only the pair.
                activateCashback = null;
            } else {
                EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
                activateCashback = StringUtils2.trim(activateText.getText()).toString();
                if (TextUtils.isEmpty(activateCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String activateMin = range2 != null ? range2.getActivateCashbackAmountE() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(activateCashback, activateMin, range3 != null ? range3.getActivateCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
                // When the single amount is used, the day and month values are set to null
                // instead.
                activateCashbackDay = null;
                activateCashbackMonth = null;
            }
            String firstCashback;
            // An activity without firstCashbackAmount sends null for it and never reads its input;
            // the second and fourth stages below follow the same rule.
            if (response != null && response.getFirstCashbackAmount() != null) {
                EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
                firstCashback = StringUtils2.trim(firstText.getText()).toString();
                if (TextUtils.isEmpty(firstCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String firstMin = range2 != null ? range2.getFirstCashbackAmountE() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(firstCashback, firstMin, range3 != null ? range3.getFirstCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                firstCashback = null;
            }
            String secondCashback;
            if (response != null && response.getSecondCashbackAmount() != null) {
                EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
                secondCashback = StringUtils2.trim(secondText.getText()).toString();
                if (TextUtils.isEmpty(secondCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String secondMin = range2 != null ? range2.getSecondCashbackAmountE() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(secondCashback, secondMin, range3 != null ? range3.getSecondCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                secondCashback = null;
            }
            String fourthCashback;
            // The fourth stage exists only in the upgraded branch.
            if (response != null && response.getFourthCashbackAmount() != null) {
                EditText fourthText = (FormatEditText) findCachedViewById(R.id.etFourStandardCashBack);
                fourthCashback = StringUtils2.trim(fourthText.getText()).toString();
                if (TextUtils.isEmpty(fourthCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String fourthMin = range2 != null ? range2.getFourthCashbackAmountE() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(fourthCashback, fourthMin, range3 != null ? range3.getFourthCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                fourthCashback = null;
            }
            // Unlike the legacy request, this one also carries fourth, day and month values, any
            // of which may be null.
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId,
                    response != null ? response.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, depositBonus, activateCashback, firstCashback, secondCashback, fourthCashback, activateCashbackDay, activateCashbackMonth, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, AppConfig.INSTANCE.getPolicyId(), null, null, null, null,
                    null, null, null, null, null, null, null);
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        }
    }

    /**
     * Cashback half of the type "12" submit, reached only from validateDepositAmounts after every
     * tier has passed. Validation mirrors submitCashbackType, but the request comes from
     * buildUpdateRequest, so the tier amounts go out with it.
     */
    public final void submitCashbackSettings(DefaultActivityResponse it) {
        if (!FeatureFlags.isCashbackUpgraded()) {
            EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
            String activateCashback = StringUtils2.trim(activateText.getText()).toString();
            EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
            String firstCashback = StringUtils2.trim(firstText.getText()).toString();
            EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
            String secondCashback = StringUtils2.trim(secondText.getText()).toString();
            // Legacy mode requires all three cashback inputs whatever the activity stores.
            if (EmptyChecker.isAnyEmpty(activateCashback, firstCashback, secondCashback)) {
                showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            // Each stage is bounded by its E value below and its S value above.
            StandardRangeResponse range = this.standardRange;
            String activateMin = range != null ? range.getActivateCashbackAmountE() : null;
            StandardRangeResponse range1 = this.standardRange;
            if (checkRange(activateCashback, activateMin, range1 != null ? range1.getActivateCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range2 = this.standardRange;
            String firstMin = range2 != null ? range2.getFirstCashbackAmountE() : null;
            StandardRangeResponse range3 = this.standardRange;
            if (checkRange(firstCashback, firstMin, range3 != null ? range3.getFirstCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range4 = this.standardRange;
            String secondMin = range4 != null ? range4.getSecondCashbackAmountE() : null;
            StandardRangeResponse range5 = this.standardRange;
            if (checkRange(secondCashback, secondMin, range5 != null ? range5.getSecondCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c3\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            // In this branch, empty strings fill the fourth, day and month arguments of buildUpdateRequest.
            // The upgraded branch sends null for slots it does not use.
            UpdateConfigurationRequest req = buildUpdateRequest(it, activateCashback, firstCashback, "", secondCashback, "", "");
            // A missing presenter drops the request without a message.
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        } else {
            String activateCashbackDay;
            String activateCashbackMonth;
            String activateCashback;
            // Upgraded mode keys the presence rule on the passed response. A stage whose stored
            // amount is null is neither read nor checked and goes to buildUpdateRequest as null.
            if (it != null && it.getActivateCashbackAmountD() != null) {
                EditText dayText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsDay);
                activateCashbackDay = StringUtils2.trim(dayText.getText()).toString();
                EditText monthText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsMonth);
                activateCashbackMonth = StringUtils2.trim(monthText.getText()).toString();
                if (EmptyChecker.isAnyEmpty(activateCashbackDay, activateCashbackMonth)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String dayMin = range != null ? range.getActivateCashbackAmountDE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(activateCashbackDay, dayMin, range1 != null ? range1.getActivateCashbackAmountDS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u65e5\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String monthMin = range2 != null ? range2.getActivateCashbackAmountME() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(activateCashbackMonth, monthMin, range3 != null ? range3.getActivateCashbackAmountMS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u6708\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                // Only the pair is sent, so the single activation amount is null.
                activateCashback = null;
            } else {
                EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
                activateCashback = StringUtils2.trim(activateText.getText()).toString();
                if (TextUtils.isEmpty(activateCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String activateMin = range != null ? range.getActivateCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(activateCashback, activateMin, range1 != null ? range1.getActivateCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
                // Only the single amount is sent, so day and month are null.
                activateCashbackDay = null;
                activateCashbackMonth = null;
            }
            String firstCashback;
            if (it != null && it.getFirstCashbackAmount() != null) {
                EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
                firstCashback = StringUtils2.trim(firstText.getText()).toString();
                if (TextUtils.isEmpty(firstCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String firstMin = range != null ? range.getFirstCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(firstCashback, firstMin, range1 != null ? range1.getFirstCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                // A stage the activity lacks is passed as null, and buildUpdateRequest sends it as
                // null.
                firstCashback = null;
            }
            String secondCashback;
            if (it != null && it.getSecondCashbackAmount() != null) {
                EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
                secondCashback = StringUtils2.trim(secondText.getText()).toString();
                if (TextUtils.isEmpty(secondCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String secondMin = range != null ? range.getSecondCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(secondCashback, secondMin, range1 != null ? range1.getSecondCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                secondCashback = null;
            }
            String fourthCashback;
            if (it != null && it.getFourthCashbackAmount() != null) {
                EditText fourthText = (FormatEditText) findCachedViewById(R.id.etFourStandardCashBack);
                fourthCashback = StringUtils2.trim(fourthText.getText()).toString();
                if (TextUtils.isEmpty(fourthCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String fourthMin = range != null ? range.getFourthCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(fourthCashback, fourthMin, range1 != null ? range1.getFourthCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                fourthCashback = null;
            }
            // The arguments follow buildUpdateRequest's parameter order, with fourth before
            // second.
            UpdateConfigurationRequest req = buildUpdateRequest(it, activateCashback, firstCashback, fourthCashback,
                    secondCashback, activateCashbackDay, activateCashbackMonth);
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        }
    }

    /**
     * Shared submit for type code "11" (isDirect false) and "13" (isDirect true). The input must
     * be non-empty, must pass the leading-dot test and must lie within the feedback range.
     * Example: with feedbackAwardRateS "0.1" and E "1", input "1.5" shows the range message and
     * nothing is sent.
     */
    public final void submitFeedbackAward(boolean isDirect) {
        EditText feedbackText = (FormatEditText) findCachedViewById(R.id.et_feedback_award);
        String feedbackAward;
        // A missing view yields null, which the emptiness check then rejects.
        if (feedbackText != null) {
            feedbackAward = StringUtils2.trim(feedbackText.getText()).toString();
        } else {
            feedbackAward = null;
        }
        if (TextUtils.isEmpty(feedbackAward)) {
            showMessage("\u8bf7\u8f93\u5165\u91d1\u989d");
            return;
        }
        // The leading-dot test uses StringUtils.startsWith with ignoreCase false, and a match
        // shows the format message.
        if (StringUtils.startsWith(feedbackAward, ".", false, 2, null)) {
            showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
            return;
        }
        // Feedback bounds run from S (lower) to E (upper), the reverse of the cashback pairs,
        // matching the order showStandardRange prints them.
        StandardRangeResponse range = this.standardRange;
        String min = range != null ? range.getFeedbackAwardRateS() : null;
        StandardRangeResponse range1 = this.standardRange;
        if (checkRange(feedbackAward, min, range1 != null ? range1.getFeedbackAwardRateE() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
            return;
        }
        // The type code is "4" or "3", the same codes renderActivityInfo sends when fetching the
        // range for types "13" and "11". It fills the constructor slot that carries "1" in
        // submitRatioSettings and "2" in submitServeAward, and no activity number is sent.
        String activityType = isDirect ? "4" : "3";
        UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, activityType, null, null, null, null, null, null, null, null,
                null, feedbackAward, null, null, null, null, null, null, null, null, null, null, null, null, AppConfig.INSTANCE.getPolicyId(), null,
                null, null, null, null, null, null, null, null, null, null);
        StandardRangeActions presenter = this.presenter;
        if (presenter != null) {
            presenter.updateConfiguration(req);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm dispatches on the activity's type code; a missing activity, a null code or a
        // code without a case does nothing.
        if (v == findCachedViewById(R.id.bt_confirm)) {
            DefaultActivityResponse current = activityResponse;
            if (current != null) {
                String activityType = current.getActivityType();
                if (activityType != null) {
                    // Each code goes to the submit method matching the sections renderActivityInfo
                    // revealed for it. Code "12" goes through validateDepositAmounts, so the tiers
                    // are checked before the cashback inputs.
                    switch (activityType) {
                        case "1":
                            submitDepositSettings(current);
                            break;
                        case "2":
                            submitCashbackType(current);
                            break;
                        case "8":
                            submitRatioSettings();
                            break;
                        case "9":
                            submitServeAward();
                            break;
                        // Codes "11" and "13" share submitFeedbackAward and differ only in
                        // isDirect, which picks the request's type code.
                        case "11":
                            submitFeedbackAward(false);
                            break;
                        case "12":
                            validateDepositAmounts();
                            break;
                        case "13":
                            submitFeedbackAward(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (v == findCachedViewById(R.id.ll_activity_info)) {
            // The info header toggles the read-only panel. VISIBLE hides the panel and the tier
            // table and sets the down icon. GONE shows the panel and, when tiers exist, the table,
            // and sets the up icon. INVISIBLE matches neither branch, so the tap does nothing.
            LinearLayout isShow = (LinearLayout) findCachedViewById(R.id.isShow);
            int visibility = isShow.getVisibility();
            if (visibility == View.VISIBLE) {
                ViewExtKt.hide((LinearLayout) findCachedViewById(R.id.isShow));
                ViewExtKt.hide((LinearLayout) findCachedViewById(R.id.llTableView));
                ((ImageView) findCachedViewById(R.id.iv_show)).setImageResource(R.drawable.activity_yellow_down);
            } else if (visibility == View.GONE) {
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.isShow));
                // hasDepositList keeps the table hidden for activities without tiers.
                if (hasDepositList) {
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTableView));
                }
                ((ImageView) findCachedViewById(R.id.iv_show)).setImageResource(R.drawable.activity_yellow_up);
            }
        }
    }

    /**
     * Replaces the read-only panel's rows with one inflated view_common_activity_management row
     * per entry, text as title and data as content. A null list just clears the panel. Because
     * every call discards the earlier rows, the last caller's rows are the ones shown.
     */
    public final void renderInfoRows(List<CommonCustomRequest> infoList) {
        LinearLayout container = (LinearLayout) findCachedViewById(R.id.isShow);
        if (container != null) {
            // Clearing first keeps repeated renders from stacking rows.
            container.removeAllViews();
        }
        if (infoList != null) {
            for (CommonCustomRequest info : infoList) {
                // Each row is inflated on its own and added to isShow, which is fetched again
                // through the cache; missing title or content views are skipped.
                View depositRow = ContextExtKt.inflateLayout(this, R.layout.view_common_activity_management);
                TextView hint = (TextView) depositRow.findViewById(R.id.tvTitle);
                if (hint != null) {
                    hint.setText(info.getText());
                }
                TextView unit = (TextView) depositRow.findViewById(R.id.tvContent);
                if (unit != null) {
                    unit.setText(info.getData());
                }
                LinearLayout rows = (LinearLayout) findCachedViewById(R.id.isShow);
                if (rows != null) {
                    rows.addView(depositRow);
                }
            }
        }
    }

    /**
     * Submit path for type code "9". All eight inputs are read first, and a missing view gives
     * null. Checks then run per slot in the order serveAwardAmount D/M, nofirstServeAwardAmount
     * D/M, fourServeAwardAmount D/M and nofirstFourServeAwardAmount D/M. A slot is checked only
     * when activityResponse holds a non-blank value for it, the same test renderActivityInfo used
     * to reveal that slot's input.
     */
    public final void submitServeAward() {
        EditText firstDText = (FormatEditText) findCachedViewById(R.id.et_one_flux_service_award_D);
        String firstServeAwardAmountD;
        if (firstDText != null) {
            firstServeAwardAmountD = StringUtils2.trim(firstDText.getText()).toString();
        } else {
            firstServeAwardAmountD = null;
        }
        EditText firstMText = (FormatEditText) findCachedViewById(R.id.et_one_flux_service_award_M);
        String firstServeAwardAmountM;
        if (firstMText != null) {
            firstServeAwardAmountM = StringUtils2.trim(firstMText.getText()).toString();
        } else {
            firstServeAwardAmountM = null;
        }
        EditText nofirstDText = (FormatEditText) findCachedViewById(R.id.et_not_flux_service_award_D);
        String nofirstServeAwardDnum;
        if (nofirstDText != null) {
            nofirstServeAwardDnum = StringUtils2.trim(nofirstDText.getText()).toString();
        } else {
            nofirstServeAwardDnum = null;
        }
        EditText nofirstMText = (FormatEditText) findCachedViewById(R.id.et_not_flux_service_award_M);
        String nofirstServeAwardMnum;
        if (nofirstMText != null) {
            nofirstServeAwardMnum = StringUtils2.trim(nofirstMText.getText()).toString();
        } else {
            nofirstServeAwardMnum = null;
        }
        EditText fourDText = (FormatEditText) findCachedViewById(R.id.et_four_flux_service_award_D);
        String firstFourServeAwardDnum;
        if (fourDText != null) {
            firstFourServeAwardDnum = StringUtils2.trim(fourDText.getText()).toString();
        } else {
            firstFourServeAwardDnum = null;
        }
        EditText fourMText = (FormatEditText) findCachedViewById(R.id.et_four_flux_service_award_M);
        String firstFourServeAwardMnum;
        if (fourMText != null) {
            firstFourServeAwardMnum = StringUtils2.trim(fourMText.getText()).toString();
        } else {
            firstFourServeAwardMnum = null;
        }
        EditText nofirstFourDText = (FormatEditText) findCachedViewById(R.id.et_four_not_flux_service_award_D);
        String nofirstFourServeAwardDnum;
        if (nofirstFourDText != null) {
            nofirstFourServeAwardDnum = StringUtils2.trim(nofirstFourDText.getText()).toString();
        } else {
            nofirstFourServeAwardDnum = null;
        }
        EditText nofirstFourMText = (FormatEditText) findCachedViewById(R.id.et_four_not_flux_service_award_M);
        String nofirstFourServeAwardMnum;
        if (nofirstFourMText != null) {
            nofirstFourServeAwardMnum = StringUtils2.trim(nofirstFourMText.getText()).toString();
        } else {
            nofirstFourServeAwardMnum = null;
        }
        // Without an activity all checks are skipped, and the request below is still sent with
        // null aggregate amounts.
        DefaultActivityResponse activityData = activityResponse;
        if (activityData != null) {
            // 1.1 首次2G日奖励
            String serveAwardAmountD = activityData.getServeAwardAmountD();
            // Each slot runs four checks in order: non-empty, the leading-dot test, the contains
            // test for ".", then the S-to-E range. The first failure shows its message and ends
            // the submit.
            if (serveAwardAmountD != null && !StringUtils.isBlank(serveAwardAmountD)) {
                if (TextUtils.isEmpty(firstServeAwardAmountD)) {
                    showMessage("\u8bf7\u8f93\u5165\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u65e5\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(firstServeAwardAmountD, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                // The contains test shows its own message, so these amounts must be whole numbers.
                // The feedback input only has the leading-dot test, and the channel ratios have no
                // dot tests.
                if (StringUtils2.contains(firstServeAwardAmountD, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getServeAwardAmountDS() : null;
                StandardRangeResponse range1 = this.standardRange;
                // Serve-award bounds run from S (lower) to E (upper), as printed by
                // showStandardRange. Example: bounds "10" and "20" accept "20" and reject "21".
                if (checkRange(firstServeAwardAmountD, min, range1 != null ? range1.getServeAwardAmountDE() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 1.2 首次2G月奖励
            String serveAwardAmountM = activityData.getServeAwardAmountM();
            if (serveAwardAmountM != null && !StringUtils.isBlank(serveAwardAmountM)) {
                if (TextUtils.isEmpty(firstServeAwardAmountM)) {
                    showMessage("\u8bf7\u8f93\u5165\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u6708\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(firstServeAwardAmountM, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(firstServeAwardAmountM, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getServeAwardAmountMS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(firstServeAwardAmountM, min, range1 != null ? range1.getServeAwardAmountME() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 2.1 非首次2G日奖励
            String nofirstServeAwardAmountD = activityData.getNofirstServeAwardAmountD();
            if (nofirstServeAwardAmountD != null && !StringUtils.isBlank(nofirstServeAwardAmountD)) {
                if (TextUtils.isEmpty(nofirstServeAwardDnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u65e5\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(nofirstServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(nofirstServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getNofirstServeAwardAmountDS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(nofirstServeAwardDnum, min, range1 != null ? range1.getNofirstServeAwardAmountDE() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 2.2 非首次2G月奖励
            String nofirstServeAwardAmountM = activityData.getNofirstServeAwardAmountM();
            if (nofirstServeAwardAmountM != null && !StringUtils.isBlank(nofirstServeAwardAmountM)) {
                if (TextUtils.isEmpty(nofirstServeAwardMnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u6708\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(nofirstServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(nofirstServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getNofirstServeAwardAmountMS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(nofirstServeAwardMnum, min, range1 != null ? range1.getNofirstServeAwardAmountME() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 3.1 首次4G日奖励
            String fourServeAwardAmountD = activityData.getFourServeAwardAmountD();
            if (fourServeAwardAmountD != null && !StringUtils.isBlank(fourServeAwardAmountD)) {
                if (TextUtils.isEmpty(firstFourServeAwardDnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u65e5\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(firstFourServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(firstFourServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getFourServeAwardAmountDS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(firstFourServeAwardDnum, min, range1 != null ? range1.getFourServeAwardAmountDE() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 3.2 首次4G月奖励
            String fourServeAwardAmountM = activityData.getFourServeAwardAmountM();
            if (fourServeAwardAmountM != null && !StringUtils.isBlank(fourServeAwardAmountM)) {
                if (TextUtils.isEmpty(firstFourServeAwardMnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u6708\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(firstFourServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(firstFourServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getFourServeAwardAmountMS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(firstFourServeAwardMnum, min, range1 != null ? range1.getFourServeAwardAmountME() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 4.1 非首次4G日奖励
            String nofirstFourServeAwardAmountD = activityData.getNofirstFourServeAwardAmountD();
            if (nofirstFourServeAwardAmountD != null && !StringUtils.isBlank(nofirstFourServeAwardAmountD)) {
                if (TextUtils.isEmpty(nofirstFourServeAwardDnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u65e5\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(nofirstFourServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(nofirstFourServeAwardDnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getNofirstFourServeAwardAmountDS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(nofirstFourServeAwardDnum, min, range1 != null ? range1.getNofirstFourServeAwardAmountDE() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // 4.2 非首次4G月奖励
            String nofirstFourServeAwardAmountM = activityData.getNofirstFourServeAwardAmountM();
            if (nofirstFourServeAwardAmountM != null && !StringUtils.isBlank(nofirstFourServeAwardAmountM)) {
                if (TextUtils.isEmpty(nofirstFourServeAwardMnum)) {
                    showMessage("\u8bf7\u8f93\u5165\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u6708\u7ed3\uff09\u91d1\u989d");
                    return;
                }
                if (StringUtils.startsWith(nofirstFourServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                    return;
                }
                if (StringUtils2.contains(nofirstFourServeAwardMnum, ".", false, 2, null)) {
                    showMessage("\u8bf7\u8f93\u5165\u6574\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String min = range != null ? range.getNofirstFourServeAwardAmountMS() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(nofirstFourServeAwardMnum, min, range1 != null ? range1.getNofirstFourServeAwardAmountME() : null,
                        "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                    return;
                }
            }
        }
        // This request takes activityNo and activityFlowId from the Intent fields, not the
        // response's activity number, and uses type code "2".
        String orgId = this.orgId;
        String activityNo = this.activityNo;
        String activityFlowId = this.activityFlowId;
        String version = AppConfig.INSTANCE.getPolicyId();
        DefaultActivityResponse response1 = activityResponse;
        // The four aggregate amounts are copied unchanged from activityResponse; only the day and
        // month values come from the inputs.
        String serveAwardAmount = response1 != null ? response1.getServeAwardAmount() : null;
        DefaultActivityResponse response2 = activityResponse;
        String nofirstServeAwardAmount = response2 != null ? response2.getNofirstServeAwardAmount() : null;
        DefaultActivityResponse response3 = activityResponse;
        String fourServeAwardAmount = response3 != null ? response3.getFourServeAwardAmount() : null;
        DefaultActivityResponse response4 = activityResponse;
        String nofirstFourServeAwardAmount = response4 != null ? response4.getNofirstFourServeAwardAmount() : null;
        // All eight input values are sent, including those of slots skipped by validation, which
        // carry whatever text their fields hold.
        UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, activityNo, activityFlowId, null, null, null, null, null, null,
                null, null, null, null, null, null, null, "2", null, null, null, null, null, null, null, null, serveAwardAmount,
                null, null, null, null, null, null, null, null, null, null, null, null, null, version, nofirstServeAwardAmount, fourServeAwardAmount, nofirstFourServeAwardAmount, firstServeAwardAmountD, nofirstServeAwardDnum,
                firstFourServeAwardDnum, nofirstFourServeAwardDnum, firstServeAwardAmountM, nofirstServeAwardMnum, firstFourServeAwardMnum, nofirstFourServeAwardMnum);
        StandardRangeActions presenter = this.presenter;
        if (presenter != null) {
            presenter.updateConfiguration(req);
        }
    }

    /**
     * Fills the header and, per type code, sets the icon, the visible sections and the read-only
     * rows, then starts the range fetch through the presenter. With no activity only the
     * organization name is set.
     */
    @SuppressLint("SetTextI18n")
    public final void renderActivityInfo() {
        ((TextView) findCachedViewById(R.id.tvOrgName)).setText("\u673a\u6784\u540d\u79f0\uff1a" + orgName);
        DefaultActivityResponse it = activityResponse;
        if (it == null) {
            return;
        }
        String activityAbbreviation = it.getActivityAbbreviation();
        // A null abbreviation falls back to the full activity name.
        String abbreviation = activityAbbreviation == null ? it.getActivityName() : activityAbbreviation;
        ((TextView) findCachedViewById(R.id.tvActivityName)).setText(abbreviation);
        ((TextView) findCachedViewById(R.id.tvActivityTime)).setText("\u6d3b\u52a8\u65f6\u95f4\uff1a" + it.getStartDate() + "~" + it.getEndDate());
        // A null type code leaves only the header filled and fetches no range.
        String activityType = it.getActivityType();
        if (activityType == null) {
            return;
        }
        // Range fetches differ by code. "11" and "13" send type "3" or "4" without an activity
        // number, "8" sends "1" without one, "9" sends "2" with the activityNo field, and "1", "2"
        // and "12" send an empty type with the response's activity number.
        switch (activityType) {
            case "11": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_fee_back);
                // The feedback types hide the activity time line and reveal the feedback award
                // input.
                ViewExtKt.hide((TextView) findCachedViewById(R.id.tvActivityTime));
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFeeBackAward));
                // The single row shows the stored rate with "%" appended.
                renderInfoRows(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u56de\u9988\u5956\u52b1\u53c2\u6570",
                        it.getFeedbackAwardRate() + "%")}));
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, null, "3", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            case "12": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_deposit);
                // renderCashbackInfo reveals the cashback sections, fills the tier table and
                // builds the rows for this type.
                renderCashbackInfo(activityResponse);
                String currentActivityNo = null;
                DefaultActivityResponse current = activityResponse;
                if (current != null) {
                    currentActivityNo = current.getActivityNo();
                }
                // A null activity number throws NullPointerException here, before any range is
                // requested.
                if (currentActivityNo == null) {
                    throw new NullPointerException();
                }
                requestStandardRange(currentActivityNo);
                break;
            }
            case "13": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_fee_back);
                // Type "13" matches "11" except for the fetch type code, "4" instead of "3".
                ViewExtKt.hide((TextView) findCachedViewById(R.id.tvActivityTime));
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFeeBackAward));
                renderInfoRows(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u56de\u9988\u5956\u52b1\u53c2\u6570",
                        it.getFeedbackAwardRate() + "%")}));
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, null, "4", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            case "9": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_flux_service);
                ViewExtKt.hide((TextView) findCachedViewById(R.id.tvActivityTime));
                ArrayList<CommonCustomRequest> infoList = new ArrayList<>();
                // Each serve-award slot gets a row and its input section only when its stored
                // value is non-blank; submitServeAward checks exactly these slots.
                String serveAwardAmountD = it.getServeAwardAmountD();
                if (serveAwardAmountD != null && !StringUtils.isBlank(serveAwardAmountD)) {
                    infoList.add(new CommonCustomRequest("\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u65e5\u7ed3\uff09",
                            it.getServeAwardAmountD() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFluxServiceAwardD));
                }
                String serveAwardAmountM = it.getServeAwardAmountM();
                if (serveAwardAmountM != null && !StringUtils.isBlank(serveAwardAmountM)) {
                    infoList.add(new CommonCustomRequest("\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u6708\u7ed3\uff09",
                            it.getServeAwardAmountM() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFluxServiceAwardM));
                }
                String nofirstServeAwardAmountD = it.getNofirstServeAwardAmountD();
                if (nofirstServeAwardAmountD != null && !StringUtils.isBlank(nofirstServeAwardAmountD)) {
                    infoList.add(new CommonCustomRequest("\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u65e5\u7ed3\uff09",
                            it.getNofirstServeAwardAmountD() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llNotFluxServiceAwardD));
                }
                String nofirstServeAwardAmountM = it.getNofirstServeAwardAmountM();
                if (nofirstServeAwardAmountM != null && !StringUtils.isBlank(nofirstServeAwardAmountM)) {
                    infoList.add(new CommonCustomRequest("\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-2G\uff08\u6708\u7ed3\uff09",
                            it.getNofirstServeAwardAmountM() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llNotFluxServiceAwardM));
                }
                String fourServeAwardAmountD = it.getFourServeAwardAmountD();
                if (fourServeAwardAmountD != null && !StringUtils.isBlank(fourServeAwardAmountD)) {
                    infoList.add(new CommonCustomRequest("\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u65e5\u7ed3\uff09",
                            it.getFourServeAwardAmountD() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourFluxServiceAwardD));
                }
                String fourServeAwardAmountM = it.getFourServeAwardAmountM();
                if (fourServeAwardAmountM != null && !StringUtils.isBlank(fourServeAwardAmountM)) {
                    infoList.add(new CommonCustomRequest("\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u6708\u7ed3\uff09",
                            it.getFourServeAwardAmountM() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourFluxServiceAwardM));
                }
                String nofirstFourServeAwardAmountD = it.getNofirstFourServeAwardAmountD();
                if (nofirstFourServeAwardAmountD != null && !StringUtils.isBlank(nofirstFourServeAwardAmountD)) {
                    infoList.add(new CommonCustomRequest("\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u65e5\u7ed3\uff09",
                            it.getNofirstFourServeAwardAmountD() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourNotFluxServiceAwardD));
                }
                String nofirstFourServeAwardAmountM = it.getNofirstFourServeAwardAmountM();
                if (nofirstFourServeAwardAmountM != null && !StringUtils.isBlank(nofirstFourServeAwardAmountM)) {
                    infoList.add(new CommonCustomRequest("\u975e\u9996\u6b21\u6d41\u91cf\u670d\u52a1\u5956\u52b1-4G\uff08\u6708\u7ed3\uff09",
                            it.getNofirstFourServeAwardAmountM() + "\u5143"));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourNotFluxServiceAwardM));
                }
                // Rows appear in the same slot order that submitServeAward validates.
                renderInfoRows(infoList);
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    // Unlike the other cases, this fetch passes the activityNo field from the
                    // Intent.
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, activityNo, "2", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            case "8": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_organization);
                ViewExtKt.hide((TextView) findCachedViewById(R.id.tvActivityTime));
                // Type "8" reveals the org-award input area and hides the activity time.
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llAgenciesReward));
                // Under the deal-type flag the rows come per channel from orgAwardItem; otherwise
                // a single row shows rewardRate.
                if (!FeatureFlags.isOrgAwardByDealType()) {
                    renderInfoRows(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u673a\u6784\u5956\u52b1",
                            it.getRewardRate() + "%*\u5355\u7b14\u4ea4\u6613\u989d")}));
                } else {
                    renderOrgAwardRatios();
                }
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, null, "1", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            case "2": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_no_deposit);
                // Section visibility repeats renderCashbackInfo's rules, so submitCashbackType
                // finds visible the inputs it reads.
                if (!FeatureFlags.isCashbackUpgraded()) {
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
                } else { // 达标返现 - 升级
                    if (it.getActivateCashbackAmountD() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsDay));
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsMonth));
                    } else {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
                    }
                    if (it.getFirstCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
                    }
                    if (it.getSecondCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
                    }
                    if (it.getFourthCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourStandardCashBack));
                    }
                }
                // Same row rules as renderCashbackInfo: the legacy mode adds three rows
                // unconditionally, the upgraded mode one row per stored amount.
                ArrayList<CommonCustomRequest> infoList = new ArrayList<>();
                if (!FeatureFlags.isCashbackUpgraded()) {
                    infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getActivateCashbackAmount()));
                    infoList.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getFirstCashbackAmount()));
                    infoList.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getSecondCashbackAmount()));
                } else {
                    if (it.getActivateCashbackAmountD() != null) {
                        infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u65e5\u7ed3\uff09\uff1a",
                                it.getActivateCashbackAmountD()));
                    } else {
                        infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                it.getActivateCashbackAmount()));
                    }
                    String activateCashbackAmountM = it.getActivateCashbackAmountM();
                    if (activateCashbackAmountM != null) {
                        infoList.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u6708\u7ed3\uff09\uff1a",
                                activateCashbackAmountM));
                    }
                    String firstCashbackAmount = it.getFirstCashbackAmount();
                    if (firstCashbackAmount != null) {
                        infoList.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                firstCashbackAmount));
                    }
                    String secondCashbackAmount = it.getSecondCashbackAmount();
                    if (secondCashbackAmount != null) {
                        infoList.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                secondCashbackAmount));
                    }
                    String fourthCashbackAmount = it.getFourthCashbackAmount();
                    if (fourthCashbackAmount != null) {
                        infoList.add(new CommonCustomRequest("\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                fourthCashbackAmount));
                    }
                }
                renderInfoRows(infoList);
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    // Types "1" and "2" fetch with an empty type code and the response's activity
                    // number, the same request requestStandardRange builds for "12".
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, it.getActivityNo(), "", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            case "1": {
                ((ImageView) findCachedViewById(R.id.ivActivityIcon)).setImageResource(R.drawable.activity_deposit);
                // Type "1" also reveals the deposit reward input that submitDepositSettings reads
                // in both modes.
                ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llDepositBonus));
                if (!FeatureFlags.isCashbackUpgraded()) {
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
                    ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
                } else { // 达标返现 - 升级
                    if (it.getActivateCashbackAmountD() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsDay));
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzsMonth));
                    } else {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llActivateCashBackJzs));
                    }
                    if (it.getFirstCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llOneStandardCashBack));
                    }
                    if (it.getSecondCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llTwoStandardCashBack));
                    }
                    if (it.getFourthCashbackAmount() != null) {
                        ViewExtKt.show((LinearLayout) findCachedViewById(R.id.llFourStandardCashBack));
                    }
                }
                // Two deposit rows, amount and reward, come ahead of the cashback rows.
                ArrayList<CommonCustomRequest> deposits = new ArrayList<>();
                deposits.add(new CommonCustomRequest("\u62bc\u91d1\u91d1\u989d\uff1a", it.getDepositAmount()));
                deposits.add(new CommonCustomRequest("\u62bc\u91d1\u5956\u52b1\uff1a", it.getDepositCashbackAmount()));
                if (!FeatureFlags.isCashbackUpgraded()) {
                    deposits.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getActivateCashbackAmount()));
                    deposits.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getFirstCashbackAmount()));
                    deposits.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                            it.getSecondCashbackAmount()));
                } else {
                    if (it.getActivateCashbackAmountD() != null) {
                        deposits.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u65e5\u7ed3\uff09\uff1a",
                                it.getActivateCashbackAmountD()));
                    } else {
                        deposits.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                it.getActivateCashbackAmount()));
                    }
                    String activateCashbackAmountM = it.getActivateCashbackAmountM();
                    if (activateCashbackAmountM != null) {
                        deposits.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u6708\u7ed3\uff09\uff1a",
                                activateCashbackAmountM));
                    }
                    String firstCashbackAmount = it.getFirstCashbackAmount();
                    if (firstCashbackAmount != null) {
                        deposits.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                firstCashbackAmount));
                    }
                    String secondCashbackAmount = it.getSecondCashbackAmount();
                    if (secondCashbackAmount != null) {
                        deposits.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                secondCashbackAmount));
                    }
                    String fourthCashbackAmount = it.getFourthCashbackAmount();
                    if (fourthCashbackAmount != null) {
                        deposits.add(new CommonCustomRequest("\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                                fourthCashbackAmount));
                    }
                }
                renderInfoRows(deposits);
                StandardRangeActions presenter = this.presenter;
                if (presenter != null) {
                    presenter.fetchStandardRange(new StandardRangeRequest(orgId, it.getActivityNo(), "", AppConfig.INSTANCE.getPolicyId()));
                }
                break;
            }
            default:
                break;
        }
    }

    // 超出区间时提示并返回 true；区间未配置时不校验
    public final boolean checkRange(String value, String minS, String maxE, String message) {
        // Both bounds must be non-blank before any check. The value must then parse as a double,
        // since Double.parseDouble throws NumberFormatException otherwise. The comparisons are
        // strict, so a value equal to either bound passes. Example: "5" with bounds "1" and "10"
        // returns false; "12" shows the message and returns true; "12" with a blank upper bound
        // returns false.
        if (minS != null && !StringUtils.isBlank(minS) && maxE != null && !StringUtils.isBlank(maxE)) {
            // The value and the bound are parsed again at each comparison; nothing is cached.
            if (Double.parseDouble(value) < Double.parseDouble(minS)) {
                showMessage(message);
                return true;
            }
            if (Double.parseDouble(value) > Double.parseDouble(maxE)) {
                showMessage(message);
                return true;
            }
        }
        // Reached when the bounds are missing or the value lies within them.
        return false;
    }

    //返现
    public final void submitCashbackType(DefaultActivityResponse response) {
        // Submit path for type code "2": the cashback half of submitDepositSettings without the
        // deposit reward. Legacy mode requires all three inputs. Upgraded mode requires only those
        // whose stored amount is non-null and switches activation between the single field and the
        // day/month pair.
        if (!FeatureFlags.isCashbackUpgraded()) {
            EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
            String activateCashback = StringUtils2.trim(activateText.getText()).toString();
            EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
            String firstCashback = StringUtils2.trim(firstText.getText()).toString();
            EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
            String secondCashback = StringUtils2.trim(secondText.getText()).toString();
            // Any empty input stops the submit before a range is checked.
            if (EmptyChecker.isAnyEmpty(activateCashback, firstCashback, secondCashback)) {
                showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            StandardRangeResponse range = this.standardRange;
            String activateMin = range != null ? range.getActivateCashbackAmountE() : null;
            StandardRangeResponse range1 = this.standardRange;
            // Activation is bounded by activateCashbackAmountE (lower) and S (upper); the stage
            // checks that follow use their own E and S pairs the same way.
            if (checkRange(activateCashback, activateMin, range1 != null ? range1.getActivateCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u8fd4\u73b0\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range2 = this.standardRange;
            String firstMin = range2 != null ? range2.getFirstCashbackAmountE() : null;
            StandardRangeResponse range3 = this.standardRange;
            if (checkRange(firstCashback, firstMin, range3 != null ? range3.getFirstCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u9996\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            StandardRangeResponse range4 = this.standardRange;
            String secondMin = range4 != null ? range4.getSecondCashbackAmountE() : null;
            StandardRangeResponse range5 = this.standardRange;
            if (checkRange(secondCashback, secondMin, range5 != null ? range5.getSecondCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            // No deposit input is read, so the request carries only the activation and stage
            // amounts besides the identifiers and policy id.
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, response != null ? response.getActivityNo() : null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, activateCashback, firstCashback,
                    secondCashback, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, AppConfig.INSTANCE.getPolicyId(), null, null, null, null, null, null, null, null, null, null, null);
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        } else {
            String activateCashbackDay;
            String activateCashbackMonth;
            String activateCashback;
            // The day/month pair is used when the activity stores activateCashbackAmountD; the
            // single amount is then sent as null.
            if (response != null && response.getActivateCashbackAmountD() != null) {
                EditText dayText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsDay);
                activateCashbackDay = StringUtils2.trim(dayText.getText()).toString();
                EditText monthText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzsMonth);
                activateCashbackMonth = StringUtils2.trim(monthText.getText()).toString();
                if (EmptyChecker.isAnyEmpty(activateCashbackDay, activateCashbackMonth)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String dayMin = range != null ? range.getActivateCashbackAmountDE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(activateCashbackDay, dayMin, range1 != null ? range1.getActivateCashbackAmountDS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u65e5\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                StandardRangeResponse range2 = this.standardRange;
                String monthMin = range2 != null ? range2.getActivateCashbackAmountME() : null;
                StandardRangeResponse range3 = this.standardRange;
                if (checkRange(activateCashbackMonth, monthMin, range3 != null ? range3.getActivateCashbackAmountMS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u6708\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                // Only the pair is sent here.
                activateCashback = null;
            } else {
                EditText activateText = (FormatEditText) findCachedViewById(R.id.etActivateCashBackJzs);
                activateCashback = StringUtils2.trim(activateText.getText()).toString();
                if (TextUtils.isEmpty(activateCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String activateMin = range != null ? range.getActivateCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(activateCashback, activateMin, range1 != null ? range1.getActivateCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
                // With the single amount in use, the pair goes as null.
                activateCashbackDay = null;
                activateCashbackMonth = null;
            }
            String firstCashback;
            // Stages the activity lacks are neither read nor checked and go as null.
            if (response != null && response.getFirstCashbackAmount() != null) {
                EditText firstText = (FormatEditText) findCachedViewById(R.id.etOneStandardCashBack);
                firstCashback = StringUtils2.trim(firstText.getText()).toString();
                if (TextUtils.isEmpty(firstCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String firstMin = range != null ? range.getFirstCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(firstCashback, firstMin, range1 != null ? range1.getFirstCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                firstCashback = null;
            }
            String secondCashback;
            if (response != null && response.getSecondCashbackAmount() != null) {
                EditText secondText = (FormatEditText) findCachedViewById(R.id.etTwoStandardCashBack);
                secondCashback = StringUtils2.trim(secondText.getText()).toString();
                if (TextUtils.isEmpty(secondCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String secondMin = range != null ? range.getSecondCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(secondCashback, secondMin, range1 != null ? range1.getSecondCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                secondCashback = null;
            }
            String fourthCashback;
            if (response != null && response.getFourthCashbackAmount() != null) {
                EditText fourthText = (FormatEditText) findCachedViewById(R.id.etFourStandardCashBack);
                fourthCashback = StringUtils2.trim(fourthText.getText()).toString();
                if (TextUtils.isEmpty(fourthCashback)) {
                    showMessage("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                StandardRangeResponse range = this.standardRange;
                String fourthMin = range != null ? range.getFourthCashbackAmountE() : null;
                StandardRangeResponse range1 = this.standardRange;
                if (checkRange(fourthCashback, fourthMin, range1 != null ? range1.getFourthCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                fourthCashback = null;
            }
            // In contrast to the legacy request, this one carries fourth, day and month values,
            // each possibly null.
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, response != null ? response.getActivityNo() : null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, activateCashback, firstCashback,
                    secondCashback, fourthCashback, activateCashbackDay, activateCashbackMonth, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    AppConfig.INSTANCE.getPolicyId(), null, null, null, null, null, null, null, null, null, null, null);
            // A missing presenter drops the request without a message.
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        }
    }

    // 按交易类别设置展示
    public final void renderOrgAwardRatios() {
        // Builds one row and reveals one input layout for each non-null channel ratio on
        // orgAwardItem, in the order yxf, T0, T1, ysf, wx, yl. With no item the list stays empty,
        // and renderInfoRows just clears the panel. Example: a lone yxfRatio "0.3" yields a single
        // row whose value is "0.3" followed by the per-trade suffix.
        ArrayList<CommonCustomRequest> infoList = new ArrayList<>();
        OrgAwardRatioItem item = this.orgAwardItem;
        if (item != null) {
            String yxfRatio = item.getYxfRatio();
            if (yxfRatio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardYXF));
                infoList.add(new CommonCustomRequest("\u4f18\u9009\u4ed8\uff1a",
                        yxfRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String t0Ratio = item.getT0Ratio();
            if (t0Ratio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardT0));
                infoList.add(new CommonCustomRequest("\u5237\u5361T0\uff1a", t0Ratio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String t1Ratio = item.getT1Ratio();
            if (t1Ratio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardT1));
                infoList.add(new CommonCustomRequest("\u5237\u5361T1\uff1a", t1Ratio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String ysfRatio = item.getYsfRatio();
            if (ysfRatio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardYSF));
                infoList.add(new CommonCustomRequest("\u624b\u673apay\uff1a", ysfRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String wxRatio = item.getWxRatio();
            if (wxRatio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardWX));
                infoList.add(new CommonCustomRequest("\u5fae\u4fe1/\u652f\u4ed8\u5b9d\uff1a",
                        wxRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String ylRatio = item.getYlRatio();
            if (ylRatio != null) {
                ViewExtKt.show((RelativeLayout) findCachedViewById(R.id.rlOrgAwardUnionPay));
                infoList.add(new CommonCustomRequest("\u94f6\u8054\uff1a", ylRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
        }
        // Called even for an empty list, so stale rows are always removed.
        renderInfoRows(infoList);
    }

    /**
     * Submit path for type code "8". Without the deal-type flag one activity rate is required,
     * must pass the leading-dot test and must lie between activityRateE and activityRateS. With
     * the flag, each channel whose ratio is non-null on orgAwardItem is required and checked
     * against its Min and Max, and the other channels are sent as null.
     */
    public final void submitRatioSettings() {
        if (!FeatureFlags.isOrgAwardByDealType()) {
            EditText rateText = (FormatEditText) findCachedViewById(R.id.et_activity_rate);
            String activityRate;
            if (rateText != null) {
                activityRate = StringUtils2.trim(rateText.getText()).toString();
            } else {
                activityRate = null;
            }
            // A missing view yields null, which this check rejects.
            if (TextUtils.isEmpty(activityRate)) {
                showMessage("\u8bf7\u8f93\u5165\u5355\u7b14\u4ea4\u6613\u989d");
                return;
            }
            if (StringUtils.startsWith(activityRate, ".", false, 2, null)) {
                showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                return;
            }
            StandardRangeResponse range = this.standardRange;
            String min = range != null ? range.getActivityRateE() : null;
            StandardRangeResponse range1 = this.standardRange;
            // activityRateE is the lower bound and activityRateS the upper one, matching the
            // printed interval.
            if (checkRange(activityRate, min, range1 != null ? range1.getActivityRateS() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                return;
            }
            // Type code "1" is the same code used for this activity's range fetch; the rate goes
            // in the slot right after it.
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, "1", activityRate, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    AppConfig.INSTANCE.getPolicyId(), null, null, null, null, null, null, null, null, null, null, null);
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        } else {
            // A null orgAwardItem sends a request with every ratio null and type "1", with no
            // input read.
            OrgAwardRatioItem item = this.orgAwardItem;
            String YXF;
            String T0;
            String T1;
            String YSF;
            String WX;
            // UnionPay starts null and is assigned only after its checks pass, while the other
            // five are assigned in each branch.
            String UnionPay = null;
            if (item != null) {
                // Each present channel stops on empty input with a Toast shown directly rather
                // than through showMessage; the visible effect is the same short Toast.
                if (item.getYxfRatio() != null) {
                    EditText yxfText = (FormatEditText) findCachedViewById(R.id.etYXFRatio);
                    YXF = StringUtils2.trim(yxfText.getText()).toString();
                    if (YXF == null || YXF.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u4f18\u9009\u4ed8\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getYxfRatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    // Channel bounds run from the Min getter (lower) to the Max getter (upper).
                    // Example: yxf bounds "0.1" and "0.5" accept "0.5" and reject "0.6".
                    if (checkRange(YXF, min, range1 != null ? range1.getYxfRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u4f18\u9009\u4ed8\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    YXF = null;
                }
                if (item.getT0Ratio() != null) {
                    EditText t0Text = (FormatEditText) findCachedViewById(R.id.etT0Ratio);
                    T0 = StringUtils2.trim(t0Text.getText()).toString();
                    if (T0 == null || T0.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5237\u5361T0\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getT0RatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    if (checkRange(T0, min, range1 != null ? range1.getT0RatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5237\u5361T0\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    T0 = null;
                }
                if (item.getT1Ratio() != null) {
                    EditText t1Text = (FormatEditText) findCachedViewById(R.id.etT1Ratio);
                    T1 = StringUtils2.trim(t1Text.getText()).toString();
                    if (T1 == null || T1.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5237\u5361T1\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getT1RatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    if (checkRange(T1, min, range1 != null ? range1.getT1RatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5237\u5361T1\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    T1 = null;
                }
                if (item.getYsfRatio() != null) {
                    EditText ysfText = (FormatEditText) findCachedViewById(R.id.etYSFRatio);
                    YSF = StringUtils2.trim(ysfText.getText()).toString();
                    if (YSF == null || YSF.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u624b\u673apay\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getYsfRatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    if (checkRange(YSF, min, range1 != null ? range1.getYsfRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u624b\u673apay\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    YSF = null;
                }
                if (item.getWxRatio() != null) {
                    EditText wxText = (FormatEditText) findCachedViewById(R.id.etWXRatio);
                    WX = StringUtils2.trim(wxText.getText()).toString();
                    if (WX == null || WX.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5fae\u4fe1/\u652f\u4ed8\u5b9d\u673a\u6784\u5956\u52b1\u6bd4\u4f8b",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getWxRatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    if (checkRange(WX, min, range1 != null ? range1.getWxRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5fae\u4fe1/\u652f\u4ed8\u5b9d\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    WX = null;
                }
                if (item.getYlRatio() != null) {
                    EditText unionPayText = (FormatEditText) findCachedViewById(R.id.etUnionPayRatio);
                    // The union-pay input is held in a local and copied to UnionPay only once it
                    // passes.
                    String unionPayInput = StringUtils2.trim(unionPayText.getText()).toString();
                    if (unionPayInput == null || unionPayInput.length() == 0) {
                        Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u94f6\u8054\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StandardRangeResponse range = this.standardRange;
                    String min = range != null ? range.getYlRatioMin() : null;
                    StandardRangeResponse range1 = this.standardRange;
                    String max = null;
                    if (range1 != null) {
                        max = range1.getYlRatioMax();
                    }
                    if (checkRange(unionPayInput, min, max, "\u8bf7\u8f93\u5165\u94f6\u8054\u533a\u95f4\u6570")) {
                        return;
                    }
                    UnionPay = unionPayInput;
                }
            } else {
                // With no item every channel is null.
                YXF = null;
                T0 = null;
                T1 = null;
                YSF = null;
                WX = null;
                UnionPay = null;
            }
            // The six channel values fill consecutive slots in the order yxf, T0, T1, ysf, wx,
            // union pay, under type code "1".
            UpdateConfigurationRequest req = new UpdateConfigurationRequest(orgId, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, "1", null, null, null, null, null, null, null,
                    null, null, null, YXF, T0, T1, YSF, WX, UnionPay, null, null, null, null, null, null, AppConfig.INSTANCE.getPolicyId(), null,
                    null, null, null, null, null, null, null, null, null, null);
            StandardRangeActions presenter = this.presenter;
            if (presenter != null) {
                presenter.updateConfiguration(req);
            }
        }
    }

    /**
     * Used only for type code "12". It fetches with an empty type code and the given activity
     * number, like codes "1" and "2"; a missing presenter drops the fetch.
     */
    public final void requestStandardRange(String activityNo) {
        StandardRangeActions presenter = this.presenter;
        if (presenter != null) {
            presenter.fetchStandardRange(new StandardRangeRequest(orgId, activityNo, "", AppConfig.INSTANCE.getPolicyId()));
        }
    }

    /**
     * Copies per-tier bounds from the range onto up to nine tier items, chosen by list size.
     * Example: five tiers get indexes 0 to 2 from fillOneToThreeRange, then tiers four and five
     * inline. A null list gives -1 and, like a size of zero or more than nine, sets no bounds. The
     * range must be non-null for any size that sets bounds.
     */
    public final void fillDepositIntervals(List<DepositATOListItem> depositList, StandardRangeResponse standardRange) {
        switch (depositList != null ? depositList.size() : -1) {
            // A single tier takes the unnumbered depositCashbackAmount pair.
            case 1:
                depositList.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
                depositList.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
                break;
            case 2:
                depositList.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
                depositList.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
                depositList.get(1).setDepositAmountE(standardRange.getTwoDepositCashbackAmountE());
                depositList.get(1).setDepositAmountS(standardRange.getTwoDepositCashbackAmountS());
                break;
            case 3:
                fillOneToThreeRange(depositList, standardRange);
                break;
            // Sizes four and five extend fillOneToThreeRange inline instead of using
            // fillFourToSixRange, which would read index 5 and run out of bounds.
            case 4:
                fillOneToThreeRange(depositList, standardRange);
                depositList.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
                depositList.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
                break;
            case 5:
                fillOneToThreeRange(depositList, standardRange);
                depositList.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
                depositList.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
                depositList.get(4).setDepositAmountE(standardRange.getFiveDepositCashbackAmountE());
                depositList.get(4).setDepositAmountS(standardRange.getFiveDepositCashbackAmountS());
                break;
            // Sizes six and seven start from fillFourToSixRange; seven adds index 6.
            case 6:
                fillFourToSixRange(depositList, standardRange);
                break;
            case 7:
                fillFourToSixRange(depositList, standardRange);
                depositList.get(6).setDepositAmountE(standardRange.getSevenDepositCashbackAmountE());
                depositList.get(6).setDepositAmountS(standardRange.getSevenDepositCashbackAmountS());
                break;
            // Sizes eight and nine build on fillSixToEightRange, which covers indexes 0 to 7; nine
            // adds index 8.
            case 8:
                fillSixToEightRange(depositList, standardRange);
                break;
            case 9:
                fillSixToEightRange(depositList, standardRange);
                depositList.get(8).setDepositAmountE(standardRange.getNineDepositCashbackAmountE());
                depositList.get(8).setDepositAmountS(standardRange.getNineDepositCashbackAmountS());
                break;
            default:
                break;
        }
    }

    /**
     * Sets bounds for indexes 0 to 7: fillFourToSixRange covers 0 to 5, then the seventh and
     * eighth tiers follow. It needs at least eight items and a non-null range.
     */
    public final void fillSixToEightRange(List<DepositATOListItem> depositList, StandardRangeResponse standardRange) {
        fillFourToSixRange(depositList, standardRange);
        depositList.get(6).setDepositAmountE(standardRange.getSevenDepositCashbackAmountE());
        depositList.get(6).setDepositAmountS(standardRange.getSevenDepositCashbackAmountS());
        depositList.get(7).setDepositAmountE(standardRange.getEightDepositCashbackAmountE());
        depositList.get(7).setDepositAmountS(standardRange.getEightDepositCashbackAmountS());
    }

    @Override
    public void showUpdateSuccess() {
        // View callback for a completed update: reports RESULT_OK to the launching screen, then
        // closes this one.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes the edited amounts of tiers two to four (indexes 1 to 3) into the request. A null
     * request leaves everything unset and a null item sends null. A non-null list needs at least
     * four items, or List.get throws IndexOutOfBoundsException.
     */
    public final void fillTwoToFourCashback(UpdateConfigurationRequest req, List<DepositATOListItem> ATOList) {
        String fourAmount = null;
        if (req != null) {
            DepositATOListItem item;
            String depositAmountEdit;
            // Index 1 is tier two.
            if (ATOList != null && (item = ATOList.get(1)) != null) {
                depositAmountEdit = item.getDepositAmountEdit();
            } else {
                depositAmountEdit = null;
            }
            req.setTwoDepositCashbackAmount(depositAmountEdit);
        }
        if (req != null) {
            DepositATOListItem item;
            String depositAmountEdit;
            // Index 2 is tier three.
            if (ATOList != null && (item = ATOList.get(2)) != null) {
                depositAmountEdit = item.getDepositAmountEdit();
            } else {
                depositAmountEdit = null;
            }
            req.setThreeDepositCashbackAmount(depositAmountEdit);
        }
        // Index 3 is tier four; fourAmount stays null when the list or item is null.
        if (req != null) {
            if (ATOList != null) {
                DepositATOListItem item = ATOList.get(3);
                if (item != null) {
                    fourAmount = item.getDepositAmountEdit();
                }
            }
            req.setFourDepositCashbackAmount(fourAmount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_configuration_jzs;
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, and later calls reuse
     * it. A null result is stored too, but get then returns null, so that id is searched for again
     * on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key, so put and get below use the same key.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {}
    }
}
