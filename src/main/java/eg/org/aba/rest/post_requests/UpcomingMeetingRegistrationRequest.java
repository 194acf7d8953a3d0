/*
 * Adds "register" and "Spouse" to the base event/member map. Each is stored as "true" or "false".
 */
package eg.org.aba.rest.post_requests;

public class UpcomingMeetingRegistrationRequest extends BaseUpcomingMeetingRequest {

	public UpcomingMeetingRegistrationRequest(int eventId, int memberId, boolean isRegistered, boolean isWithGuest) {
		super(eventId, memberId);
		add("register", String.valueOf(isRegistered));
		add("Spouse", String.valueOf(isWithGuest));
	}

}
