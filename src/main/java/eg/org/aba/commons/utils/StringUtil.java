/*
 * String helpers: blank checks that treat whitespace-only text as empty, a lenient integer parse,
 * splitting of over-long words with a separator, URL query parsing into a map, simple HTML
 * escaping, and a few path and substring operations. isEmpty underlies isNotEmpty and parseInt.
 */
package eg.org.aba.commons.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class StringUtil {
    
	/**
	 * Checks if a certain string is empty
	 * @param item - string which needs to be checked
	 * @return true if the item is null or blank, false otherwise
	 */
	public static boolean isEmpty(String item) {
		return (item == null || item.trim().length() == 0);
	}

	public static boolean isNotEmpty(String item) {
		return !isEmpty(item);
	}


	 /**
	  * Returns 0 for null, blank or unparseable input; Integer.parseInt doesn't trim, so " 12 "
	  * passes the blank check but then throws, is logged, and gives 0.
	  */
	 public static int parseInt(String value){
		 int number=0;
		 try{
	    if (isNotEmpty(value))
			number= Integer.parseInt(value);
       }catch (Exception e){
           Logger.error(e);
       }
	  return number;
    }


    public static String formatLongWordStrings(String strToBreak, String replacedWith, int maximumNumInWord) {
        StringBuilder noLongWord = new StringBuilder("");
        // StringTokenizer drops repeated spaces, so "a  b" comes back as "a b", with single spaces
        // between words.
        StringTokenizer st = new StringTokenizer(strToBreak, " ");
        while (st.hasMoreTokens()) {
            noLongWord.append(formatLongWord(st.nextToken(), replacedWith, maximumNumInWord));
            if (st.hasMoreTokens()) {
                noLongWord.append(" ");
            }
        }
        return noLongWord.toString();
    }

    public static String formatLongWord(String word, String replacedWith, int maximumNumInWord) {
        int i;
        int k = 0;
        if (word.length() > maximumNumInWord) {
            StringBuilder noLongWord = new StringBuilder("");
            // Copies maximumNumInWord characters per pass and appends replacedWith only while
            // characters remain: "abcdefg" with limit 3 and "-" gives "abc-def-g", and "abcdef"
            // gives "abc-def" with no trailing separator.
            for (i = 0; i < word.length(); i += k) {
                for (k = 0; k < maximumNumInWord; k++)
                    if (i + k < word.length()) {
                        noLongWord.append(word.charAt(i + k));
                    }
                if (i + k >= word.length()) {
                    break;
                } else {
                    noLongWord.append(replacedWith);
                }
            }
            return noLongWord.toString();
        } else {
            return word;
        }
    }

    
    
    
    public static Map<String, String> getParamsFromUrl(String string,String hello) {
    	try {
			URL url= new URL(string);
			String query = url.getQuery();
			// No query gives no parameters; a parameter without a value gets "".
			String[] params = query != null ? query.split("&") : new String[0];
			Map<String, String> map = new HashMap<String, String>();
			for (String param : params) {
			    // The -1 limit keeps trailing empty strings. Values are not URL-decoded, anything
			    // after a second "=" is dropped ("a=1=2" gives "1"), and a repeated name keeps its
			    // last value; "?a=1&b" gives {a=1, b=""}.
			    String[] pair = param.split("=", -1);
			    String name = pair[0];
			    String value = pair.length > 1 ? pair[1] : "";
			    map.put(name, value);
			}
			return map;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
    	
    	
    	
    }
    
    
    public static String formatText(String textToFormat) {
		// Angle brackets are escaped before line breaks become <br/>, so the inserted tags aren't
		// escaped themselves; only CRLF pairs are converted, e.g. "a<b\r\nc" gives "a&lt;b<br/>c".
		return textToFormat.replaceAll("<", "&lt;")
				.replaceAll(">", "&gt;")
				.replaceAll("\\r\\n", "<br/>");
    }
    
    public static String removeFirstSlash(String path) {
        if (path.startsWith("/")) {
            return path.substring(1);
        }        
        return path;
    }
    
    public static String addFirstSlash(String path) {
        if (!path.startsWith("/")) {
            return "/".concat(path);
        }
        return path;
    }

    public static String getFileNameFromPath(String filePath){
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return filePath.substring(filePath.lastIndexOf("/")+1);
    }


    public static String getSubStringBeforeSpecialText(String text, String spText) {
        try {
            // "photo.jpg" with "." gives "photo"; empty text or text without spText comes back
            // unchanged, and a null argument ends in the catch, returning null.
            if (!text.isEmpty() && text.contains(spText))
                return text.substring(0, text.indexOf(spText));

            else return text;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
