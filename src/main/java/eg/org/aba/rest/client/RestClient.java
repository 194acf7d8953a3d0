/*
 * Declares the REST endpoints: login by credentials or token, logout, lookups for members,
 * meetings, offers and news, filter lists, comments and device-token registration. Single entities
 * come back in ObjectResponse and collections in ListResponse. Paged calls take a page number and
 * a size named limit or pageSize. Event, news and offer comments each have a load and add pair,
 * and each add call returns a ListResponse of Comment. getHeader and setHeader expose named
 * request headers.
 */
package eg.org.aba.rest.client;

import eg.org.aba.models.Account;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Committee;
import eg.org.aba.models.Meeting;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.models.MembershipType;
import eg.org.aba.models.NewsItem;
import eg.org.aba.models.Role;
import eg.org.aba.models.Sector;
import eg.org.aba.rest.post_requests.AddEventCommentRequest;
import eg.org.aba.rest.post_requests.AddNewsCommentRequest;
import eg.org.aba.rest.post_requests.AddOfferCommentRequest;
import eg.org.aba.rest.post_requests.LoginRequest;
import eg.org.aba.rest.post_requests.RegisterDeviceTokenRequest;
import eg.org.aba.rest.post_requests.TokenLoginRequest;
import eg.org.aba.rest.post_requests.UpdateMemberEventStatusRequest;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;

public interface RestClient {

    ObjectResponse<Account> login(LoginRequest loginRequest);

    ObjectResponse<Account> loginByToken(TokenLoginRequest tokenLoginRequest);

    /**
     * Raw ObjectResponse, so no body type is declared.
     */
    ObjectResponse logout();

    ObjectResponse<MemberDetails> loadMemberDetails(int memberId);

    /**
     * Filter ids are Strings; membershipId, committeeId and roleId come in the same order
     * MembersSearchDialogInterface passes them, after sectorId and keyword.
     */
    ListResponse<MemberDetails> loadMembersDatabase(int page, int limit, String sectorId, String keyword,
                                                    String membershipId, String committeeId, String roleId);

    ListResponse<MembershipType> loadMembershipTypes();

    ListResponse<Committee> loadCommittees();

    ListResponse<Role> loadCommitteeRoles();

    ListResponse<Sector> loadSectors();

    /**
     * Takes only paging arguments, with no filters, unlike loadLatestMeetings.
     */
    ListResponse<Meeting> loadUpcomingMeetings(int page, int pageSize);

    ListResponse<Meeting> loadLatestMeetings(int page, int limit, String committeeId, String keyword, String fromDate, String toDate);

    ObjectResponse<Meeting> loadMeetingDetails(int eventId);

    /**
     * Raw ListResponse, so no element type is declared for the reply.
     */
    ListResponse updateMemberEventStatus(UpdateMemberEventStatusRequest request);

    ListResponse<MemberOffer> loadMemberOffers(int page, int limit, String sectorId);

    ListResponse<NewsItem> loadMembersNews(int page, int limit, String sectorId, String keyword, String fromDate, String toDate);

    ObjectResponse<MemberOffer> loadMemberOfferDetails(int offerId);

    ObjectResponse registerDeviceToken(RegisterDeviceTokenRequest request);

    ListResponse<Comment> loadEventComments(int eventId);

    ListResponse<Comment> addEventComment(AddEventCommentRequest addCommentRequest);

    ListResponse<Comment> loadNewsComments(int newsItemId);

    ListResponse<Comment> addNewsComment(AddNewsCommentRequest addNewsCommentRequest);


    ListResponse<Comment> loadOfferComments(int offerId);

    ListResponse<Comment> addOfferComment(AddOfferCommentRequest addOfferCommentRequest);

    ObjectResponse<NewsItem> loadNewsItemDetails(int newsItemId);

    String getHeader(String name);

    void setHeader(final String name, final String header);

}
