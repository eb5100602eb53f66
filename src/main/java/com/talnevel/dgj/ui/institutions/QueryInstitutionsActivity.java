/*
 * Lists the institutions that can be linked and lets the user pick one. readIntentExtras sets the
 * title, reads the current org_id and a checkType (0 when absent), then creates the presenter and
 * asks it to query; the presenter reports back through showLoading, hideLoading, showMessage and
 * showInstitutions. setupAgentWeb builds the RecyclerView adapter over institutionList, and
 * initViews attaches the click listener only if that adapter already exists, so setupAgentWeb must
 * run before initViews. A click with checkType 0 returns the chosen institution to the caller as
 * an activity result and closes the screen.
 */
package com.talnevel.dgj.ui.institutions;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.adapter.QueryInstitutionsAdapter;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.institutions.QueryInstitutionsActions;
import app.institutions.QueryInstitutionsPresenter;
import app.institutions.QueryInstitutionsView;

import app.ui.attrs.ViewIds;

public final class QueryInstitutionsActivity extends UenBaseActivity implements QueryInstitutionsView {
  public QueryInstitutionsActions presenter;
  /**
   * Passed to the adapter's constructor in setupAgentWeb; showInstitutions appends to this list
   * and then calls notifyDataSetChanged on the adapter.
   */
  public List<Institutions> institutionList = new ArrayList<>();
  public String orgId;
  public int checkType;
  public QueryInstitutionsAdapter adapter;
  public HashMap viewCache;

  static {
    new Companion(null);
  }

  /**
   * Static accessors through which Glue reads checkType and orgId of the activity it was built
   * with.
   */
  public static final int access$getCheckType$p(QueryInstitutionsActivity activity) {
    return activity.checkType;
  }

  public static final String access$getOrgId$p(QueryInstitutionsActivity activity) {
    return activity.orgId;
  }

  @Override
  public void showLoading() {
    UenBaseActivity.showLoadingDefault(this, null, 1, null);
  }

  @Override
  public void hideLoading() {
    this.dismissLoading();
  }

  @Override
  public void showMessage(String message) {
    // A null message shows no toast at all.
    if (message != null) {
      Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
      toast.show();
    }

  }

  @Override
  public void readIntentExtras() {
    TextView tvCenter = (TextView)this.findCachedView(ViewIds.tvCenter);
    Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
    tvCenter.setText("关联机构");
    Intent intent = this.getIntent();
    if (intent != null) {
      this.orgId = intent.getStringExtra("org_id");
      this.checkType = intent.getIntExtra("checkType", 0);
    }

    QueryInstitutionsPresenter presenter = new QueryInstitutionsPresenter(this, this);
    this.presenter = presenter;
    this.presenter.queryInstitutions();
  }

  @Override
  public void initViews() {
    QueryInstitutionsAdapter adapter = this.adapter;
    if (adapter != null) {
      adapter.setOnInstitutionClickListener(new Glue(this));
    }

  }

  @Override
  public void setupAgentWeb() {
    RecyclerView queryRecyclerView = (RecyclerView)this.findCachedView(ViewIds.queryRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(queryRecyclerView, "queryRecyclerView");
    queryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.adapter = new QueryInstitutionsAdapter(this.institutionList);
    // The second lookup is served from viewCache, so findViewById runs once for this id.
    queryRecyclerView = (RecyclerView)this.findCachedView(ViewIds.queryRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(queryRecyclerView, "queryRecyclerView");
    queryRecyclerView.setAdapter(this.adapter);
  }

  @Override
  public void showInstitutions(List<Institutions> institutions) {
    // A null list makes notEmpty null and throws a NullPointerException through throwNpe; an empty
    // list leaves the list and the screen unchanged.
    Boolean notEmpty = institutions != null ? !institutions.isEmpty() : null;
    if (notEmpty == null) {
      Intrinsics.throwNpe();
    }

    if (notEmpty) {
      this.institutionList.addAll(institutions);
      QueryInstitutionsAdapter adapter = this.adapter;
      if (adapter != null) {
        // Tells the adapter which institution is already linked, using the orgId read from the
        // Intent.
        adapter.setSelectedOrgId(this.orgId);
      }

      adapter = this.adapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (!this.institutionList.isEmpty()) {
      this.institutionList.clear();
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.institution_activity_query;
  }

  // Looks up a view once and keeps it for later calls.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final class Glue implements QueryInstitutionsAdapter.OnInstitutionClickListener {
    private QueryInstitutionsActivity receiver1;

    @Override
    public void onInstitutionClick(int position, Institutions institutions) {
      // Picking the institution that is already linked does nothing.
      if (Intrinsics.areEqual(institutions != null ? institutions.getOrgId() : null,
          QueryInstitutionsActivity.access$getOrgId$p(this.receiver1))) {
        // Two nulls also count as equal, so when no org_id extra was given, a click that delivers
        // a null institution returns here.
        return;
      }

      // Only checkType 0 sends a result back and closes the screen; for any other value the click
      // changes nothing here.
      switch (QueryInstitutionsActivity.access$getCheckType$p(this.receiver1)) {
        case 0:
          Intent intent = new Intent();
          // Each extra is null when the clicked institution is null; the org code goes out under
          // the key "orgNo".
          intent.putExtra("orgId", institutions != null ? institutions.getOrgId() : null);
          intent.putExtra("orgName", institutions != null ? institutions.getOrgName() : null);
          intent.putExtra("relationType", institutions != null ? institutions.getRelationType() : null);
          intent.putExtra("orgNo", institutions != null ? institutions.getOrgCode() : null);
          // RESULT_OK with this Intent reaches the caller's onActivityResult once finish has
          // closed the screen.
          this.receiver1.setResult(RESULT_OK, intent);
          this.receiver1.finish();
          break;
        case 1:
          Intrinsics.areEqual(institutions != null ? institutions.getRelationType() : null, "01");
      }
    }

    public Glue(QueryInstitutionsActivity activity) {
      this.receiver1 = activity;
    }
  }

  /**
   * Has no members; the static block only constructs and discards one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
