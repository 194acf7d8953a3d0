/*
 * A key-value map holding the event id and comment text as strings, under "event_id" and
 * "comment".
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;

public class AddEventCommentRequest extends LinkedMultiValueMap<String, String> {

    public AddEventCommentRequest(int eventId, String comment) {
        add("event_id", String.valueOf(eventId));
        // String.valueOf on a null comment stores the text "null".
        add("comment", String.valueOf(comment));
    }

}
