/*
 * Map for an offer comment post: "offer_id" as a decimal string, plus the comment text.
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;

public class AddOfferCommentRequest extends LinkedMultiValueMap<String, String> {

	public AddOfferCommentRequest(int offerId, String comment) {
        add("offer_id", String.valueOf(offerId));
		// A null comment turns into the literal string "null".
		add("comment", String.valueOf(comment));
	}

}
