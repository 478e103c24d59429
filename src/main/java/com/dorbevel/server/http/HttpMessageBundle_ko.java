/*
 * Holds the Korean texts for sixteen HTTP server log message keys in one static key-and-text table
 * and exposes it to the LogMessageBundle parent through getContents. Every text is written with
 * Unicode escape sequences, so the file is plain ASCII and compiles the same under any source
 * encoding. Looking up a key and filling its numbered placeholders happen outside this class.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _ko suffix follows the ResourceBundle pattern of base name plus locale code; the keys and
 * their order match those of the sibling bundles.
 */
public class HttpMessageBundle_ko extends LogMessageBundle implements
	HttpMessageIDs {
    /**
     * Each key appears once. HTTP-00004 takes three arguments and puts the index-1 argument before
     * index 0; HTTP-00010 takes two; HTTP-00001, 00002 and 00006 take none.
     */
    private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005",
                        "\"HTTP \uc694\uccad\uc5d0 \uc11c\ube44\uc2a4\ub97c \uc81c\uacf5\ud558\ub294 \uc911 \ub0b4\ubd80 \uc11c\ubc84 \uc624\ub958 \ubc1c\uc0dd: {0}" },

	{ "J2EE HTTP-00002",
	  		"HTTP \uc751\ub2f5\uc744 \ucee4\ubc0b\ud558\ub294 \uc911 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

	{ "J2EE HTTP-00006",
	  		"HttpServer\uc5d0 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

	{ "J2EE HTTP-00007",
		"\"\uc0ac\uc774\ud2b8\uc5d0 \ub300\ud55c \uae30\ubcf8 \uc6f9 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc744 \uc778\uc2a4\ud134\uc2a4\ud654\ud558\ub824\ub294 \uc911 \ub0b4\ubd80 \uc624\ub958 \ubc1c\uc0dd: {0}" },

	{ "J2EE HTTP-00003",
		"\uc6f9 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc744 \uc778\uc2a4\ud134\uc2a4\ud654\ud558\ub824\ub294 \uc911 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}" },

	{ "J2EE HTTP-00004",
		"\uc6f9 \uc0ac\uc774\ud2b8 {1}\uc5d0 \uc815\uc758\ub41c \uc6f9 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8 {0}\uc744(\ub97c) \uc778\uc2a4\ud134\uc2a4\ud654\ud558\ub824\ub294 \uc911 \ub0b4\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {2}" },

	{ "J2EE HTTP-00008",
		"\uc0ac\uc774\ud2b8\uc5d0 \ub300\ud55c \uad6c\uc131\uc744 \uac31\uc2e0\ud558\ub294 \uc911 \uc624\ub958 \ubc1c\uc0dd: {0}" },

	{ "J2EE HTTP-00009",
		"\uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc5d0 \ub300\ud55c tldcache\ub97c \uc791\uc131\ud558\ub294 \uc911 \uc624\ub958 \ubc1c\uc0dd: {0}" },

	{ "J2EE HTTP-00001", "\uc608\uc678 \uc0ac\ud56d\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

	{ "J2EE HTTP-00010",
		"\uc6f9 \uc0ac\uc774\ud2b8\ub97c \uc2dc\uc791\ud558\ub824\ub294 \uc911 \ub0b4\ubd80 \uc624\ub958 \ubc1c\uc0dd: {0}. \ud30c\uc77c\uc758 \ud56d\ubaa9 \ud655\uc778: {1}" },

	{ "J2EE HTTP-00011",
		"\ub2e4\uc74c \ud3ec\ud2b8\uc5d0\uc11c HTTP \uc11c\ubc84 \ub9ac\uc2a4\ub108\uac00 \ucd08\uae30\ud654\ub428: {0}" },

	{ "J2EE HTTP-00012",
		"\uc6f9 \uc0ac\uc774\ud2b8 \uc2dc\uc791 \uc911: {0}" },

	{ "J2EE HTTP-00013",
		"\uc6f9 \uc0ac\uc774\ud2b8: {0}\uc774(\uac00) \uc2dc\uc791\ub428" },

	{ "J2EE HTTP-00014",
		"\uc6f9 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8 \uc2dc\uc791 \uc911: {0}" },

	{ "J2EE HTTP-00015",
		"\uc6f9 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8: {0}\uc774(\uac00) \uc2dc\uc791\ub428" },

            { "J2EE HTTP-10001",
            		"{0}(\uc73c)\ub85c \uc778\ud574 \ubcf4\uc548 http \ub9ac\uc2a4\ub108\ub97c \uc0dd\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }
    };

    /**
     * Hands back the shared static array itself rather than a copy.
     */
    protected Object[][] getContents() {
	return CONTENTS;
    }
}
