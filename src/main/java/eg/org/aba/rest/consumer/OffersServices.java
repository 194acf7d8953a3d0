/*
 * Wraps the REST client's offer calls, meaning the paged offer list, offer details and offer
 * comments, so that each returns data or null instead of throwing. Exceptions are logged and yield
 * null. The subclass must set the client before any call. Only the list call checks connectivity,
 * and only the detail and comment calls require status 200.
 */
package eg.org.aba.rest.consumer;

import android.support.design.widget.Snackbar;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Comment;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.post_requests.AddOfferCommentRequest;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;

import java.util.List;

public class OffersServices {

	/**
	 * Assigned by OffersServices_.init_(). When it is left null, each method catches the resulting
	 * exception and returns null.
	 */
	protected RestClient restClient;

	public OffersServices() { }

    /**
     * Posts an AddOfferCommentRequest and returns the server's comment list. The result is null
     * unless the status is 200.
     */
    public List<Comment> addOfferComment(int offerId, String comment) {
        List<Comment> comments = null;
        try {

            ListResponse<Comment> response = restClient.addOfferComment(new AddOfferCommentRequest(offerId, comment));

            if (response != null && response.getStatus().getCode() == 200) {
                comments = response.getData();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadNewsItemDetails", e);
        }
        return comments;
    }

    /**
     * Returns null both on failure and on a non-200 status. An empty list therefore means the
     * server returned no comments.
     */
    public List<Comment> loadOfferComments(int offerId) {
        List<Comment> comments = null;
        try {

            ListResponse<Comment> response = restClient.loadOfferComments(offerId);
            if (response != null && response.getStatus().getCode() == 200) {
                comments = response.getData();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadOfferComments", e);
        }
        return comments;
    }


	/**
	 * Offline, shows a Snackbar and returns null. No status check is made here: data is returned
	 * whatever the code, and a null response ends in the catch and returns null. The client takes
	 * page before limit.
	 */
	public List<MemberOffer> loadMemberOffers(int limit, int page, String sectorId){
        List<MemberOffer> offers = null;
		try {
        if(NetworkUtil.isOnline(MyApplication.getContext())) {
             offers = restClient.loadMemberOffers(page, limit, sectorId).getData();
        } else {
            Snackbar.make(MyApplication.getActivity().findViewById(android.R.id.content),
                    ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection), Snackbar.LENGTH_LONG).show();
        }
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadMemberOffers", e);
		}
		return offers;
	}

    /**
     * Detail lookup with no online check. It yields null on a non-200 status, a null response or
     * any exception.
     */
    public MemberOffer loadMemberOfferDetails(int offerId) {
        MemberOffer memberOffer = null;
        try {
            ObjectResponse<MemberOffer> response = restClient.loadMemberOfferDetails(offerId);
            if(response != null && response.getStatus().getCode() == 200) {
                memberOffer = response.getData();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadMemberOfferDetails", e);
        }
        return memberOffer;
    }

}
