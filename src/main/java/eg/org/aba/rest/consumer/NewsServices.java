/*
 * Wraps the REST client's news, comment and member-detail calls so that each returns the payload
 * or null and never throws. A call counts as successful only when its response carries status code
 * 200. Failures are logged and turned into null. Only the paged news listing checks connectivity
 * first. The client comes from the subclass, so the class needs a subclass to set it.
 */
package eg.org.aba.rest.consumer;

import android.support.design.widget.Snackbar;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Comment;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.models.NewsItem;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.post_requests.AddNewsCommentRequest;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;

import java.util.List;

public class NewsServices {

	/**
	 * Set by NewsServices_.init_(). An instance made with the plain constructor leaves it null, so
	 * every call fails inside the try and returns null.
	 */
	protected RestClient restClient;

	public NewsServices() { }

	/**
	 * The client takes page before limit, the reverse of this method's parameter order. When
	 * offline, shows a Snackbar on the current activity's content view and returns null without
	 * calling the server.
	 */
	public List<NewsItem> loadMembersNews(int limit, int page, String sectorId, String keyword, String fromDate, String toDate) {
		try {
		if(NetworkUtil.isOnline(MyApplication.getContext())) {
			ListResponse<NewsItem> response = restClient.loadMembersNews(page, limit, sectorId, keyword, fromDate, toDate);
			// A null response or any code other than 200 falls through to the final null. A null
			// status object throws inside the try and also ends in null.
			if (response != null && response.getStatus().getCode() == 200) {
				return response.getData();
			}
		} else {
			Snackbar.make(MyApplication.getActivity().findViewById(android.R.id.content),
					ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection), Snackbar.LENGTH_LONG).show();
		}
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadMembersNews", e);
		}
		return null;
	}

	/**
	 * No connectivity check here. An offline failure surfaces as an exception from the client and
	 * is logged, and the method returns null.
	 */
	public NewsItem loadNewsItemDetails(int newsId) {
		NewsItem newsItem = null;
		try {
			ObjectResponse<NewsItem> response = restClient.loadNewsItemDetails(newsId);
			if(response != null && response.getStatus().getCode() == 200) {
				newsItem = response.getData();
			}
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadNewsItemDetails", e);
		}
		return newsItem;
	}

	/**
	 * Returns the comment list the server sends back after the post, not just the one new comment.
	 * It is null on a non-200 status or on error.
	 */
	public List<Comment> addNewsComment(int newsId, String comment) {
		List<Comment> comments = null;
		try {

			ListResponse<Comment> response = restClient.addNewsComment(new AddNewsCommentRequest(newsId, comment));

			if (response != null && response.getStatus().getCode() == 200) {
				comments = response.getData();
			}
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadNewsItemDetails", e);
		}
		return comments;
	}

	public List<Comment> loadNewsComments(int newsId) {
		List<Comment> comments = null;
		try {

			ListResponse<Comment> response = restClient.loadNewsComments(newsId);
			if (response != null && response.getStatus().getCode() == 200) {
				comments = response.getData();
			}
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadNewsItemDetails", e);
		}
		return comments;
	}


	/**
	 * Same 200-or-null rule as the other lookups. Callers must treat null as "not loaded", not as
	 * "no such member".
	 */
	public MemberDetails loadMemberDetails(int memberId) {
		MemberDetails memberDetails = null;
		try {
			ObjectResponse<MemberDetails> response = restClient.loadMemberDetails(memberId);
			if(response != null && response.getStatus().getCode() == 200) {
				memberDetails = response.getData();
			}
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>loadMemberDetails", e);
		}
		return memberDetails;
	}
}
