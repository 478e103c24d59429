/*
 * Holds the Japanese texts for sixteen HTTP server log message keys in one static key-and-text
 * table and exposes it to the LogMessageBundle parent through getContents; resolving keys and
 * filling placeholders happen elsewhere.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _ja suffix follows the ResourceBundle pattern of base name plus locale code.
 */
public class HttpMessageBundle_ja extends LogMessageBundle implements
	HttpMessageIDs {
    /**
     * Each row pairs a key, matched exactly including the space after J2EE, with its text; each
     * key appears once. Indices pick arguments, not positions: HTTP-00004 places the index-1
     * argument before the index-0 one. Literal Japanese characters in some rows compile correctly
     * only when the file is read in its saved encoding, while rows written as Unicode escape
     * sequences do not depend on it.
     */
    private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005",
		"\"\u6b21\u306eHTTP\u30ea\u30af\u30a8\u30b9\u30c8\u306e\u5b9f\u884c\u4e2d\u306b\u5185\u90e8\u30b5\u30fc\u30d0\u30fc\u30fb\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}" },

	{ "J2EE HTTP-00002",
					"HTTP\u30ec\u30b9\u30dd\u30f3\u30B9\u3092\u30B3\u30DF\u30C3\u30C8\u4E2D\u306B\u5185\u90E8\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F" },

	{ "J2EE HTTP-00006",
	  		"HTTP\u30B5\u30FC\u30D0\u30FC\u3067\u5185\u90E8\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F" },

	{ "J2EE HTTP-00007",
		"\"\u30b5\u30a4\u30c8\u306e\u30c7\u30d5\u30a9\u30eb\u30c8Web\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u3057\u3088\u3046\u3068\u3057\u3066\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}" },

	{ "J2EE HTTP-00003",
		"Web\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u3057\u3088\u3046\u3068\u3057\u3066\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{0}" },

	{ "J2EE HTTP-00004",
		"Web\u30b5\u30a4\u30c8{1}\u3067\u5b9a\u7fa9\u3055\u308c\u305fWeb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3: {0}\u3092\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u3057\u3088\u3046\u3068\u3057\u3066\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{2}" },

	{ "J2EE HTTP-00008",
		"サイトの構成の更新中にエラーが発生しました: {0}" },

	{ "J2EE HTTP-00009",
		"アプリケーションのTLDキャッシュの構築中にエラーが発生しました: {0}" },

	{ "J2EE HTTP-00001", "例外が発生しました" },

	{ "J2EE HTTP-00010",
		"Web\u30b5\u30a4\u30c8: {0}\u3092\u958b\u59cb\u3057\u3088\u3046\u3068\u3057\u3066\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u30d5\u30a1\u30a4\u30eb: {1}\u306e\u30a8\u30f3\u30c8\u30ea\u3092\u30c1\u30a7\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044" },

	{ "J2EE HTTP-00011",
		"HTTPサーバー・リスナーがポート: {0}で初期化されました" },

	{ "J2EE HTTP-00012",
		"Web\u30b5\u30a4\u30c8: {0}\u3092\u958b\u59cb\u3057\u3066\u3044\u307e\u3059" },

	{ "J2EE HTTP-00013",
		"Web\u30b5\u30a4\u30c8: {0}\u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f" },

	{ "J2EE HTTP-00014",
		"Web\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3: {0}\u3092\u958b\u59cb\u3057\u3066\u3044\u307e\u3059" },

	{ "J2EE HTTP-00015",
		"Web\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3: {0}\u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f" },

        { "J2EE HTTP-10001",
        	"{0}のため、セキュアHTTPリスナーを作成できませんでした" }
    };

    /**
     * Returns the same static array on every call, uncopied, so editing a row changes every later
     * lookup.
     */
    protected Object[][] getContents() {
	return CONTENTS;
    }
}
