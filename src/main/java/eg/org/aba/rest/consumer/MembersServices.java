/*
 * Wraps the member lookups of restClient: details of one member, the filtered member list and the
 * membership types. Each returns the data only for status 200, and null for a missing response,
 * another code or a logged exception. Only the member list checks connectivity first; when offline
 * it shows the no-connection Snackbar and returns null.
 */
package eg.org.aba.rest.consumer;

import android.support.design.widget.Snackbar;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.models.MembershipType;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.response.ListResponse;
import eg.org.aba.rest.response.ObjectResponse;

import java.util.List;

public class MembersServices {

    protected RestClient restClient;

    public MemberDetails loadMemberDetails(int memberId){
        try {
            ObjectResponse<MemberDetails> memberDetailsResponse = restClient.loadMemberDetails(memberId);
            if(memberDetailsResponse != null && memberDetailsResponse.getStatus().getCode() == 200){
                return memberDetailsResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadMemberDetails",ex);
            return null;
        }
        return null;
    }

    /**
     * Parameters are reordered for the client: limit and page swap to (page, limit), and
     * membershipTypeId is passed as the client's membershipId, which becomes membership_id in the
     * URL.
     */
    public List<MemberDetails> loadMembersDatabase(int limit, int page,String sectorId,String keyword,String membershipTypeId,String committeeId,String roleId){
        try {
            if(NetworkUtil.isOnline(MyApplication.getContext())){
                ListResponse<MemberDetails> membersResponse = restClient.loadMembersDatabase(page, limit,sectorId,keyword,membershipTypeId,committeeId,roleId);
                if(membersResponse != null && membersResponse.getStatus().getCode() == 200){
                    return membersResponse.getData();
                }
            }else {
                Snackbar.make(
                        MyApplication.getActivity().findViewById(android.R.id.content),
                        ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection),
                        Snackbar.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadMembersDatabase",ex);
            return null;
        }
        return null;
    }

    public List<MembershipType> loadMembershipTypes(){
        try {
            ListResponse<MembershipType> membershipResponse = restClient.loadMembershipTypes();
            if(membershipResponse != null && membershipResponse.getStatus().getCode() == 200){
                return membershipResponse.getData();
            }
        }catch (Exception ex){
            // The log tag here reads "loadFilters" rather than the method name, so errors from
            // this call appear under that tag.
            Logger.error(getClass().getName()+"=>loadFilters",ex);
            return null;
        }
        return null;
    }
}
