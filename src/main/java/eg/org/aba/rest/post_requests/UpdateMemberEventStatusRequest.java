/*
 * Holds "event_id" and a "status" of "coming" when going, or "cancel" otherwise.
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;

public class UpdateMemberEventStatusRequest extends LinkedMultiValueMap<String, String> {

	public UpdateMemberEventStatusRequest(int eventId, boolean isMemberGoingToEvent) {
		add("event_id", String.valueOf(eventId));
		add("status", isMemberGoingToEvent ? "coming" : "cancel");
	}

}
