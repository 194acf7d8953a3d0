/*
 * Mutable set of search filters shared by several screens, each screen filling only its own subset
 * through one of three constructors or through setters. Fields a constructor does not touch keep
 * Java defaults: null for Strings, 0 for the ints and false for allowedToBeContacted. For example,
 * new Search("bank", 3, "7", null, null) leaves selectedYear, eventTypeId and
 * selectedMembershipType null and selectedSubSectorId 0, so code reading it sees null or 0 for
 * every filter that screen never set.
 */
package eg.org.aba.models;

public class Search {
    /**
     * Set only by the five-argument constructor or its setter; otherwise 0.
     */
    private int selectedCompanyId;
    private String searchKeyWord;
    private String fromDate;
    private String toDate;

    //User DB Search Params
    private String selectedMembershipType;
    private String selectedSearchIn;
    private String selectedSectorId;
    /**
     * An int, unlike selectedSectorId, which is a String id.
     */
    private int selectedSubSectorId;
    private boolean allowedToBeContacted;

    //Upcoming Meetings Search Params
    private String selectedYear;
    private String eventTypeId;

    /**
     * Leaves every field at its default; callers fill filters through setters.
     */
    public Search() {
    }

    //Constructor used to search in User Database Screen
    public Search(String searchKeyWord, String selectedMembershipType, String selectedSearchIn, int selectedSubSectorId, String selectedSectorId,
                  boolean allowedToBeContacted) {

        // The parameters put selectedSubSectorId before selectedSectorId, the reverse of the field
        // order; the types differ (int versus String), so swapping them fails to compile rather
        // than mixing the values up silently.
        this.searchKeyWord = searchKeyWord;
        this.selectedMembershipType = selectedMembershipType;
        this.selectedSearchIn = selectedSearchIn;
        this.selectedSubSectorId = selectedSubSectorId;
        this.selectedSectorId = selectedSectorId;
        this.allowedToBeContacted = allowedToBeContacted;
    }

    /**
     * Constructor for event searches by keyword, year and event type; company, sector and date
     * filters stay unset.
     */
    public Search(String searchKeyWord, String year, String eventTypeId) {
        this.searchKeyWord = searchKeyWord;
        this.selectedYear = year;
        this.eventTypeId = eventTypeId;
    }

    //Constructor to be used to search in all screens except User Database
    public Search(String searchKeyWord, int companyId, String selectedSectorId, String fromDate, String toDate) {
        // The date Strings are stored as given, with no parsing or checking.
        this.searchKeyWord = searchKeyWord;
        this.selectedCompanyId = companyId;
        this.selectedSectorId = selectedSectorId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public int getSelectedSubSectorId() {
        return selectedSubSectorId;
    }

    public void setSelectedSubSectorId(int selectedSubSectorId) {
        this.selectedSubSectorId = selectedSubSectorId;
    }

    public String getSelectedSearchIn() {
        return selectedSearchIn;
    }

    public void setSelectedSearchIn(String selectedSearchIn) {
        this.selectedSearchIn = selectedSearchIn;
    }

    public String getSelectedMembershipType() {
        return selectedMembershipType;
    }

    public void setSelectedMembershipType(String selectedMembershipType) {
        this.selectedMembershipType = selectedMembershipType;
    }

    public int getSelectedCompanyId() {
        return selectedCompanyId;
    }

    public void setSelectedCompanyId(int selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    public String getSelectedSectorId() {
        return selectedSectorId;
    }

    public void setSelectedSectorId(String selectedSectorId) {
        this.selectedSectorId = selectedSectorId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public boolean isAllowedToBeContacted() {
        return allowedToBeContacted;
    }

    public void setAllowedToBeContacted(boolean allowedToBeContacted) {
        this.allowedToBeContacted = allowedToBeContacted;
    }
}
