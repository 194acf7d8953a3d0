/*
 * Loads the sector, committee and committee-role lookup lists through restClient, returning the
 * data list only when the status code is 200. A null response, a non-200 code or a logged
 * exception all give null, so callers need a null check before using the result. restClient is
 * assigned by CommonServices_.
 */
package eg.org.aba.rest.consumer;

import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Committee;
import eg.org.aba.models.Role;
import eg.org.aba.models.Sector;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.response.ListResponse;

import java.util.List;

public class CommonServices {

    protected RestClient restClient;

    public List<Sector> loadSectors(){
        try {
            ListResponse<Sector> sectorsResponse = restClient.loadSectors();
            // A response whose status is null makes getCode throw; the catch logs this and returns
            // null like the other failures.
            if(sectorsResponse != null && sectorsResponse.getStatus().getCode() == 200){
                return sectorsResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadSectors",ex);
            return null;
        }
        return null;
    }

    public List<Committee> loadCommittees(){
        try {
            ListResponse<Committee> committeeResponse = restClient.loadCommittees();
            if(committeeResponse != null && committeeResponse.getStatus().getCode() == 200){
                return committeeResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadCommittees",ex);
            return null;
        }
        return null;
    }

    public List<Role> loadCommitteeRoles(){
        try {
            ListResponse<Role> rolesResponse = restClient.loadCommitteeRoles();
            if(rolesResponse != null && rolesResponse.getStatus().getCode() == 200){
                return rolesResponse.getData();
            }
        }catch (Exception ex){
            Logger.error(getClass().getName()+"=>loadCommitteeRoles",ex);
            return null;
        }
        return null;
    }
}
