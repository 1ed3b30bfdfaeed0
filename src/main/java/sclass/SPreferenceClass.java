package sclass;

import java.util.Locale;

/**
 * Preference constants shared by the manager. locales[Language] is the locale of the resource
 * bundle for each language index the Language menu and key 1101 use.
 */
public class SPreferenceClass
{
  public static final Locale[] locales = {
    Locale.ENGLISH,                 //  0 English
    Locale.TRADITIONAL_CHINESE,     //  1 Chinese (Taiwan)
    Locale.JAPANESE,                //  2 Japanese
    Locale.SIMPLIFIED_CHINESE,      //  3 Chinese (PRC)
    Locale.GERMAN,                  //  4 German
    Locale.FRENCH,                  //  5 French
    Locale.ITALIAN,                 //  6 Italian
    new Locale("es"),               //  7 Spanish
    new Locale("pl"),               //  8 Polish
    new Locale("tr"),               //  9 Turkish
    new Locale("ru"),               // 10 Russian
    new Locale("pt")                // 11 Portuguese
  };
}
