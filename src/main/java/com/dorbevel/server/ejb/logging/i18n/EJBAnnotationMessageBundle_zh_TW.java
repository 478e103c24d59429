/*
 * Traditional Chinese texts for EJB annotation-processing messages: a static table pairs each
 * message ID with its localized pattern, and getContents hands that table to the LogMessageBundle
 * base for lookup.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class EJBAnnotationMessageBundle_zh_TW extends LogMessageBundle
	implements EJBMessageIDs
{
	private static final Object[][] CONTENTS;

	public EJBAnnotationMessageBundle_zh_TW()
	{
	}

	@Override
	protected Object[][] getContents()
	{
		return CONTENTS;
	}

	static {
		// Ten rows keyed J2EE EJB-05001 to 05010; 05004 takes two arguments ({0} and {1}), 05005
		// to 05010 take one, and the first three take none.
		CONTENTS = (new Object[][]
				{
		new Object[] { "J2EE EJB-05001",
				"已啟用 EJB 3.0, 但是未使用 JDK 1.5. 不會剖析任何註解." },
		new Object[] { "J2EE EJB-05002",
				"找不到 Web 服務註解處理器. 不會處理 Web 服務註解." },
		new Object[] { "J2EE EJB-05003", "無法起始/呼叫 Web 服務註解監聽器." },
		new Object[] { "J2EE EJB-05004", "使用 ejb-name {1} 的自動 Bean 類別 {0}." },
		new Object[] { "J2EE EJB-05005", "自動 SLSB 已宣告「Web 服務」端點介面 {0}." },
		new Object[] { "J2EE EJB-05006", "自動 MDB 已宣告訊息監聽器介面 {0}." },
		new Object[] { "J2EE EJB-05007", "自動「階段作業」Bean 已宣告本機介面 {0}." },
		new Object[] { "J2EE EJB-05008", "自動「階段作業」Bean 已宣告遠端介面 {0}." },
		new Object[] { "J2EE EJB-05009",
				"自動「階段作業」Bean 已宣告本機本位目錄介面 {0}." },
		new Object[] { "J2EE EJB-05010",
				"自動「階段作業」Bean 已宣告遠端本位目錄介面 {0}." } });
	}

}
