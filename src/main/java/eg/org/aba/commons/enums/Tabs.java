/*
 * Describes the meeting details tabs: each constant holds a title string resource, an icon string
 * resource and the fragment class to show. Declaration order is the tab order, and getTabIndex
 * returns a constant's position in it. The two string constants hold getter names as text, so
 * renaming those getters would leave the strings pointing at nothing.
 */
package eg.org.aba.commons.enums;

import eg.org.aba.R;
import eg.org.aba.fragments.CommentListingFragment_;
import eg.org.aba.fragments.meetings.MeetingBriefDetailsFragment_;
import eg.org.aba.fragments.photos.PhotoListingFragment_;

public class Tabs {

    public enum MeetingDetailsTabEnum {
        BRIEF(R.string.meeting_tab_brief, R.string.icon_custom_details, MeetingBriefDetailsFragment_.class),
        PHOTOS(R.string.meeting_tab_photos, R.string.icon_custom_images, PhotoListingFragment_.class),
        COMMENTS(R.string.meeting_tab_comments, R.string.icon_custom_send_comment, CommentListingFragment_.class);

        private int titleResId;

        private Class<?> fragmentClass;

        private int iconResId;

        /**
         * Arguments come in the order title, icon, fragment, which differs from the order of the
         * fields.
         */
        MeetingDetailsTabEnum(int titleResId, int iconResId, Class<?> fragmentClass) {
            this.titleResId = titleResId;
            this.fragmentClass = fragmentClass;
            this.iconResId = iconResId;
        }

        /**
         * Returns the position in values(), so PHOTOS gives 1. Null or no match gives 0, the same
         * as BRIEF.
         */
        public static int getTabIndex(MeetingDetailsTabEnum tabEnumPar) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].equals(tabEnumPar)) {
                    return i;
                }
            }
            return 0;
        }

        public int getTitleResId() {
            return titleResId;
        }

        /**
         * Enum constants are shared across the app, so this change is visible everywhere the
         * constant is used.
         */
        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }

        public Class<?> getFragmentClass() {
            return fragmentClass;
        }

        public void setFragmentClass(Class<?> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public int getIconResId() {
            return iconResId;
        }


    }


    public static final String TAB_GET_TITLE_METHOD = "getTitleResId";

    public static final String TAB_GET_FRAGMENT_METHOD = "getFragmentClass";
}
