package ndt.rcode.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Miscellaneous utility methods for text and strings.
 *
 */
public final class TextUtil {
    public static final int MAXLINES_APPENDIX_POSITION_AFTER = 0;
    public static final int MAXLINES_APPENDIX_POSITION_BEFORE = 1;

    public static final String MAXLINES_APPENDIX = "...";
    public static final int MAXLINES_UNLIMITED = Integer.MAX_VALUE;

    /**
     * Splits a string delimited by a given character into an array of strings.
     */
    public static String[] split(String text, char delimiter) {
        // Empty fields are kept: "a,,b" gives ["a", "", "b"]. The list is only created once a
        // delimiter is seen.
        char[] ca = text.toCharArray();
        List<String> tokens = null;
        int s = 0;
        for (int i = 0; i < ca.length; i++){
            if (ca[i] == delimiter) {
                if (tokens == null){
                    tokens = new ArrayList<String>();
                }
                tokens.add(new String(ca, s, i-s));
                s = i + 1;
            }
        }
        if (tokens == null) {
            // Without a delimiter the input itself is the only element, so "" gives [""].
            return new String[] { text };
        }
        // The text after the last delimiter is always added, so "a," gives ["a", ""].
        tokens.add(new String(ca, s, ca.length-s));
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * Splits a string delimited by a given character into an array of strings and trims them to
     * clear whitespace.
     */
    public static String[] splitAndTrim(String str, char delimiter){
        String[] tokens = split(str, delimiter);
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = tokens[i].trim();
        }
        return tokens;
    }

    /**
     * Splits a string delimited by a given character into an array of strings. The operation is
     * repeated only until maxLines is met.
     */
    public static String[] split(String text, char delimiter, int maxLines) {
        char[] ca = text.toCharArray();
        String[] parts = new String[maxLines];
        int s = 0;
        int trimCount = 0;
        for (int i = 0; i < ca.length; i++){
            if (ca[i] == delimiter) {
                parts[trimCount] = text.substring(s, i);
                s = i + 1;
                trimCount++;
                if (trimCount==maxLines) {
                    return parts;
                }
            }
        }
        // Holds the tail after the last delimiter only while a slot is left.
        if (trimCount < maxLines) {
            parts[trimCount] = text.substring(s, ca.length);
        }
        return parts;
    }

    /**
     * Translates a string into application/x-www-form-urlencoded
     * format.
     */
    public static String encodeUrl(String in) {
        // Letters, digits and UNRESERVED characters pass through. Every other character becomes
        // '%' and two uppercase hex digits for each of its UTF-8 bytes, so a space gives "%20", not
        // '+'.
        StringBuffer out = new StringBuffer();
        int length = in.length();
        for (int i = 0; i < length; i++) {
            char ch = in.charAt(i);
            // alphanum
            if ((ch >= '0' && ch <= '9') ||
                (ch >= 'a' && ch <= 'z') ||
                (ch >= 'A' && ch <= 'Z')) {
                out.append(ch);
            }
            // unreserved characters
            else if (UNRESERVED.indexOf(ch) >= 0) {
                out.append(ch);
            }
            else {
                // The escapes of the character's UTF-8 bytes; a surrogate pair goes whole.
                int next = Character.isHighSurrogate(ch) && i + 1 < length ? i + 2 : i + 1;
                byte[] bytes = in.substring(i, next).getBytes(Charset.forName("UTF-8"));
                i = next - 1;
                for (int b = 0; b < bytes.length; b++) {
                    out.append('%');
                    out.append(TextUtil.toHexChar((bytes[b] & 0xf0) >> 4));
                    out.append(TextUtil.toHexChar(bytes[b] & 0xf));
                }
            }
        }
        return out.toString();
    }
    /**
     * Characters copied unencoded by encodeUrl besides letters and digits.
     */
    private static final String UNRESERVED = "-_.!~*'()\"";

    /**
     * Converts the four-bit nibble into a uppercase hex character.
     */
    private static char toHexChar(int nibble)
    {
        // Expects 0..15: 9 gives '9', 11 gives 'B'.
        return (char) (nibble < 10 ? nibble + '0' : nibble - 10 + 'A');
    }

    /**
     * Escapes '&amp;', '&lt;' and '&gt;' so the text can be passed to an XML parser.
     */
    public static String encodeForXmlParser(String in) {
        int length = in.length();
        // The extra 10 chars leave room for a few entities before the buffer grows.
        StringBuffer out = new StringBuffer(length + 10);
        for (int i = 0; i < length; i++) {
            char ch = in.charAt(i);
            if (ch == '&') {
                out.append("&amp;");
                continue;
            }
            if (ch == '<') {
                out.append("&lt;");
                continue;
            }
            if (ch == '>') {
                out.append("&gt;");
                continue;
            }
            out.append(ch);
        }
        return out.toString();
    }

    public static String replace(String theString,
                                    String replace,
                                    String replaceBy)
    {
        // Replaces every non-overlapping match, left to right: "aaa" with "aa" replaced by "b"
        // gives "ba". The input comes back unchanged when there is no match.
        int index = theString.indexOf(replace);
        if (index != -1)
        {
            StringBuffer sb = new StringBuffer();
            int p = 0;
            do
            {
                sb = sb.append(theString.substring(p, index)).append(replaceBy);
                p = index + replace.length();
                index = theString.indexOf(replace, p);
            }
            while(index != -1);

            sb = sb.append(theString.substring(p));
            theString = sb.toString();
        }
        return theString;
    }

    public static String replaceFirst(String theString,
                                    String replace,
                                    String replaceBy)
    {
        int index = theString.indexOf(replace);
        return index != -1 ? theString.substring(0, index) + replaceBy + theString.substring(index + replace.length()) : theString;
    }

    public static String replaceLast(String theString,
                                    String replace,
                                    String replaceBy)
    {
        int index = theString.indexOf(replace);
        if (index != -1)
        {
            // Advances one past each match to find the last start index, so overlaps count: in
            // "aaa" the last "aa" starts at 1.
            for(int i = index; (i = theString.indexOf(replace, i + 1)) != -1; index = i);
            theString = theString.substring(0, index) + replaceBy + theString.substring(index + replace.length());
        }
        return theString;
    }

    /**
     * Returns -1 when c does not occur. Overlapping matches count, as in replaceLast.
     */
    public static int lastIndexOf(String theString, String c) {
        int i = theString.indexOf(c);
        int l = -1;
        while (i != -1) {
            l = i;
            i = theString.indexOf(c, i+1);
        }
        return l;
    }

    /**
     * A null otherString gives false, but testedString must not be null. Unequal lengths give
     * false without lowercasing.
     */
    public static boolean equalsIgnoreCase(String testedString, String otherString) {
        if (otherString != null && testedString.length() == otherString.length()) {
            return testedString.toLowerCase().equals(otherString.toLowerCase());
        }
        return false;
    }


    /**
     * Helper utility for flipping strings of Hebrew, Arabic or other
     * RTL (Right To Left) languages which are improperly displayed in LTR (Left
     * To Right) languages. Hebrew and Arabic strings embedded in English are
     * not modified.
     *
     * @param string
     * @return Reversed string
     */
    public static String reverseForRtlLanguage(String string) {
        // Walks from the end. Non-English runs are emitted reversed, char by char, with '(' and
        // ')' swapped. English runs keep their own order. A char stays in an English run if it or
        // the char before it is English, so a single space between English words stays in the run.
        StringBuffer buff = new StringBuffer(string.length());

        StringBuffer span = new StringBuffer();
        boolean isEnglish = false;

        int i = string.length() - 1;
        while (i >= 0) {
            while (!isEnglish && (i >= 0)) {
                char myChar = string.charAt(i);
                char followingChar = (i > 0) ? string.charAt(i - 1) : myChar;
                if (!isEnglishChar(myChar) && !isEnglishChar(followingChar)) {
                    if (myChar == '(') {
                        buff.append(')');
                    } else if (myChar == ')') {
                        buff.append('(');
                    } else {
                        buff.append(myChar);
                    }
                    i--;
                } else {
                    isEnglish = true;
                }
            }
            // span is reused, so it is cleared before each English run.
            span.delete(0, span.length());
            while (isEnglish && (i >= 0)) {
                char myChar = string.charAt(i);
                char followingChar = (i > 0) ? string.charAt(i - 1) : myChar;
                if (!isEnglishChar(myChar) && !isEnglishChar(followingChar)) {
                    isEnglish = false;
                } else {
                    span.insert(0, myChar);
                    i--;
                }
            }
            buff.append(span);
        }

        return buff.toString();
    }

    /**
     * Helper method for reverseForRtlLanguage to help detect English
     * characters.
     *
     * @param character
     * @return true if the character is an English char.
     */
    private static boolean isEnglishChar(char character) {
        // Only ASCII letters, digits and '+' count as English.
        return (character < 128)
          && ((character >= 'a')&&(character <= 'z')
          || ((character >= 'A')&&(character <= 'Z'))
          || ((character >= '0')&&(character <= '9'))
          || (character == '+'));
    }


}
