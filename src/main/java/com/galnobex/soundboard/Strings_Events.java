/*
 * Fills two of main's shared collections with fixed data in source order: events() adds 36
 * identifier strings to eventarray and strings() adds 38 display texts to stringarray. Nothing
 * here clears either collection first, so what each call leaves behind depends on what it already
 * held.
 */
package com.galnobex.soundboard;

import static com.galnobex.soundboard.main.*;

public class Strings_Events {

    /**
     * Adds the identifiers one call per line, in the order written. The strings are passed on
     * exactly as given, and this code reads no structure from them.
     */
    public void events() {

        eventarray.add("CgkI_dC0-MgUEAIQAQ");
        eventarray.add("CgkI_dC0-MgUEAIQAw");
        eventarray.add("CgkI_dC0-MgUEAIQBA");
        eventarray.add("CgkI_dC0-MgUEAIQBQ");
        eventarray.add("CgkI_dC0-MgUEAIQBg");
        eventarray.add("CgkI_dC0-MgUEAIQBw");
        eventarray.add("CgkI_dC0-MgUEAIQCA");
        eventarray.add("CgkI_dC0-MgUEAIQCQ");
        eventarray.add("CgkI_dC0-MgUEAIQCg");
        eventarray.add("CgkI_dC0-MgUEAIQCw");
        eventarray.add("CgkI_dC0-MgUEAIQDA");
        eventarray.add("CgkI_dC0-MgUEAIQDQ");
        eventarray.add("CgkI_dC0-MgUEAIQDg");
        eventarray.add("CgkI_dC0-MgUEAIQDw");
        eventarray.add("CgkI_dC0-MgUEAIQEA");
        eventarray.add("CgkI_dC0-MgUEAIQEQ");
        eventarray.add("CgkI_dC0-MgUEAIQEg");
        eventarray.add("CgkI_dC0-MgUEAIQEw");
        eventarray.add("CgkI_dC0-MgUEAIQFA");
        eventarray.add("CgkI_dC0-MgUEAIQFQ");
        eventarray.add("CgkI_dC0-MgUEAIQFg");
        eventarray.add("CgkI_dC0-MgUEAIQFw");
        eventarray.add("CgkI_dC0-MgUEAIQGA");
        eventarray.add("CgkI_dC0-MgUEAIQGQ");
        eventarray.add("CgkI_dC0-MgUEAIQGg");
        eventarray.add("CgkI_dC0-MgUEAIQGw");
        eventarray.add("CgkI_dC0-MgUEAIQHA");
        eventarray.add("CgkI_dC0-MgUEAIQHQ");
        eventarray.add("CgkI_dC0-MgUEAIQHg");
        eventarray.add("CgkI_dC0-MgUEAIQHw");
        eventarray.add("CgkI_dC0-MgUEAIQIA");
        eventarray.add("CgkI_dC0-MgUEAIQIQ");
        eventarray.add("CgkI_dC0-MgUEAIQIg");
        eventarray.add("CgkI_dC0-MgUEAIQIw");
        eventarray.add("CgkI_dC0-MgUEAIQJA");
        eventarray.add("CgkI_dC0-MgUEAIQJQ");

    }

    /**
     * Adds 38 texts in the order written, two more than events() adds, so past the 36th entry
     * stringarray has no counterpart in eventarray. A \n inside a text is a line break when it is
     * drawn with a libGDX font.
     */
    public void strings() {

        stringarray.add("Mach doch mal\ndie Augen auf!");
        stringarray.add("Seid ihr\nalle tod?");
        stringarray.add("Yasuo");
        stringarray.add("LOL in a Nutshell");
        stringarray.add("Schoen Gespielt!");
        stringarray.add("Oh ne NEIN!");
        stringarray.add("Die richtige\nTageszeit");
        stringarray.add("Nilo \nschlaeft");
        stringarray.add("Nein Nein!");
        stringarray.add("1 Frame\nwar drauf");
        stringarray.add("AD Evelynn");
        stringarray.add("Windows\nPop Up");
        stringarray.add("Sidestep");
        stringarray.add("Lecker");
        stringarray.add("Feels Bad");
        stringarray.add("Heavy Metal\nKonzert");
        stringarray.add("Halt Stop");
        stringarray.add("Hextech Packs");
        stringarray.add("Duuu bist Tod");
        stringarray.add("OMG");
        stringarray.add("Bitte...");
        // The double space before \n is part of the text and stays in the stored string.
        stringarray.add("Was fuer  \nein Damage");
        stringarray.add("Einfach zu Nutzlos");
        stringarray.add("Wieso zum...");
        stringarray.add("Spezies der Affen");
        stringarray.add("Suboptimal");
        stringarray.add("What");
        stringarray.add("Ohhh");
        stringarray.add("Ohha Geil ja man");
        stringarray.add("Moehren im Maul");
        stringarray.add("Fick Nugget");
        stringarray.add("Kein Mana");
        stringarray.add("E E E E");
        // Adds the same text as an earlier call, so it is handed to the collection twice and
        // nothing here removes the repeat.
        stringarray.add("What");
        stringarray.add("Wieso bin\nich so schlecht?");
        stringarray.add("Ahh was?!");
        stringarray.add("Der beste Spieler");
        stringarray.add("Coming Soon");

    }

}
