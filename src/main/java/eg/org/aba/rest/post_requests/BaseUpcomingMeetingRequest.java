/*
 * Map holding "eventId" and "memberId" as decimal strings. Subclasses append further fields.
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;

public class BaseUpcomingMeetingRequest extends LinkedMultiValueMap<String, String> {

	public BaseUpcomingMeetingRequest(int eventId, int memberId) {
		add("eventId", String.valueOf(eventId));
		add("memberId", String.valueOf(memberId));
	}

}
