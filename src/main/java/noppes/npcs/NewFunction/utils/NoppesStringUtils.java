package noppes.npcs.NewFunction.utils;

/** Text helpers for what the server writes into quest and dialog texts. */
public class NoppesStringUtils {

    private static final String FORMAT_CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

    /**
     * Turns the "&amp;x" colour and style codes that text authors type into the font's "§x" codes
     * (which the font draws and measures as formatting). A "&amp;" not followed by a code stays.
     * Null gives "".
     */
    public static String formatText(String text) {
        if (text == null || text.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the '&' is replaced; the next pass copies the code letter. For example, "&aHi"
            // becomes "§aHi", while "&zz" and a trailing '&' stay as they are.
            if (c == '&' && i + 1 < text.length() && FORMAT_CODES.indexOf(text.charAt(i + 1)) >= 0) {
                sb.append('\u00a7');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
