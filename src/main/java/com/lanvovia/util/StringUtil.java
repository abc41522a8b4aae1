/*
 * Null-tolerant helpers that split full names on spaces, join first and last names, and capitalise
 * words.
 */
package com.lanvovia.util;

public class StringUtil {
    public static String getFirstName(String name){
        if (name==null)
            return null;
        // Takes the text before the first space, e.g. "Ann Lee" gives "Ann"; a leading space makes
        // the first piece "".
        return name.split(" ")[0];
    }

    public static String getLastName(String fullName) {
        if (fullName == null) {
            return null;
        }
        // The limit of 2 keeps everything after the first space, e.g. "Ann Marie Lee" gives "Marie
        // Lee"; a name with no space gives null.
        String[] parts = fullName.split(" ",2);
        return (parts.length > 1)?parts[1]:null;
    }

    public static String getFullName(String firstName, String lastName){
        if (firstName ==null && lastName ==null)
            return null;
        // Joins the two parts with a space between them when both are present.
        return  (firstName ==null?"":firstName)+(firstName !=null && lastName !=null?" ":"")+( lastName ==null?"": lastName);
    }

    /**
     * When only one part is present it is trimmed; when both are present they are joined by a
     * newline without trimming.
     */
    public static String getFullNameBr(String firstName, String lastName){
        if (firstName ==null && lastName ==null)
            return null;
        else if (firstName == null && lastName !=null)
            return lastName.trim();
        else if(firstName != null && lastName ==null)
            return firstName.trim();
        return String.format("%s\n%s", firstName, lastName);
    }

    public static String getFirstUpperCase(String firstName){
        if (firstName ==null)
            return null;
        // Only the first character is upper-cased and the rest is kept, e.g. "mARY" gives "MARY".
        return firstName.substring(0, 1).toUpperCase() + firstName.substring(1,firstName.length());
    }

    public static String firstUpperCase(String word){
        // Unlike getFirstUpperCase, this lower-cases the rest, so "mARY" gives "Mary".
        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }
}
