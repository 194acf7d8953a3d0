/*
 * Implements RestClient on one Spring RestTemplate, mapping each endpoint call to an HTTP GET or
 * POST on a path appended to a base URL read from configuration. The constructor sets up the
 * converter chain, a basic-auth interceptor and a custom request factory before any call runs, and
 * every endpoint method shares that one template. GET methods put their arguments into a map whose
 * keys match the {name} placeholders of a URL template. Most POST methods wrap a request object in
 * an HttpEntity whose body Gson writes as JSON. Each endpoint method returns the deserialized
 * response body, typed through ParameterizedTypeReference where the model type is known.
 */
package eg.org.aba.rest.client;

import android.content.Context;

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
import eg.org.aba.commons.utils.ConfigurationsUtil;
import eg.org.aba.rest.HttpBasicAuthenticatorInterceptor;
import eg.org.aba.rest.RestRequestFactory;
import eg.org.aba.rest.post_requests.AddEventCommentRequest;
import eg.org.aba.rest.post_requests.AddNewsCommentRequest;
import eg.org.aba.rest.post_requests.AddOfferCommentRequest;
import eg.org.aba.rest.post_requests.LoginRequest;
import eg.org.aba.rest.post_requests.RegisterDeviceTokenRequest;
import eg.org.aba.rest.post_requests.TokenLoginRequest;
import eg.org.aba.rest.post_requests.UpdateMemberEventStatusRequest;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

public final class RestClient_ implements RestClient {
    /**
     * Header values keyed by name. A second setHeader with the same name replaces the first value,
     * and getHeader returns null for any name that was never set.
     */
    private HashMap<String, String> availableHeaders;
    /**
     * Read once in the constructor. Methods append paths such as "event?" or "user/login" straight
     * onto it with no separator added, so the configured value must already end with whatever
     * separator the server paths need.
     */
    private String rootUrl;
    private RestTemplate restTemplate;

    public RestClient_(Context context) {
        availableHeaders = new HashMap<>();
        rootUrl = ConfigurationsUtil.getRestServicesBaseUrl();
        // One template serves the client's whole lifetime, so the converters, interceptor and
        // request factory set below apply to every request this class sends.
        restTemplate = new RestTemplate();
        {
            // The default converters are dropped, so only the three added next are used, tried in
            // the order added. A body goes to the first converter that accepts its type: a
            // MultiValueMap to the form converter, a String to the string converter, and any other
            // request object to Gson. JSON replies read into ListResponse or ObjectResponse also
            // go through Gson.
            restTemplate.getMessageConverters().clear();
            restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
            // The interceptor list is replaced by a new one holding only the basic-auth
            // interceptor, which then sees every request this template sends.
            restTemplate.setInterceptors(new ArrayList());
            restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
            // Connections for every call are created by this factory rather than the template's
            // default one.
            restTemplate.setRequestFactory(new RestRequestFactory());
        }
    }

    @Override
    public String getHeader(String headerName) {
        return availableHeaders.get(headerName);
    }

    @Override
    public void setHeader(String headerName, String headerValue) {
        availableHeaders.put(headerName, headerValue);
    }

    /**
     * Builds the filtered query for past meetings. Values are matched to placeholders by key, not
     * by insertion order, and every {name} in the template needs a key in urlVariables or the
     * expansion fails. The Java keys differ from the query names: committeeId fills committee_id,
     * fromDate fills date_from, and toDate fills date_to. For example, page 2, limit 10,
     * committeeId "5" and keyword "board" give rootUrl +
     * "event?type=latest&page=2&limit=10&committee_id=5&keyword=board&date_from=...&date_to=...",
     * with the two dates filled the same way.
     */
    @Override
    public ListResponse<Meeting> loadLatestMeetings(int page, int limit, String committeeId, String keyword, String fromDate, String toDate) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("fromDate", fromDate);
        urlVariables.put("committeeId", committeeId);
        urlVariables.put("toDate", toDate);
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        urlVariables.put("keyword", keyword);
        // No request entity is passed, so the GET carries no body and no headers beyond what the
        // interceptor and factory add. The anonymous ParameterizedTypeReference subclass keeps the
        // full generic type, so Gson fills the list with Meeting objects instead of untyped maps.
        ResponseEntity<ListResponse<Meeting>> responseEntity = restTemplate.exchange(
                rootUrl + "event?" +
                        "type=latest&" +
                        "page={page}&" +
                        "limit={limit}&" +
                        "committee_id={committeeId}&" +
                        "keyword={keyword}&" +
                        "date_from={fromDate}&" +
                        "date_to={toDate}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Meeting>>() {
                },
                urlVariables);
        // With Spring's default error handler, a 4xx or 5xx reply throws before this line, so only
        // a successful reply gets here. The body can still be null if the server sent none.
        return responseEntity.getBody();
    }

    /**
     * Same pattern with only paging: page 1 and limit 20 become
     * "event?type=upcoming&page=1&limit=20". Both arguments are ints in (page, limit) order, so
     * callers must keep them straight.
     */
    @Override
    public ListResponse<Meeting> loadUpcomingMeetings(int page, int limit) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        ResponseEntity<ListResponse<Meeting>> responseEntity = restTemplate.exchange(
                rootUrl + "event?" +
                        "type=upcoming&" +
                        "page={page}&" +
                        "limit={limit}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Meeting>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Fetches one meeting by id. For example, eventId 42 expands the template to
     * "event/show?id=42".
     */
    @Override
    public ObjectResponse<Meeting> loadMeetingDetails(int eventId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("eventId", eventId);
        ResponseEntity<ObjectResponse<Meeting>> responseEntity = restTemplate.exchange(
                rootUrl + "event/show?id={eventId}",
                GET,
                null,
                new ParameterizedTypeReference<ObjectResponse<Meeting>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * News counterpart of loadLatestMeetings. It uses the same six variables and placeholders,
     * except that sectorId fills sector_id and there is no type parameter.
     */
    @Override
    public ListResponse<NewsItem> loadMembersNews(int page, int limit, String sectorId, String keyword, String fromDate, String toDate) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("fromDate", fromDate);
        urlVariables.put("sectorId", sectorId);
        urlVariables.put("toDate", toDate);
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        urlVariables.put("keyword", keyword);
        ResponseEntity<ListResponse<NewsItem>> responseEntity = restTemplate.exchange(
                rootUrl + "news?" +
                        "page={page}&" +
                        "limit={limit}&" +
                        "sector_id={sectorId}&" +
                        "keyword={keyword}&" +
                        "date_from={fromDate}&" +
                        "date_to={toDate}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<NewsItem>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Loads the comments of one news item, sending newsId as news_id. The offer and event variants
     * below follow the same shape with offer_id and event_id.
     */
    @Override
    public ListResponse<Comment> loadNewsComments(int newsId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("newsId", newsId);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "news-comment?news_id={newsId}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Comment> loadOfferComments(int offerId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("offerId", offerId);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "offer-comment?offer_id={offerId}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Comment> loadEventComments(int eventId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("eventId", eventId);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "event-comment?event_id={eventId}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Fetches one member through "member/show?id={memberId}" and returns the wrapped
     * MemberDetails.
     */
    @Override
    public ObjectResponse<MemberDetails> loadMemberDetails(int memberId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("memberId", memberId);
        ResponseEntity<ObjectResponse<MemberDetails>> responseEntity = restTemplate.exchange(
                rootUrl + "member/show?id={memberId}",
                GET,
                null,
                new ParameterizedTypeReference<ObjectResponse<MemberDetails>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Seven-variable member search. Each Java key maps to a snake-case query name (sectorId to
     * sector_id, membershipId to membership_id, committeeId to committee_id, roleId to role_id).
     * The int page and limit values appear in the URL as decimal text.
     */
    @Override
    public ListResponse<MemberDetails> loadMembersDatabase(int page, int limit, String sectorId, String keyword, String membershipId, String committeeId, String roleId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("sectorId", sectorId);
        urlVariables.put("roleId", roleId);
        urlVariables.put("committeeId", committeeId);
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        urlVariables.put("membershipId", membershipId);
        urlVariables.put("keyword", keyword);
        ResponseEntity<ListResponse<MemberDetails>> responseEntity = restTemplate.exchange(
                rootUrl + "member?" +
                        "page={page}&" +
                        "limit={limit}&" +
                        "sector_id={sectorId}&" +
                        "keyword={keyword}&" +
                        "membership_id={membershipId}&" +
                        "committee_id={committeeId}&" +
                        "role_id={roleId}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<MemberDetails>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Paged offer list filtered only by sector. For example, page 1, limit 10 and sectorId "3"
     * yield "offer?page=1&limit=10&sector_id=3".
     */
    @Override
    public ListResponse<MemberOffer> loadMemberOffers(int page, int limit, String sectorId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("sectorId", sectorId);
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        ResponseEntity<ListResponse<MemberOffer>> responseEntity = restTemplate.exchange(
                rootUrl + "offer?" +
                        "page={page}&" +
                        "limit={limit}&" +
                        "sector_id={sectorId}",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<MemberOffer>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ObjectResponse<MemberOffer> loadMemberOfferDetails(int offerId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("offerId", offerId);
        ResponseEntity<ObjectResponse<MemberOffer>> responseEntity = restTemplate.exchange(
                rootUrl + "offer/show?id={offerId}",
                GET,
                null,
                new ParameterizedTypeReference<ObjectResponse<MemberOffer>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * This and the lookup lists below have no placeholders, so they call the exchange overload
     * without a variables map.
     */
    @Override
    public ListResponse<Sector> loadSectors() {
        ResponseEntity<ListResponse<Sector>> responseEntity = restTemplate.exchange(
                rootUrl + "sector",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Sector>>() {
                });
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Committee> loadCommittees() {
        ResponseEntity<ListResponse<Committee>> responseEntity = restTemplate.exchange(
                rootUrl + "committee",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Committee>>() {
                });
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Role> loadCommitteeRoles() {
        ResponseEntity<ListResponse<Role>> responseEntity = restTemplate.exchange(
                rootUrl + "committee-role",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<Role>>() {
                });
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<MembershipType> loadMembershipTypes() {
        ResponseEntity<ListResponse<MembershipType>> responseEntity = restTemplate.exchange(
                rootUrl + "membership",
                GET,
                null,
                new ParameterizedTypeReference<ListResponse<MembershipType>>() {
                });
        return responseEntity.getBody();
    }

    /**
     * Here the map key is "id" because the template placeholder is {id}; the key and the
     * placeholder must stay in step.
     */
    @Override
    public ObjectResponse<NewsItem> loadNewsItemDetails(int newsId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("id", newsId);
        ResponseEntity<ObjectResponse<NewsItem>> responseEntity = restTemplate.exchange(
                rootUrl + "news/show?id={id}",
                GET,
                null,
                new ParameterizedTypeReference<ObjectResponse<NewsItem>>() {
                },
                urlVariables);
        return responseEntity.getBody();
    }

    /**
     * Posts the credentials object as the body. The form and string converters accept only a
     * MultiValueMap or a String, so Gson writes the LoginRequest as JSON. The returned
     * ObjectResponse carries the Account, which AccountServices then handles.
     */
    @Override
    public ObjectResponse<Account> login(LoginRequest request) {
        HttpEntity<LoginRequest> entity = new HttpEntity<LoginRequest>(request);
        ResponseEntity<ObjectResponse<Account>> responseEntity = restTemplate.exchange(
                rootUrl + "user/login",
                POST,
                entity,
                new ParameterizedTypeReference<ObjectResponse<Account>>() {
                });
        return responseEntity.getBody();
    }

    /**
     * Same flow as login, but posts a TokenLoginRequest to the token endpoint.
     */
    @Override
    public ObjectResponse<Account> loginByToken(TokenLoginRequest request) {
        HttpEntity<TokenLoginRequest> entity = new HttpEntity<TokenLoginRequest>(request);
        ResponseEntity<ObjectResponse<Account>> responseEntity = restTemplate.exchange(
                rootUrl + "user/login-with-token",
                POST,
                entity,
                new ParameterizedTypeReference<ObjectResponse<Account>>() {
                });
        return responseEntity.getBody();
    }

    /**
     * The reply is read into the raw ObjectResponse class with no ParameterizedTypeReference, so
     * its data is not bound to any model type.
     */
    @Override
    public ObjectResponse logout() {
        // The POST is sent with an empty LinkedMultiValueMap instance as its body rather than with a null entity.
        org.springframework.util.LinkedMultiValueMap emptyRequest = new org.springframework.util.LinkedMultiValueMap<>();
        // Because the body is a MultiValueMap, the form converter (first in the chain) writes it,
        // so this POST goes out as form data rather than JSON.
        HttpEntity<org.springframework.util.LinkedMultiValueMap> entity = new HttpEntity<>(emptyRequest);
        ResponseEntity<ObjectResponse> responseEntity = restTemplate.exchange(
                rootUrl + "user/logout",
                POST,
                entity,
                ObjectResponse.class);
        return responseEntity.getBody();
    }

    /**
     * Posts a new news comment. The reply body is parsed as a list of Comment objects, not as a
     * single comment.
     */
    @Override
    public ListResponse<Comment> addNewsComment(AddNewsCommentRequest request) {
        HttpEntity<AddNewsCommentRequest> entity = new HttpEntity<AddNewsCommentRequest>(request);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "news-comment",
                POST,
                entity,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                });
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Comment> addOfferComment(AddOfferCommentRequest request) {
        HttpEntity<AddOfferCommentRequest> entity = new HttpEntity<AddOfferCommentRequest>(request);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "offer-comment",
                POST,
                entity,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                });
        return responseEntity.getBody();
    }

    @Override
    public ListResponse<Comment> addEventComment(AddEventCommentRequest request) {
        HttpEntity<AddEventCommentRequest> entity = new HttpEntity<AddEventCommentRequest>(request);
        ResponseEntity<ListResponse<Comment>> responseEntity = restTemplate.exchange(
                rootUrl + "event-comment",
                POST,
                entity,
                new ParameterizedTypeReference<ListResponse<Comment>>() {
                });
        return responseEntity.getBody();
    }

    /**
     * Uses the raw ListResponse class, so its data is not bound to a model type; MeetingsServices
     * reads only getStatus() from it.
     */
    @Override
    public ListResponse updateMemberEventStatus(UpdateMemberEventStatusRequest request) {
        HttpEntity<UpdateMemberEventStatusRequest> entity = new HttpEntity<UpdateMemberEventStatusRequest>(request);
        ResponseEntity<ListResponse> responseEntity = restTemplate.exchange(
                rootUrl + "event/status",
                POST,
                entity,
                ListResponse.class);
        return responseEntity.getBody();
    }

    /**
     * Posts the device-token request and returns the raw ObjectResponse; AccountServices checks
     * only its status code.
     */
    @Override
    public ObjectResponse registerDeviceToken(RegisterDeviceTokenRequest request) {
        HttpEntity<RegisterDeviceTokenRequest> entity = new HttpEntity<RegisterDeviceTokenRequest>(request);
        ResponseEntity<ObjectResponse> responseEntity = restTemplate.exchange(
                rootUrl + "device",
                POST,
                entity,
                ObjectResponse.class);
        return responseEntity.getBody();
    }

}
