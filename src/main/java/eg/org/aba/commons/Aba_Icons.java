/*
 * Exposes a bundled icon font to the Iconics library. The nested Icon enum pairs each icon name
 * with one character of that font, and the outer class answers lookups by name, lists the names
 * and loads the font from assets. The name map and the loaded Typeface sit in static fields, so
 * all instances share them and each is built on first use.
 */
package eg.org.aba.commons;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class Aba_Icons implements ITypeface {
    private static final String TTF_FILE = "fontello.ttf";
    // Have an internal mapping for the character to access
    private static HashMap<String, Character> mChars;
    // Have a typeface which will hold our font
    private static Typeface typeface;

    // ICON METHODS
    @Override
    public IIcon getIcon(String key) {
        // Looks the key up by exact constant name, so it must include the aba_ prefix; an unknown
        // name makes valueOf throw IllegalArgumentException.
        return Icon.valueOf(key);
    }

    public HashMap<String, Character> getCharacters() {
        // Built only on the first call; later calls return the same static map, keyed by constant
        // name, e.g. aba_home to its character.
        if (mChars == null) {
            HashMap<String, Character> aChars = new HashMap<>();
            for (Icon v : Icon.values()) {
                aChars.put(v.name(), v.character);
            }
            mChars = aChars;
        }
        return mChars;
    }

    public int getIconCount() {
        return getCharacters().size();
    }

    public Collection<String> getIcons() {
        // A new list in enum declaration order on each call, so callers can change it without
        // touching the cached map.
        Collection<String> icons = new LinkedList<>();
        for (Icon value : Icon.values()) {
            icons.add(value.name());
        }
        return icons;
    }

    @Override
    public Typeface getTypeface(Context context) {
        // If loading fails, the cache stays null and null is returned, so the next call tries the
        // asset again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + TTF_FILE);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    @Override
    public String getMappingPrefix() {
        // Matches the aba_ start of every Icon constant name.
        return "aba";
    }

    public String getFontName() {
        return "Aba_Icons";
    }

    public String getVersion() {
        return "1.0";
    }

    public String getAuthor() {
        return "Example Labs";
    }

    public String getUrl() {
        return "";
    }

    public String getDescription() {
        return "Click Offers App Icons";
    }

    public String getLicense() {
        return "";
    }

    public String getLicenseUrl() {
        return "";
    }

    public enum Icon implements IIcon {
        aba_calender('\ue800'),
        aba_call('\ue801'),
        aba_details('\ue802'),
        aba_down_arrow('\ue803'),
        aba_going('\ue804'),
        aba_home('\ue805'),
        aba_images('\ue806'),
        aba_left_arrow('\ue807'),
        aba_location('\ue808'),
        aba_logout('\ue809'),
        aba_mail('\ue80A'),
        aba_notification('\ue80b'),
        aba_search('\ue80c'),
        aba_sector('\ue80d'),
        aba_send_comment('\ue80e'),
        aba_time('\ue80f'),
        aba_website('\ue810'),

        // Home
        aba_offer_home('\ue811'),
        aba_calender_home('\ue812'),
        aba_event_home('\ue813'),
        aba_news_home('\ue814'),
        aba_members_home('\ue815'),
        aba_my_account('\ue816'),
        ;

        char character;

        //to keep track of our font file
        private static ITypeface typeface;

        Icon(char character) {
            this.character = character;
        }

        /**
         * Wraps the name in braces, e.g. {aba_home}, the text form Iconics replaces with the
         * glyph.
         */
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            // Created on the first request and then shared by all constants, not rebuilt per call.
            if (typeface == null) {
                typeface = new Aba_Icons();
            }
            return typeface;
        }
    }

}
