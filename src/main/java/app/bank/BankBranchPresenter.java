/*
 * Holds three lazily built helpers for the bank branch screen: a comparator and a character parser
 * from shared factories that capture nothing, and a model built from the activity given to the
 * constructor. Each Lazy runs its factory on the first getValue call and returns that same value
 * afterwards. delegatedProperties records the name and getter signature of each of the three
 * properties, in field order.
 */
package app.bank;

import app.service.RegisterApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

import com.talnevel.dgj.widget.sortList.BankBranchComparator;
import com.talnevel.dgj.widget.sortList.CharacterParser;

public final class BankBranchPresenter extends BasePresenter<BankBranchView, UenBaseActivity> {

    public final Lazy pinyinComparator = LazyKt.lazy(PinyinComparatorFactory.INSTANCE);
    public final Lazy characterParser = LazyKt.lazy(CharacterParserFactory.INSTANCE);
    /**
     * Assigned in the constructor rather than inline because its factory needs the activity
     * argument.
     */
    public final Lazy partnerModel;

    /**
     * Keeps the activity so the model is built with it only when first requested; arity 0 because
     * invoke takes no arguments.
     */
    private static final class PartnerModelFactory extends Lambda<RegisterApiImpl> implements Function0<RegisterApiImpl> {
        public PartnerModelFactory(UenBaseActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final RegisterApiImpl invoke() {
            return new RegisterApiImpl(activity);
        }

        private final UenBaseActivity activity;
    }

    /**
     * Captures nothing, so the single INSTANCE serves every presenter; each run of invoke makes a
     * new comparator, but Lazy runs it once per presenter.
     */
    private static final class PinyinComparatorFactory extends Lambda<BankBranchComparator> implements Function0<BankBranchComparator> {
        private PinyinComparatorFactory() {
            super(0);
        }

        @Override
        public final BankBranchComparator invoke() {
            return new BankBranchComparator();
        }

        public static final PinyinComparatorFactory INSTANCE = new PinyinComparatorFactory();
    }

    private static final class CharacterParserFactory extends Lambda<CharacterParser> implements Function0<CharacterParser> {
        private CharacterParserFactory() {
            super(0);
        }

        @Override
        public final CharacterParser invoke() {
            // Returns what CharacterParser.getInstance gives rather than constructing a parser,
            // unlike the comparator factory.
            return CharacterParser.getInstance();
        }

        public static final CharacterParserFactory INSTANCE = new CharacterParserFactory();
    }

    /**
     * Kotlin property metadata for the three lazy fields, at indexes 0 to 2 in the order
     * pinyinComparator, characterParser, partnerModel.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BankBranchPresenter.class), "pinyinComparator", "getPinyinComparator()Lcom/talnevel/dgj/widget/sortList/BankBranchComparator;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BankBranchPresenter.class), "characterParser", "getCharacterParser()Lcom/talnevel/dgj/widget/sortList/CharacterParser;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BankBranchPresenter.class), "partnerModel", "getPartnerModel()Lcom/talnevel/dgj/service/model/IPartnerModel;"))};

    public BankBranchPresenter(BankBranchView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.partnerModel = LazyKt.lazy(new PartnerModelFactory(activity));
    }
}
