/*
 * Shows a paged list of member offers that can be filtered by sector through a spinner. Each page
 * comes from initListService, which asks the offers service for the list view's current page, a
 * fixed page size and the selected spinner id. The spinner data is the loaded sector list with an
 * extra entry of id 0 put at the front. Service failures are logged and turned into a null result.
 */
package eg.org.aba.activities.members.offers;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.members.MemberOffersListingAdapter;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.models.Sector;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices;
import eg.org.aba.rest.consumer.OffersServices;

import java.util.List;

import org.androidannotations.annotations.Bean;

public class MembersOffersListingActivity extends BaseListActivity<MemberOffer> {

	@Bean
	protected MemberOffersListingAdapter memberOffersListingAdapter;
	@Bean
	protected OffersServices offersServices;
	@Bean
	protected CommonServices commonServices;

	/**
	 * The most recently loaded sectors, including the id-0 entry added at the front.
	 */
	private List<Sector> sectors;

	/**
	 * Returns null when the service call throws, after logging the error.
	 */
	@Override
	public List<MemberOffer> initListService() {
		List<MemberOffer> membersOffers = null;
		try {
			membersOffers = offersServices.loadMemberOffers(BaseListView.LIMIT_SIZE,
					baseListView.getPage(), getSelectedItemId());
		} catch (Exception e) {
			Logger.error(this.getClass().getName() + "=>initListService", e);
		}
		return membersOffers;
	}

	@Override
	public BaseListAdapter<MemberOffer> getAdapter() {
		return this.memberOffersListingAdapter;
	}

	@Override
	protected String getActivityTitle() {
		return ResourcesUtil.loadStringByResId(R.string.title_activity_members_offers_listing);
	}

	/**
	 * Turns on both loading more items and pull-down refresh for the list view.
	 */
	@Override
	public void adjustListingConfig() {
		baseListView.getListOptionsConfig().setLoadMore(true);
		baseListView.getListOptionsConfig().setPullDown(true);
	}

	@Override
	public boolean isMaterialSpinnerEnabled() {
		return true;
	}

	/**
	 * Returns null both on an exception and when the service returns no list; otherwise the same
	 * list is returned with the extra entry inserted.
	 */
	@Override
	public List<? extends SpinnerSelectable> loadSpinnerData() {
		try {
			sectors = commonServices.loadSectors();
			if (sectors != null) {
				// The list must allow add; for example, sectors [A(3), B(5)] become [label(0),
				// A(3), B(5)], with the label read from a string resource.
				sectors.add(0, new Sector(0, ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
			}
		} catch (Exception e) {
			Logger.error(this.getClass().getName() + "=>loadSpinnerData", e);
			return null;
		}

		return sectors;
	}

	@Override
	public String getNoResultIcon() {
		return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_offers);
	}

	@Override
	public String getNoResultText() {
		return ResourcesUtil.loadStringByResId(R.string.offers_text_no_result_to_show_label);
	}

}
