package app.data.notice;

import app.audio.StringUtils;

public class KoreanSearch {
  
  /**
   * Bounds of the Unicode Hangul syllables block, both inclusive.
   */
  private static final char HANGUL_START = 0xAC00;
  private static final char HANGUL_END = 0xD7A3;
  private static final char CONSONANT_LIMIT = 0x024C;
  /**
   * The position must follow the 19 leading consonants of the syllable formula, because getChosung
   * indexes by position.
   */
  private static final char[] CHOSUNG_TABLE ={
    0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 
    0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 
    0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e                       
  };

  /**
    @param complete_code: hangul character
    @return korean consonant sound
  */
  private static char getChosung(char complete_code) {
    // Each leading consonant covers 21 vowels times 28 finals, which is 588 syllables.
    // HANGUL_START gives index 0 and HANGUL_START + 588 gives index 1. Callers must pass a Hangul
    // syllable.
    int chosung_idx = (complete_code - HANGUL_START) / (21*28);

    return CHOSUNG_TABLE[chosung_idx];
  }

  private static boolean isHangul(char c) {
    return (HANGUL_START <= c && HANGUL_END >= c);
  }

  private static boolean isChosung(char c) {
    for (char chosung : CHOSUNG_TABLE) {
      if (chosung == c)
        return true;
    }

    return false;
  }

  /**
    true if rightTitle contains target, or if target occurs in source where a
    Korean initial consonant in target also matches a syllable starting with it
    @param source: real data
    @param target: user typed data
    @param rightTitle: text searched for target as a plain substring
    @return whether target matches
  */
  public static boolean matchesChosung(String source, String target, String rightTitle) {
    // A plain substring hit in rightTitle wins whatever source holds.
    if (StringUtils.isNotEmpty(rightTitle) && StringUtils.isNotEmpty(target) && rightTitle.contains(target))
      return true;
    else if (StringUtils.isNotEmpty(source) && StringUtils.isNotEmpty(target)) {
      int maxLength = source.length() - target.length();
      int targetLength = target.length();

      // A target longer than source can never match.
      if (maxLength < 0)
        return false;

      for (int index = 0; index <= maxLength; ++index) {
        int j = 0;
        for (j = 0; j < targetLength; ++j) {
          // A consonant in target matches any source syllable with that initial. Every other pair,
          // including a consonant against a non-Hangul character, must match exactly.
          if (isChosung(target.charAt(j)) && isHangul(source.charAt(index + j))) {
            if (getChosung(source.charAt(index + j)) != target.charAt(j)) {
              break;
            }
          } else if (source.charAt(index + j) != target.charAt(j)) {
            break;
          }
        }

        // j reaches targetLength only when no character broke the run.
        if (j == targetLength)
          return true;
      }
    }

    return false;
  }
}
