/*
 * Builds the map for a news comment post: "news_id" as text, plus the comment.
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;

public class AddNewsCommentRequest extends LinkedMultiValueMap<String, String> {

	public AddNewsCommentRequest(int newsId, String comment) {
		add("news_id", String.valueOf(newsId));
		// A null comment becomes the four-letter string "null".
		add("comment", String.valueOf(comment));
	}

}
