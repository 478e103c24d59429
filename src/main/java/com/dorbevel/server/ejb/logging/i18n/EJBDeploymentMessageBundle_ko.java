/*
 * Supplies Korean-locale text for EJB deployment log messages as a fixed table of key and
 * message-pattern pairs. Each key has the form "J2EE EJB-030NN", and each pattern carries {n}
 * markers that are filled with positional arguments when the message is written. The table is
 * built once as a static constant. The only method, getContents, hands that table out unchanged,
 * so the class holds no other state and runs no logic of its own.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Extends LogMessageBundle and overrides only getContents, so all lookup and formatting behaviour
 * comes from the superclass. The _ko suffix and the protected Object[][] getContents signature
 * follow the java.util.ListResourceBundle convention for a locale variant of a base bundle. If the
 * patterns are formatted with java.text.MessageFormat, as their {n} syntax suggests, a doubled
 * single quote such as the one in EJB-03005 prints as one literal quote. A lone quote there starts
 * a quoted run, whose braces are printed literally rather than filled.
 */
public class EJBDeploymentMessageBundle_ko extends LogMessageBundle
        implements EJBMessageIDs {

    /**
     * Each inner array is one entry: element 0 is the lookup key and element 1 is the message
     * pattern. The {n} markers take arguments by index, not by where they appear in the text. In
     * EJB-03036, for example, {2} is written before {1}, so arguments (a, b, c) put a in the
     * leading [{0}], then print c, and then b. Unicode escapes are read as the characters they
     * name before the string literal is parsed. In EJB-03006, the \' escape is therefore the same
     * character as a bare quote. EJB-03021 is an English pattern joined with +, which still forms
     * one constant string.
     */
    private static final Object[][] CONTENTS = {
        { "J2EE EJB-03001",
          "[{0}] EJB \uBAA8\uB4C8\uC5D0 Bean\uC774 \uD3EC\uD568\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03002", 
          "[{0}] \uB2E4\uC911 Persistence Manager \uD56D\uBAA9 \uC815\uC758\uB294 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. Persistence Manager\uAC00 {1}(\uC73C)\uB85C \uC774\uBBF8 \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03003",
          "[{0}] Persistence Manager({1} \uC791\uC5C5)\uC5D0\uAC8C \uD1B5\uC9C0\uD558\uB294 \uC911 \uC608\uC678 \uC0AC\uD56D \uBC1C\uC0DD: {2}."},

        { "J2EE EJB-03004",
          "[{0}] \uAE30\uBCF8 \uB370\uC774\uD130 \uC18C\uC2A4 \uC774\uB984\uC744 \uAC00\uC838\uC624\uB294 \uC911 \uC608\uC678 \uC0AC\uD56D \uBC1C\uC0DD: {1}."},

        { "J2EE EJB-03005",
          "[{0}] pm-name \uC0AC\uC6A9\uC740 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uB300\uC2E0 <persistence-manager> ''name''\uC744 \uC0AC\uC6A9\uD558\uC5EC pm \uC0AC\uC6A9\uC744 \uC9C0\uC815\uD558\uC2ED\uC2DC\uC624."},
        
        { "J2EE EJB-03006",
          "'native_cmp'\uC758 \uAC12\uC740 \uC0AC\uC6A9\uB418\uC9C0 \uC54A\uC73C\uBA70 \uC774\uD6C4 \uB9B4\uB9AC\uC2A4\uC5D0\uC11C \uC81C\uAC70\uB429\uB2C8\uB2E4. \uB300\uC2E0 \'orion\'\uC744 \uC0AC\uC6A9\uD558\uC2ED\uC2DC\uC624."},

        { "J2EE EJB-03007",
          "[{0}] {1} \uD0DC\uADF8\uB294 Stateful \uC138\uC158 Bean\uC5D0 \uB300\uD574\uC11C\uB9CC \uC801\uD569\uD569\uB2C8\uB2E4."},

        { "J2EE EJB-03008",
          "[{0}:{1}] {2} \uBAA8\uB4C8\uC744 \uBC30\uCE58\uD558\uB294 \uC911: {3}."},
        
        { "J2EE EJB-03009",
          "[{0}:{1}] {2} \uBAA8\uB4C8\uC744 \uB85C\uB4DC\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {3}."},

        { "J2EE EJB-03010",
          "Persistence Manager \uD074\uB798\uC2A4 {0}\uC744(\uB97C) \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
        
        { "J2EE EJB-03011",
          "Persistence Manager \uD074\uB798\uC2A4\uB97C \uC778\uC2A4\uD134\uC2A4\uD654\uD558\uB294 \uC911 \uC561\uC138\uC2A4\uAC00 \uC798\uBABB\uB428: {0}."},
        
        { "J2EE EJB-03012",
          "PM \uD074\uB798\uC2A4\uAC00 PersistenceManager \uC778\uD130\uD398\uC774\uC2A4\uB97C \uAD6C\uD604\uD558\uC9C0 \uC54A\uC74C: {0}."},
        
        { "J2EE EJB-03013",
          "[{0}] \uBA54\uC2DC\uC9C0 \uBC29\uC2DD \uD648\uC744 \uC0DD\uC131\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03014",
          "[{0}] \uC6D0\uACA9 \uD648\uC744 JNDI \uC704\uCE58 {1}\uC5D0 \uBC14\uC778\uB4DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03015",
          "[{0}] \uC6D0\uACA9 Bean \uD329\uD1A0\uB9AC\uB97C JNDI \uC704\uCE58 {1}\uC5D0 \uBC14\uC778\uB4DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03016",
          "[{0}] \uB85C\uCEEC \uD648\uC744 JNDI \uC704\uCE58 {1}\uC5D0 \uBC14\uC778\uB4DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03017",
          "[{0}] \uB85C\uCEEC Bean \uD329\uD1A0\uB9AC\uB97C JNDI \uC704\uCE58 {1}\uC5D0 \uBC14\uC778\uB4DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03018",
          "[{0}] {1}\uC758 \uBC14\uC778\uB4DC\uB97C \uD574\uC81C\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
        
        { "J2EE EJB-03019",
          "[{0}] Persistence Manager({1} \uC791\uC5C5)\uC5D0\uAC8C \uD1B5\uC9C0\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03020",
          "[{0}] \uD074\uB798\uC2A4 \uD30C\uC77C\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC74C: {1}."},

        { "J2EE EJB-03021",
          "[{0}] The <method-params> tag is currently ignored" +
          " for the {1} tag because the signature is well-known."},

        { "J2EE EJB-03022",
          "[{0}:{1}] ejbTimeout\uC740 \uD2B8\uB79C\uC7AD\uC158 \uC720\uD615 NOTSUPPORTED \uBC0F REQUIRESNEW\uB9CC \uC9C0\uC6D0\uD569\uB2C8\uB2E4. \uAE30\uBCF8\uC801\uC73C\uB85C NOTSUPPORTED\uAC00 \uC0AC\uC6A9\uB429\uB2C8\uB2E4."},

        { "J2EE EJB-03023",
          "[{0}:{1}] \uC138\uC158 \uD648 \uC0DD\uC131 \uBA54\uC18C\uB4DC\uC5D0 \uB300\uD55C \uD2B8\uB79C\uC7AD\uC158 \uC18D\uC131\uC744 \uBB34\uC2DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03024",
          "[{0}] old_pessimistic \uC7A0\uAE08 \uBAA8\uB4DC \uC0AC\uC6A9\uC740 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uB300\uC2E0 \uAE30\uBCF8 \uC7A0\uAE08 \uBAA8\uB4DC\uAC00 \uC0AC\uC6A9\uB429\uB2C8\uB2E4."},

        { "J2EE EJB-03025",
          "[{0}] jar\uC5D0 CMP \uC5D4\uD2F0\uD2F0 Bean\uC774 \uD3EC\uD568\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC9C0\uC815\uD55C <persistence-manager> \uB178\uB4DC\uAC00 \uBB34\uC2DC\uB429\uB2C8\uB2E4."},

        { "J2EE EJB-03026",
          "[{0}:] ejbdeploy.batch \uC2DC\uC2A4\uD15C \uC18D\uC131\uC758 \uC9C0\uC6D0\uC774 \uC911\uB2E8\uB418\uC5C8\uC2B5\uB2C8\uB2E4. orion-application.xml\uC5D0\uC11C \uC77C\uAD04 \uCEF4\uD30C\uC77C \uC18D\uC131\uC744 \uC0AC\uC6A9\uD558\uC5EC \uC751\uC6A9 \uD504\uB85C\uADF8\uB7A8\uBCC4\uB85C \uC77C\uAD04 \uCEF4\uD30C\uC77C \uBAA8\uB4DC\uB97C \uC9C0\uC815\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03027",
          "[{0}] EJB \uBAA8\uB4C8\uC744 \uBC30\uCE58\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {1}"},

        { "J2EE EJB-03028",
          "[{0}] Persistence Manager \uBB34\uD6A8\uD654 {1}\uC774(\uAC00) \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uD14C\uC2A4\uD2B8 \uBAA8\uB4DC\uAC00 \uD65C\uC131\uD654\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uC6B4\uC6A9 \uC911\uC5D0\uB294 \uC0AC\uC6A9\uD558\uC9C0 \uB9C8\uC2ED\uC2DC\uC624."},

        { "J2EE EJB-03029",
          "[{0}] Persistence Manager \uBB34\uD6A8\uD654\uAC00 \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {1} \uAD6C\uC131\uC744 \uBB34\uC2DC\uD569\uB2C8\uB2E4."},

        { "J2EE EJB-03030",
          "Orion \uD14C\uC2A4\uD2B8 \uBAA8\uB4DC: \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uAC70\uB098 \uBD80\uC801\uD569\uD55C EJQ-QL \uBB38\uC790\uC5F4\uC744 \uBB34\uC2DC\uD558\uB294 \uC911: {0}."},

        { "J2EE EJB-03031",
          "[{0}] Orion \uD14C\uC2A4\uD2B8 \uBAA8\uB4DC: {1} \uAC80\uC0C9\uAE30\uB97C \uBE44\uD65C\uC131\uD654\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03032",
          "[{0}] Orion \uD14C\uC2A4\uD2B8 \uBAA8\uB4DC: \uC120\uD0DD \uBA54\uC18C\uB4DC {1}\uC744(\uB97C) \uBE44\uD65C\uC131\uD654\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},
		
        { "J2EE EJB-03033", 
          "[{0}] USE_JAAS \uD50C\uB798\uADF8\uB294 \uC0AC\uC6A9\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. Orion-application.xml\uC5D0\uC11C <jazn> \uD0DC\uADF8\uB97C \uC0AC\uC6A9\uD558\uC5EC JAAS \uC9C0\uC6D0\uC744 \uAD6C\uC131\uD558\uC2ED\uC2DC\uC624."},
        
        { "J2EE EJB-03034",
          "[{0}] PersistenceUnitManager\uB97C \uCD08\uAE30\uD654\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03035",
          "[{0}] \uC0C1\uC8FC \uB8E8\uD2B8 {1}\uC5D0\uC11C META-INF/persistence.xml \uD30C\uC77C\uC758 \uAD6C\uBB38\uC744 \uBD84\uC11D\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03036",
          "[{0}] Persistence Provider {2}\uC5D0\uC11C {1} \uC774\uB984\uC758 EntityManagerFactory\uB97C \uCD08\uAE30\uD654\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03037",
          "[{0}] PersistenceUnitManager\uB97C \uC0AD\uC81C\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03038",
          "[{0}] \uC774\uB984\uC774 {1}\uC778 EntityManagerFactory\uB97C \uB2EB\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03039",
          "TopLink \uBBF8\uB9AC\uBCF4\uAE30 Persistence Provider\uAC00 \uD65C\uC131\uD654\uB418\uC5B4 \uC788\uC73C\uBA70 persistence.xml\uC740 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03040",
          "[{0}] \uC774\uB984\uC774 {1}\uC778 EntityManagerFactory\uB97C {2}\uC5D0 \uC788\uB294 \uC751\uC6A9 \uD504\uB85C\uADF8\uB7A8\uC758 JNDI \uB124\uC784\uC2A4\uD398\uC774\uC2A4\uC5D0 \uBC14\uC778\uB4DC\uD558\uB294 \uC911\uC785\uB2C8\uB2E4."},

        { "J2EE EJB-03041",
          "[{0}] @Interceptor \uC8FC\uC11D\uC740 \uC0AC\uC6A9\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uB300\uC2E0 @Interceptors\uB97C \uC0AC\uC6A9\uD558\uC2ED\uC2DC\uC624."},

        { "J2EE EJB-03042",
          "[{0}] - <{1}> \uD558\uC704 \uD0DC\uADF8: <{2}>\uC740(\uB294) \uC774 \uB9B4\uB9AC\uC2A4\uC5D0\uC11C \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC73C\uBA70 \uAD6C\uC131 \uC694\uC18C \uD074\uB798\uC2A4\uB85C \uAC04\uC8FC\uB429\uB2C8\uB2E4."},

        { "J2EE EJB-03043",
          "<{0}> \uD558\uC704 \uD0DC\uADF8: <{1}>\uC740(\uB294) \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uBB34\uC2DC\uB429\uB2C8\uB2E4."},

        { "J2EE EJB-03044",
          "[{0}] - {1} Bean\uC774 \uB204\uB77D\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uC138\uC158 Bean \uC720\uD615(Stateless \uB610\uB294 Stateful)\uC744 \uC120\uC5B8\uD558\uC2ED\uC2DC\uC624."},

        { "J2EE EJB-03045",
          "[{0}] - Bean\uC774 {1}\uC5D0\uC11C {2}(\uC73C)\uB85C \uBD80\uC801\uC808\uD558\uAC8C \uC7AC\uC815\uC758\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03046",
          "[{0}] - \uC138\uC158 Bean\uC5D0 \uD074\uB77C\uC774\uC5B8\uD2B8 \uC561\uC138\uC2A4\uB97C \uC704\uD574 \uC815\uC758\uB41C \uC801\uC5B4\uB3C4 \uD558\uB098\uC758 \uC5C5\uBB34 \uC778\uD130\uD398\uC774\uC2A4\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. Bean\uC5D0 \uC561\uC138\uC2A4\uD560 \uC218 \uC5C6\uC73C\uBA70 \uB7F0\uD0C0\uC784\uC5D0 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03047",
          "[{0}] - Bean\uC758 \uD2B8\uB79C\uC7AD\uC158 \uAD00\uB9AC \uC720\uD615\uC774 xml\uC5D0\uC11C {1}(\uC73C)\uB85C \uBD80\uC801\uC808\uD558\uAC8C \uBB34\uD6A8\uD654\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uADF8\uB7EC\uBBC0\uB85C Bean\uC758 \uB7F0\uD0C0\uC784 \uB3D9\uC791\uC774 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."},

        { "J2EE EJB-03049",
	  "\uBCF5\uC81C \uD2B8\uB9AC\uAC70\uAC00 {0}\uC5D0\uC11C {1}(\uC73C)\uB85C \uC7AC\uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},

        };

    /**
     * Returns the single static table on every call, so every lookup sees the same rows. The array
     * is neither rebuilt per call nor copied here.
     */
    protected Object[][] getContents() {
        // Because the field is returned directly, rows added to or edited in CONTENTS take effect
        // with no change to this method. Each key should appear once so that a message ID maps to
        // exactly one pattern.
        return CONTENTS;
    }	
	
}
