/*
 * Serializable pair of a sector name and its sub-sector names, where the sub-sector names are held
 * together in one String, with plain getters and setters.
 */
package eg.org.aba.models;

import java.io.Serializable;

public class CompanySector implements Serializable {
    private String sectorName;
    private String subSectorNames;


    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public String getSubSectorNames() {
        return subSectorNames;
    }

    public void setSubSectorNames(String subSectorNames) {
        this.subSectorNames = subSectorNames;
    }
}
