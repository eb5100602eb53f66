/*
 * Callbacks the home presenter uses to hand headlines, banners and institutions to the screen and
 * to signal a refreshed user or a bound organization.
 */
package app.home;

import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InstitutionsItem;

import java.util.List;

import presenter.BaseView;

public interface HomeView extends BaseView {
  void showHeadlines(List<HeadlinesResponse> headlines);

  void showBanners(List<BannerAdvertisingResponse> banners);

  void showInstitutions(List<InstitutionsItem> institutions);

  void onUserInfoRefreshed();

  void onOrgBound();
}
