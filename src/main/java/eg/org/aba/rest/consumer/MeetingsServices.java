/*
 * Wraps the meeting and event-comment calls of restClient, returning model data on status 200 and
 * null otherwise. The two list loaders check connectivity first; when offline they show a long
 * Snackbar on the current activity's content view instead of calling the server. The details,
 * status and comment methods call the server directly. Exceptions are logged and reported as null,
 * so a null list can mean offline, a failed call or a non-200 reply.
 */
package eg.org.aba.rest.consumer;

import android.support.design.widget.Snackbar;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.post_requests.AddEventCommentRequest;
import eg.org.aba.rest.post_requests.UpdateMemberEventStatusRequest;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;
import eg.org.aba.rest.response.ResponseStatus;

import java.util.List;

public class MeetingsServices {

    protected RestClient restClient;

    /**
     * Takes limit before page but passes them to the client as (page, limit). For example, limit
     * 10 and page 3 request page=3&limit=10.
     */
    public List<Meeting> loadLatestMeetings(int limit, int page, String committeeId, String keyword, String fromDate, String toDate){
        try {
            if(NetworkUtil.isOnline(MyApplication.getContext())){
                ListResponse<Meeting> eventsResponse = restClient.loadLatestMeetings(page, limit,committeeId,keyword, fromDate, toDate);
                if(eventsResponse != null && eventsResponse.getStatus().getCode() == 200){
                    return eventsResponse.getData();
                }
            }else {
                // The offline message goes on the content view of MyApplication's current
                // activity, and the method then ends at the final return null. If getActivity()
                // returns null, findViewById throws and the catch returns null instead.
                Snackbar.make(
                        MyApplication.getActivity().findViewById(android.R.id.content),
                        ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection),
                        Snackbar.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadLatestMeetings",ex);
            return null;
        }
        return null;
    }

    /**
     * Same flow as loadLatestMeetings, again swapping limit and page into the client's (page,
     * limit) order.
     */
    public List<Meeting> loadUpcomingMeetings(int limit, int page){
        try {
            if(NetworkUtil.isOnline(MyApplication.getContext())){
                ListResponse<Meeting> eventsResponse = restClient.loadUpcomingMeetings(page, limit);
                if(eventsResponse != null && eventsResponse.getStatus().getCode() == 200){
                    return eventsResponse.getData();
                }
            }else {
                Snackbar.make(
                        MyApplication.getActivity().findViewById(android.R.id.content),
                        ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection),
                        Snackbar.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadUpcomingMeetings",ex);
            return null;
        }
        return null;
    }

    /**
     * No connectivity check here. The catch does not return, so an exception also ends at the
     * final return null.
     */
    public Meeting loadMeetingDetails(int eventId){
        try {
            Logger.debug("Meeting Id Is : "+eventId);
            ObjectResponse<Meeting> meetingDetails = restClient.loadMeetingDetails(eventId);
            if(meetingDetails != null && meetingDetails.getStatus().getCode() == 200){
                return meetingDetails.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadMeetingDetails",ex);
        }
        return null;
    }

    /**
     * Returns whatever status the server sent, including non-200 codes, so callers must check the
     * code. A null response makes getStatus throw and yields null through the catch.
     */
    public ResponseStatus updateMemberEventStatus(int eventId,boolean isAttend){
        try {
            UpdateMemberEventStatusRequest request = new UpdateMemberEventStatusRequest(eventId,isAttend);
            ListResponse baseResponse = restClient.updateMemberEventStatus(request);
            return baseResponse.getStatus();
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>updateMemberEventStatus",ex);
            return null;
        }
    }

    /**
     * On code 200 this returns the comment list carried in the reply to the post, so no separate
     * loadEventComments call is needed.
     */
    public List<Comment> addEventComment(int eventId,String content){
        try {
            AddEventCommentRequest request = new AddEventCommentRequest(eventId,content);
            ListResponse<Comment> commentsResponse = restClient.addEventComment(request);
            if(commentsResponse != null && commentsResponse.getStatus().getCode() == 200){
                return commentsResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>addEventComment",ex);
            return null;
        }
        return null;
    }

    public List<Comment> loadEventComments(int eventId){
        try {
            ListResponse<Comment> commentsResponse = restClient.loadEventComments(eventId);
            if(commentsResponse != null && commentsResponse.getStatus().getCode() == 200){
                return commentsResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadEventComments",ex);
            return null;
        }
        return null;
    }
}
